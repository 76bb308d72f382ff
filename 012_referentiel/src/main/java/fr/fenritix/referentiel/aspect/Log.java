/*
 * Prints one console line per REST call: an INFO line after each method of a RestController class
 * that carries @RequestMapping directly, and an ERROR line when such a method throws. Both advices
 * get the current user through UserService and print "null" in place of the name when there is
 * none.
 */
package fr.fenritix.referentiel.aspect;

import fr.fenritix.referentiel.ex.BaseApiException;
import fr.fenritix.referentiel.security.CurrentUser;
import fr.fenritix.referentiel.services.UserService;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Aspect
public class Log {

	@Autowired
	private UserService userService;

	/**
	 * Spring injects a proxy that resolves to the request being served, so this singleton reads
	 * the URI of the current call.
	 */
	@Autowired
	private HttpServletRequest request;

	/**
	 * After advice also runs when the method throws, so a failing call prints both an INFO and an
	 * ERROR line.
	 */
	@After("@within(org.springframework.web.bind.annotation.RestController) && @annotation(org.springframework.web.bind.annotation.RequestMapping)")
	public void logAfter(JoinPoint joinPoint) {
		CurrentUser user = this.userService.getCurrentUser();
		System.out.println("INFO  - " + (user != null ? user.getUserPrincipalName() : null) + " - " + this.request.getRequestURI());
	}

	@AfterThrowing(value = "@within(org.springframework.web.bind.annotation.RestController) && @annotation(org.springframework.web.bind.annotation.RequestMapping)", throwing = "e")
	public void logAfterThrowing(JoinPoint joinPoint, Throwable e) {
		CurrentUser user = this.userService.getCurrentUser();
		String msg;
		if (e instanceof BaseApiException) {
			msg = ((BaseApiException) e).getErrorCode();
		} else {
			msg = e.getMessage();
		}
		System.out.println("ERROR - " + (user != null ? user.getUserPrincipalName() : null) + " - " + e.getClass().getName() + " - " + msg);
	}

}
