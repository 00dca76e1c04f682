// Stand-in for the workflow system's UserPrivileges, which no registry serves: it keeps what it is given.
package org.yawlfoundation.yawl.resourcing.resource;

public class UserPrivileges {
  private boolean canChooseItemToStart;
  private boolean canReorder;

  public void setCanChooseItemToStart(boolean canChooseItemToStart) {
    this.canChooseItemToStart = canChooseItemToStart;
  }

  public boolean getCanChooseItemToStart() { return canChooseItemToStart; }

  public void setCanReorder(boolean canReorder) { this.canReorder = canReorder; }

  public boolean getCanReorder() { return canReorder; }
}
