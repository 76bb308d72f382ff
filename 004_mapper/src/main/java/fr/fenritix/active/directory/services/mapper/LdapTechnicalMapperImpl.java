/*
 * Spring implementation of the ResultCode-to-Status mapping, with null in, null out, copying the
 * name and the integer code.
 */
package fr.fenritix.active.directory.services.mapper;

import com.unboundid.ldap.sdk.ResultCode;

import fr.fenritix.active.directory.dao.Status;

import org.springframework.stereotype.Component;

@Component
public class LdapTechnicalMapperImpl implements LdapTechnicalMapper {

  @Override
  public Status to(ResultCode resultCode) {
    if (resultCode == null) {
      return null;
    }

    Status status = new Status();

    status.setMessage(resultCode.getName());
    status.setCode(resultCode.intValue());
    // In UnboundID, code 0 is SUCCESS, so every other result code maps to false.
    status.setStatus(resultCode.intValue() == 0);

    return status;
  }
}
