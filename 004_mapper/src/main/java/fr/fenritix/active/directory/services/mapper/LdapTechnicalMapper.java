/*
 * MapStruct interface that turns an UnboundID ResultCode into a Status: the integer code, the
 * code's name as the message, and success only for code 0.
 */
package fr.fenritix.active.directory.services.mapper;

import com.unboundid.ldap.sdk.ResultCode;

import fr.fenritix.active.directory.dao.Status;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

@Mapper(componentModel = "spring")
public interface LdapTechnicalMapper {

  @Mappings({
      @Mapping(target = "code", expression = "java(resultCode.intValue())"),
      @Mapping(target = "message", source = "name"),
      @Mapping(target = "status", expression = "java(resultCode.intValue() == 0)")})
  Status to(ResultCode resultCode);
}
