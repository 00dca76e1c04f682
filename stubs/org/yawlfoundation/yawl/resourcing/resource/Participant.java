// Stand-in for the workflow system's Participant, which no registry serves: it keeps what it is given.
package org.yawlfoundation.yawl.resourcing.resource;

public class Participant {
  private final String lastName;
  private final String firstName;
  private final String userID;
  private String id;
  private String password;
  private boolean administrator;
  private UserPrivileges userPrivileges;

  public Participant(String lastName, String firstName, String userID) {
    this.lastName = lastName;
    this.firstName = firstName;
    this.userID = userID;
  }

  public String getLastName() { return lastName; }

  public String getFirstName() { return firstName; }

  public String getUserID() { return userID; }

  public void setID(String id) { this.id = id; }

  public String getID() { return id; }

  public void setPassword(String password) { this.password = password; }

  public String getPassword() { return password; }

  public void setAdministrator(boolean administrator) { this.administrator = administrator; }

  public boolean isAdministrator() { return administrator; }

  public void setUserPrivileges(UserPrivileges userPrivileges) { this.userPrivileges = userPrivileges; }

  public UserPrivileges getUserPrivileges() { return userPrivileges; }
}
