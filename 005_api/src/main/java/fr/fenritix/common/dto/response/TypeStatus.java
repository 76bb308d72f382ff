/*
 * OK/KO outcome of a bulk operation and of each item.
 */
package fr.fenritix.common.dto.response;

public enum TypeStatus {
    OK, KO
}
