/*
 * Base for Swagger configurations. A subclass calls baseApi with a title and a description to get
 * a Swagger 2 Docket that documents every request handler on every path.
 */
package fr.fenritix.common.api.config;

import springfox.documentation.builders.ApiInfoBuilder;
import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;

public abstract class BaseSwaggerConfig {

    protected Docket baseApi(String title, String description) {
        return new Docket(DocumentationType.SWAGGER_2)
                .select()
                .apis(RequestHandlerSelectors.any())
                .paths(PathSelectors.any())
                .build()
                .apiInfo(new ApiInfoBuilder().title(title).description(description).build());
    }
}
