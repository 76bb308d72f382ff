/*
 * Checked RecoverableException subtype that adds nothing beyond passing its message up the chain.
 */
package fr.fenritix.referentiel.exception;

public class SyncBilanException extends RecoverableException {
    private static final long serialVersionUID = 419564057032243966L;

    public SyncBilanException(String message) {
        super(message);
    }
}
