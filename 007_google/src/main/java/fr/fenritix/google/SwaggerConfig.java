/*
 * Registers the Swagger 2 documentation Docket for this module, delegating its construction to the
 * shared base configuration and passing this API's two labels.
 */
package fr.fenritix.google;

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
        return baseApi("GOOGLE API-REST", "API Google ACME");
    }
}
