/*
 * Lets any controller response be sent as JSONP: when the request carries a "callback" parameter,
 * Spring wraps the JSON body in a call to that function.
 */
package fr.fenritix.referentiel.controller;

import org.springframework.http.MediaType;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.AbstractJsonpResponseBodyAdvice;

@ControllerAdvice
public class JsonpAdvice extends AbstractJsonpResponseBodyAdvice {

	public JsonpAdvice() {
		super("callback");
	}

	/**
	 * Replaces the default JavaScript content type of JSONP responses, so they are labeled JSON in
	 * UTF-8.
	 */
	@Override
	public MediaType getContentType(MediaType contentType, ServerHttpRequest request, ServerHttpResponse response) {
		return MediaType.APPLICATION_JSON_UTF8;
	}
}
