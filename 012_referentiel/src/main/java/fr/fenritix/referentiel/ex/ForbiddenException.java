/*
 * Checked API error that reports HTTP 403 Forbidden, the code "forbidden" and a fixed permission
 * message; it declares no constructor, so it has no exception message.
 */
package fr.fenritix.referentiel.ex;

import org.springframework.http.HttpStatus;

public class ForbiddenException extends BaseApiException {

    @Override
    public String getErrorCode() {
        return "forbidden";
    }

    @Override
    public String getErrorDescription() {
        return "You don't have permission to access this resource";
    }

    @Override
    public HttpStatus getErrorStatus() {
        return HttpStatus.FORBIDDEN;
    }
}
