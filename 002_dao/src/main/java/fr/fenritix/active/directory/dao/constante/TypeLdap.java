/*
 * Kind of directory entry an EntryAction targets: user or group.
 */
package fr.fenritix.active.directory.dao.constante;

public enum TypeLdap {
    USER, GROUP;
}
