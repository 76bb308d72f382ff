package fr.fenritix.referentiel.constante;

/**
 * Formats d'image dans lesquels une photo peut être rendue
 */
public enum TypePhotoFormat {
    PNG, JPG
}
