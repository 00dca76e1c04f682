// Stand-in for the workflow system's Role, which no registry serves: it keeps what it is given.
package org.yawlfoundation.yawl.resourcing.resource;

public class Role {
  private String id;
  private String name;
  private String description;

  public void setID(String id) { this.id = id; }

  public String getID() { return id; }

  public void setName(String name) { this.name = name; }

  public String getName() { return name; }

  public void setDescription(String description) { this.description = description; }

  public String getDescription() { return description; }
}
