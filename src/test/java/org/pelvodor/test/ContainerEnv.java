package org.pelvodor.test;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

/**
 * Does the servlet container's part: fills java:comp/env, with Tomcat's naming classes, with the
 * settings of the database that stubs/postgres.sh sets up.
 */
public class ContainerEnv {
  static final String USER = "cmdb";
  static final String PASSWORD = "cmdb";

  static String url(String database) {
    return "jdbc:postgresql://localhost:5432/" + database;
  }

  /** Binds the four settings of DAO for the given database on the local server. */
  static void bind(String database) throws NamingException {
    // Set before the InitialContext below is made, so java: names go to Tomcat's in-memory naming.
    System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.naming.java.javaURLContextFactory");
    System.setProperty(Context.URL_PKG_PREFIXES, "org.apache.naming");
    InitialContext ic = new InitialContext();
    try {
      // Only the first bind in a JVM builds the env contexts; later binds find them and reuse
      // them.
      ic.lookup("java:comp/env");
    } catch (NameNotFoundException e) {
      ic.createSubcontext("java:");
      ic.createSubcontext("java:comp");
      ic.createSubcontext("java:comp/env");
    }
    // rebind, so a later call with another database replaces the values.
    ic.rebind("java:comp/env/dbDriverClass", "org.postgresql.Driver");
    ic.rebind("java:comp/env/dbConString", url(database));
    ic.rebind("java:comp/env/dbAdminUsername", USER);
    ic.rebind("java:comp/env/dbAdminPassword", PASSWORD);
  }
}
