/*
 * Unchecked base exception that takes only a message, so callers need not declare it.
 */
package fr.fenritix.referentiel.exception;

@SuppressWarnings("serial")
public class FailureException extends RuntimeException {

   public FailureException(String message) {
      super(message);
   }

}
