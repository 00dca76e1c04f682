/*
 * Binds the environment to the cmdb database and prints every role, participant and user-role row
 * that DAO gives, using whatever the tables hold at that moment. DAOTest, by contrast, fills the
 * tables first.
 */
package org.pelvodor.test;

import java.sql.ResultSet;

import org.yawlfoundation.yawl.resourcing.resource.Participant;
import org.yawlfoundation.yawl.resourcing.resource.Role;

/** Plays the host: binds java:comp/env, then prints what each read of DAO gives. */
public class Example {
  public static void main(String[] args) throws Exception {
    ContainerEnv.bind("cmdb");
    DAO dao = new DAO();
    for (Role r : dao.getRoles()) {
      System.out.println("role " + r.getID() + " " + r.getName() + " (" + r.getDescription() + ")");
    }
    for (Participant p : dao.getParticipants()) {
      System.out.println("participant " + p.getUserID() + ": " + p.getFirstName() + " " + p.getLastName()
          + ", id " + p.getID() + ", administrator " + p.isAdministrator());
    }
    ResultSet rs = dao.getUserRoles();
    // rs is checked for null because getUserRoles can give null, as DAOTest shows for a database
    // without the tables.
    while (rs != null && rs.next()) {
      System.out.println("user role " + rs.getString("name") + " - " + rs.getString("screenname"));
    }
    dao.close();
  }
}
