/*
 * Reads roles, users and user-role links from a relational database over JDBC, and turns roles and
 * users into YAWL Role and Participant objects. The constructor looks up the driver class,
 * connection string and credentials in the java:comp/env JNDI context, then loads the driver. Each
 * query method calls open() to store a fresh connection in the shared con field, runs one SELECT,
 * and calls close() on that field. getUserRoles differs: it returns its live ResultSet without
 * closing, so the rows stay readable over the open connection.
 */
package org.pelvodor.test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.yawlfoundation.yawl.resourcing.resource.Participant;
import org.yawlfoundation.yawl.resourcing.resource.Role;
import org.yawlfoundation.yawl.resourcing.resource.UserPrivileges;

public class DAO implements CmdbDAO {

    private String dbString;
    private Connection con;
    private String dbUser;
    private String dbPassword;

public DAO() {
   String dbDriverClass = null;
   try {
        Context initCtx = new InitialContext();  
        Context envCtx  = (Context) initCtx.lookup("java:comp/env");

        // A NamingException is only printed, so any field whose lookup did not succeed stays null.
        dbDriverClass = (String) (envCtx.lookup("dbDriverClass"));
        dbString = (String) (envCtx.lookup("dbConString"));
        dbUser = (String) (envCtx.lookup("dbAdminUsername"));
        dbPassword = (String) (envCtx.lookup("dbAdminPassword"));
  } catch (NamingException e) {
        e.printStackTrace();
  }

 try {
     // If the driver class cannot be loaded, the constructor throws IllegalStateException, so no
     // instance is created without a loaded driver.
     Class.forName(dbDriverClass);
  } catch (ClassNotFoundException ex) {
      System.out.println("Error: unable to load driver class!");
      throw new IllegalStateException(ex);
 }
 
}

// Liest alle Rollen aus der DB
  public List<Role>  getRoles() {
      // open() stores the new connection in the shared con field, which close() below then closes.
      open();
      ResultSet rs = null;
      PreparedStatement stmtSelect = null;
      List<Role>roleList = new ArrayList<Role>();
      StringBuffer sbSelect = new StringBuffer();
      try {
          sbSelect.append("SELECT * From role_");
          stmtSelect = con.prepareStatement(sbSelect.toString());
          rs = stmtSelect.executeQuery();
          while (rs.next() ) {
            Role r = new Role();
            r.setName(rs.getString("name"));
            r.setID(rs.getString("roleid"));
            // Only name and roleid are read from the table, so every role gets the same fixed
            // description.
            r.setDescription("A Role");
            roleList.add(r);
          }
      } catch (SQLException ex) {
          System.out.println("Error: Executing SQL Statement!");
          ex.printStackTrace();
          // On SQL failure the connection is closed first, and the error is then rethrown as an
          // unchecked exception.
          close();
          throw new IllegalStateException(ex);
      }
      close();
     return roleList;
  }

  
// Liest alle User aus der DB und erzeugt daraus Participants
  public List<Participant>  getParticipants() {
      open();
      ResultSet rs = null;
      PreparedStatement stmtSelect = null;
      List<Participant> participantList = new ArrayList<Participant>();
      try {
          // The query itself excludes rows whose first name is empty. Rows where firstname is NULL
          // are dropped too, because a comparison with NULL is not true in SQL.
          stmtSelect = con.prepareStatement("SELECT * From user_ WHERE firstname!=''");
          rs = stmtSelect.executeQuery();
          while (rs.next()) {
            String lastName = rs.getString("lastname");
            String firstName = rs.getString("firstname");
            String userID = rs.getString("screenname");
            Participant p = new Participant(lastName, firstName, userID);
            // The uuid_ column becomes the participant ID, while screenname was passed to the
            // constructor as the user ID.
            p.setID(rs.getString("uuid_"));
            p.setPassword(rs.getString("password_"));
            UserPrivileges userPrivileges = new UserPrivileges();
            userPrivileges.setCanChooseItemToStart(true);
            userPrivileges.setCanReorder(true);
            // Each participant is made an administrator and may choose items to start and reorder
            // them, whatever the row contains.
            p.setAdministrator(true);
            p.setUserPrivileges(userPrivileges);
            participantList.add(p);
          }
      } catch (SQLException ex) {
          System.out.println("Error: Executing SQL Statement! Exception:"+ex);
          close();
          throw new IllegalStateException(ex);
      }
      close();
      return participantList;    
  } 
  
// welche roles gehören zu welchem User
  public ResultSet  getUserRoles() {
      open();
      ResultSet rs = null;
      PreparedStatement stmtSelect = null;
      StringBuffer sbSelect = new StringBuffer();
      try {
          sbSelect.append("SELECT \r\n"
                  + "  role_.name, \r\n"
                  + "  user_.screenname\r\n"
                  + "FROM \r\n"
                  + "  public.role_, \r\n"
                  + "  public.users_roles, \r\n"
                  + "  public.user_\r\n"
                  + "WHERE \r\n"
                  + "  users_roles.roleid = role_.roleid AND\r\n"
                  + "  users_roles.userid = user_.userid;\r\n"
                  + "");          stmtSelect = con.prepareStatement(sbSelect.toString());
          rs = stmtSelect.executeQuery();
          // Returned without close(), because closing con would make this ResultSet unreadable;
          // the caller receives it while the connection is still open.
          return rs;   
      } catch (SQLException ex) {
          System.out.println("Error: Executing SQL Statement!");
          ex.printStackTrace();
          close();
          // Unlike getRoles and getParticipants, a failure here yields null instead of an
          // exception.
          return null;
      }
  }
  
   
  
  
// open a databse connection
  public void open() {
    try {
        // Uses the URL and credentials set by the constructor's JNDI lookups; a failure is
        // rethrown as IllegalStateException.
        con = DriverManager.getConnection(dbString,dbUser,dbPassword);
    } catch (SQLException e) {
        System.out.println("Error establishing connection with dbString");
        e.printStackTrace();
        throw new IllegalStateException(e);
    }
  }    
  
// close a DB connection
  public void close() {
     try {
        // Errors on close are only printed and not rethrown, so the catch blocks that call this
        // can still throw their own exception.
        con.close();
    } catch (SQLException e) {
        System.out.println("Error closing connection with DB");
        e.printStackTrace();     
    }
  }
}
