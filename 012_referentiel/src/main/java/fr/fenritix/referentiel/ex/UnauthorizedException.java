/*
 * Checked API error that reports HTTP 401 Unauthorized and the code "not_authorized"; like its
 * sibling, it declares no constructor, so it has no exception message.
 */
package fr.fenritix.referentiel.ex;

import org.springframework.http.HttpStatus;

public class UnauthorizedException extends BaseApiException {
    @Override
    public String getErrorCode() {
        return "not_authorized";
    }

    @Override
    public String getErrorDescription() {
        return "Missing or bad authentication";
    }

    @Override
    public HttpStatus getErrorStatus() {
        return HttpStatus.UNAUTHORIZED;
    }
}
