/*
 * Holds a user's principal name, client id, access token, roles and Personne, with Lombok
 * generating accessors and a builder.
 */
package fr.fenritix.referentiel.security;

import fr.fenritix.referentiel.dto.Personne;
import lombok.Builder;
import lombok.Data;

import java.util.List;

@Data
@Builder
public class CurrentUser {
    private String userPrincipalName;
    private String clientId;
    private String accessToken;
    private List<ApiRole> roles;
    private Personne personne;

    public String getSamAccountName() {
        return userPrincipalName.split("@")[0];
    }
    public String getDomain() {
        return userPrincipalName.split("@")[1];
    }
}
