/*
 * Carries one profile of an application, with its LDAP group and linked people; Lombok generates
 * accessors and a builder.
 */
package fr.fenritix.referentiel.dto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ApplicationProfil {

    /**
     * Boxed, so it can be null, unlike ApplicationFull's primitive id.
     */
    private Long id;

    private String code;

    private String libelle;

    private String groupeldap;

    private Application application;

    private List<Personne> personnes;

}
