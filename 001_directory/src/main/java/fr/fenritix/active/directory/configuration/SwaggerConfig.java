/*
 * Registers the springfox Swagger 2 Docket for this REST API, relying on the shared base
 * configuration to build it from a title and description.
 */
package fr.fenritix.active.directory.configuration;

import fr.fenritix.common.api.config.BaseSwaggerConfig;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

@Configuration
@EnableSwagger2
public class SwaggerConfig extends BaseSwaggerConfig {
    @Bean
    public Docket api() {
        // The first argument is the API title and the second its description in the generated
        // documentation.
        return baseApi("AD API-REST", "API modification de l'AD");
    }
}
