/*
 * Builds the MailSender bean from the mail.relay.host and mail.relay.port properties. When they
 * are unset, it falls back to the host given in the placeholder default and to port 25.
 */
package fr.fenritix.referentiel.configuration;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.mail.MailSender;
import org.springframework.mail.javamail.JavaMailSenderImpl;

@Configuration
public class MailConfig {

	@Value("${mail.relay.host:mail-relay.example}")
	private String host;

	@Value("${mail.relay.port:25}")
	private int port;

	@Bean
	public MailSender mailSender() {
		JavaMailSenderImpl javaMailSender = new JavaMailSenderImpl();
		javaMailSender.setHost(host);
		javaMailSender.setPort(port);
		return javaMailSender;
	}

}
