/*
 * Declares reads of roles, participants and user-to-role links that a data source supplies for
 * YAWL resourcing.
 */
package org.pelvodor.test;

import java.sql.ResultSet;
import java.util.List;

import org.yawlfoundation.yawl.resourcing.resource.Participant;
import org.yawlfoundation.yawl.resourcing.resource.Role;

public interface CmdbDAO {
  public List<Role> getRoles();

  public List<Participant>  getParticipants();
  
  public ResultSet getUserRoles();
}
