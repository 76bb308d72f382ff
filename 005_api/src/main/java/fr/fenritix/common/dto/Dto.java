package fr.fenritix.common.dto;

/**
 * Marque les objets de transfert
 */
public interface Dto {
}
