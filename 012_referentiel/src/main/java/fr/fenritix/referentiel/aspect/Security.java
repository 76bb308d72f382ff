/*
 * Runs before any method whose class or method carries @SecurityCheck. An absent user is rejected
 * with UnauthorizedException. Otherwise the call goes through only if the user holds at least one
 * role listed on the class or method annotation, and ForbiddenException is thrown if not.
 */
package fr.fenritix.referentiel.aspect;

import fr.fenritix.referentiel.ex.ForbiddenException;
import fr.fenritix.referentiel.ex.UnauthorizedException;
import fr.fenritix.referentiel.security.ApiRole;
import fr.fenritix.referentiel.security.CurrentUser;
import fr.fenritix.referentiel.services.UserService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Aspect
public class Security {

	@Autowired
	private UserService userService;

	@Before("@within(fr.fenritix.referentiel.aspect.SecurityCheck) || @annotation(fr.fenritix.referentiel.aspect.SecurityCheck)")
	public void securitycheck(JoinPoint joinPoint) throws UnauthorizedException, ForbiddenException {

		CurrentUser user = this.userService.getCurrentUser();
		if (user == null) {
			throw new UnauthorizedException();
		}

		// Roles from the class and method annotations are merged, so either level can grant
		// access. For example, class roles {A} plus method roles {B} admit a user holding A or B.
		List<ApiRole> roles = new ArrayList<>();

		MethodSignature signature = (MethodSignature) joinPoint.getSignature();
		Class<?> cl = signature.getMethod().getDeclaringClass();
		SecurityCheck clAnn = cl.getAnnotation(SecurityCheck.class);
		if (clAnn != null) {
			roles.addAll(Arrays.asList(clAnn.userRoles()));
		}

		SecurityCheck mAnn = signature.getMethod().getAnnotation(SecurityCheck.class);
		if (mAnn != null) {
			roles.addAll(Arrays.asList(mAnn.userRoles()));
		}

		for (ApiRole role : roles) {
			if (user.getRoles().contains(role))
				return;
		}

		// Also reached when neither annotation lists any role, so an empty userRoles denies every
		// user.
		throw new ForbiddenException();
	}

}
