/*
 * Holds a password-change request body; Lombok generates accessors, builder and constructors, and
 * Jackson leaves null or empty fields out when serializing.
 */
package fr.fenritix.active.directory.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ChangePasswordBody {
    private String base64Passwd;
    private String token;
}
