/*
 * Meta-annotation that makes Swagger document the page, size and sort query parameters of a
 * Pageable on the method, type or annotation it is placed on. RUNTIME retention lets Swagger read
 * it by reflection.
 */
package fr.fenritix.common.api.annotations;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Documente les paramètres de pagination d'un {@code Pageable} ignoré par Swagger
 * (https://github.com/springfox/springfox/issues/2623)
 */
@Target({ElementType.METHOD, ElementType.ANNOTATION_TYPE, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@ApiImplicitParams({
        // Pages start at 0, so page=0&size=20 is the first twenty items. Sort can repeat, as in
        // sort=name,asc&sort=id,desc.
        @ApiImplicitParam(name = "page", dataType = "int", paramType = "query", value = "Page à récupérer (0..N)"),
        @ApiImplicitParam(name = "size", dataType = "int", paramType = "query", value = "Nombre d'éléments par page"),
        @ApiImplicitParam(name = "sort", allowMultiple = true, dataType = "string", paramType = "query",
                value = "Tri : propriété(,asc|desc)")
})
public @interface ApiPageable {
}
