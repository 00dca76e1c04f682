-- Stand-in for the portal's tables that DAO reads: only the columns it reads.
CREATE TABLE IF NOT EXISTS role_ (roleid bigint PRIMARY KEY, name varchar(75));
CREATE TABLE IF NOT EXISTS user_ (userid bigint PRIMARY KEY, uuid_ varchar(75), screenname varchar(75),
  password_ varchar(75), firstname varchar(75), lastname varchar(75));
CREATE TABLE IF NOT EXISTS users_roles (userid bigint, roleid bigint, PRIMARY KEY (userid, roleid));
