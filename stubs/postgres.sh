#!/usr/bin/env bash
# Stand-in for the portal's database server: installs Debian's postgresql where it is missing, starts it,
# and creates the library's login role and database cmdb (password cmdb) with the tables of portal.sql.
# Run as root; running it twice does no harm.
set -eu
cd "$(dirname "$0")"
if ! ls /usr/lib/postgresql/*/bin/postgres >/dev/null 2>&1; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
fi
service postgresql start
sql() { (cd / && runuser -u postgres -- psql -qtAc "$1"); }
[ "$(sql "SELECT 1 FROM pg_roles WHERE rolname = 'cmdb'")" = 1 ] || sql "CREATE ROLE cmdb LOGIN PASSWORD 'cmdb'"
[ "$(sql "SELECT 1 FROM pg_database WHERE datname = 'cmdb'")" = 1 ] || sql "CREATE DATABASE cmdb OWNER cmdb"
PGPASSWORD=cmdb PGOPTIONS='-c client_min_messages=warning' psql -q -h localhost -U cmdb -d cmdb -f portal.sql
