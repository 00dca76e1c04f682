/*
 * Each test empties role_, user_ and users_roles and refills them with two roles, two users and
 * three links, then binds java:comp/env to the cmdb database so that a new DAO reads these rows.
 * The first three tests check the roles, participants and user-role pairs that DAO gives back. The
 * last test points the environment at a database without the tables, at one that does not exist
 * and at a driver class that does not exist, and checks how DAO fails in each case.
 */
package org.pelvodor.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import javax.naming.InitialContext;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.yawlfoundation.yawl.resourcing.resource.Participant;
import org.yawlfoundation.yawl.resourcing.resource.Role;

/** Runs DAO on the database of stubs/postgres.sh, on rows inserted here after emptying the tables. */
class DAOTest {

  @BeforeEach
  void fillTables() throws Exception {
    try (Connection c = DriverManager.getConnection(ContainerEnv.url("cmdb"), ContainerEnv.USER,
        ContainerEnv.PASSWORD); Statement s = c.createStatement()) {
      // One TRUNCATE clears all three tables, so each test sees only the rows inserted below.
      s.execute("TRUNCATE role_, user_, users_roles");
      s.execute("INSERT INTO role_ VALUES (10, 'Clerk'), (11, 'Manager')");
      // The second user has an empty first name and is the row that the participants test expects
      // DAO to leave out.
      s.execute("INSERT INTO user_ VALUES (1, 'u-1', 'jdoe', 'pw1', 'John', 'Doe'),"
          + " (2, 'u-2', 'robot', 'pw2', '', 'Bot')");
      s.execute("INSERT INTO users_roles VALUES (1, 10), (1, 11), (2, 10)");
    }
    // The bind is redone before every test because the last test rebinds the same names to other
    // databases and to another driver.
    ContainerEnv.bind("cmdb");
  }

  @Test
  void getRolesGivesEachRow() {
    List<Role> roles = new DAO().getRoles();
    assertEquals(2, roles.size());
    // The role is picked by ID rather than by position, because the tests do not assume an order
    // for the list.
    Role r = roles.stream().filter(x -> x.getID().equals("11")).findFirst().get();
    assertEquals("Manager", r.getName());
    // No inserted row holds "A Role", so this checks a description that DAO sets for every role
    // rather than one read from the table.
    assertEquals("A Role", r.getDescription());
  }

  @Test
  void getParticipantsMapsUsersWithAFirstNameAsAdministrators() {
    List<Participant> ps = new DAO().getParticipants();
    assertEquals(1, ps.size());
    Participant p = ps.get(0);
    assertEquals("jdoe", p.getUserID());
    assertEquals("John", p.getFirstName());
    assertEquals("Doe", p.getLastName());
    assertEquals("u-1", p.getID());
    assertEquals("pw1", p.getPassword());
    assertTrue(p.isAdministrator());
    assertTrue(p.getUserPrivileges().getCanChooseItemToStart());
    assertTrue(p.getUserPrivileges().getCanReorder());
  }

  @Test
  void getUserRolesGivesEachLinksPair() throws Exception {
    DAO dao = new DAO();
    ResultSet rs = dao.getUserRoles();
    // Every row is read before dao.close() is called.
    List<String> pairs = new ArrayList<>();
    while (rs.next()) {
      pairs.add(rs.getString("name") + "/" + rs.getString("screenname"));
    }
    dao.close();
    // Sorting by natural String order makes the comparison independent of row order, giving
    // Clerk/jdoe, Clerk/robot, Manager/jdoe.
    pairs.sort(null);
    assertEquals(List.of("Clerk/jdoe", "Clerk/robot", "Manager/jdoe"), pairs);
  }

  @Test
  void readsFromTheDatabaseThatTheEnvironmentNames() throws Exception {
    ContainerEnv.bind("postgres");  // the same server, without the portal's tables
    DAO dao = new DAO();
    // In a database without the tables, the list reads are expected to throw
    // IllegalStateException, while getUserRoles gives null instead.
    assertThrows(IllegalStateException.class, dao::getRoles);
    assertThrows(IllegalStateException.class, dao::getParticipants);
    assertNull(dao.getUserRoles());
    ContainerEnv.bind("nosuch");
    assertThrows(IllegalStateException.class, new DAO()::getRoles);
    // Only the driver name is replaced, so the failure is expected from the constructor itself
    // rather than from a read.
    new InitialContext().rebind("java:comp/env/dbDriverClass", "org.nosuch.Driver");
    assertThrows(IllegalStateException.class, DAO::new);
  }
}
