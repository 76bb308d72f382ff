/*
 * Person roles as bare constants, with no code or value attached.
 */
package fr.fenritix.referentiel.constante;

public enum RolePersonne {
    CORRESPCAUT,
    CORRESPIT,
    CORRESPV,
    PAP,
    SUPPLEANTCAUT,
    TROMBI_REFERENT,
    TROMBI_ADMIN;
}
