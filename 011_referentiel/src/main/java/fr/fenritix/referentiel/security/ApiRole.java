/*
 * Fixed set of role values held in a CurrentUser's roles list.
 */
package fr.fenritix.referentiel.security;

public enum ApiRole {
    DUMMY_1,
    DUMMY_2,
    DUMMY_XX
}
