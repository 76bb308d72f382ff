/*
 * Checked exception that carries only a message, so callers must declare or handle it.
 */
package fr.fenritix.referentiel.exception;

public class RecoverableException extends Exception {
	private static final long serialVersionUID = 2179498077617696748L;

	public RecoverableException(String message) {
        super(message);
	}
}
