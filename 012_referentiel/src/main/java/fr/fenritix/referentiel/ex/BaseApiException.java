/*
 * Abstract checked exception whose subclasses each supply an HTTP status, a short error code and a
 * readable description.
 */
package fr.fenritix.referentiel.ex;

import org.springframework.http.HttpStatus;

public abstract class BaseApiException extends Exception {
    public abstract HttpStatus getErrorStatus();

    public abstract String getErrorCode();

    public abstract String getErrorDescription();
}
