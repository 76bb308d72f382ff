/*
 * An unchecked exception that carries only a message; it keeps no cause.
 */
package fr.fenritix.referentiel.mapper;

public class MappingException extends RuntimeException {

    private static final long serialVersionUID = -7755653841445099672L;

    public MappingException(String message) {
        super(message);
    }
}
