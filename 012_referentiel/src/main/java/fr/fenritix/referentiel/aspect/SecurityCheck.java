/*
 * Marks a controller class or method for the role check in the Security aspect. Runtime retention
 * lets that aspect read userRoles by reflection.
 */
package fr.fenritix.referentiel.aspect;

import fr.fenritix.referentiel.security.ApiRole;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface SecurityCheck {

	ApiRole[] userRoles() default {};

}
