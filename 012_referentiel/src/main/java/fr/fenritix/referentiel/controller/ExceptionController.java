/*
 * Converts any BaseApiException thrown by a controller into an HTTP response whose status comes
 * from the exception and whose JSON body has two keys, error and error_description.
 */
package fr.fenritix.referentiel.controller;

import fr.fenritix.referentiel.ex.BaseApiException;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;

@ControllerAdvice
public class ExceptionController {

  @ExceptionHandler(BaseApiException.class)
  public ResponseEntity<Map<String, String>> handleApiException(BaseApiException e) {
    return new ResponseEntity<>(
        new HashMap<String, String>() {{
          put("error", e.getErrorCode());
          put("error_description", e.getErrorDescription());
        }},
        e.getErrorStatus());
  }
}
