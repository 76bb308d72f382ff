/*
 * Unchecked FailureException subtype that only passes its message to the parent.
 */
package fr.fenritix.referentiel.exception;

@SuppressWarnings("serial")
public class ApplicationFailureException extends FailureException {

   public ApplicationFailureException(String message) {
      super(message);
   }

}
