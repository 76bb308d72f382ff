/*
 * Builds a JWT verifier from federation metadata when the bean is created. It downloads the
 * metadata XML and takes the certificate found by XPath. It then decodes that certificate into an
 * X.509 public key and requires tokens signed RS256 with that key and carrying the configured
 * issuer. Any network, XML, decoding or certificate failure surfaces as an exception, so no
 * verifier bean is produced.
 */
package fr.fenritix.referentiel.configuration;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTVerifier;
import com.auth0.jwt.algorithms.Algorithm;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class OAuthAdfsConfig {

	/**
	 * The path uses unprefixed element names. evaluate with NODE returns only the first match, so
	 * a document holding several certificates yields the first in document order.
	 */
	private static final String XPATH_KEY_EXPRESSION = "/EntityDescriptor/Signature/KeyInfo/X509Data/X509Certificate";

	@Value("${adfs.federationMetadata}")
	private String federationMetadata;

	@Value("${adfs.issuer}")
	private String issuer;

	@Bean
	public JWTVerifier buildAdfsVerifier() throws IOException, ParserConfigurationException, SAXException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Metadata is fetched remotely: refuse DTDs and external entities
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		DocumentBuilder builder = factory.newDocumentBuilder();

		URL fmUrl = new URL(this.federationMetadata);
		URLConnection conn = fmUrl.openConnection();
		conn.setDoInput(true);
		Document xml;
		try (InputStream in = conn.getInputStream()) {
			xml = builder.parse(in);
		}

		Element root = xml.getDocumentElement();
		XPathFactory xpf = XPathFactory.newInstance();
		XPath path = xpf.newXPath();
		Node keyNode;
		try {
			// If no element matches, keyNode is null and the next line throws a
			// NullPointerException.
			keyNode = (Node) path.evaluate(XPATH_KEY_EXPRESSION, root, XPathConstants.NODE);
		} catch (XPathExpressionException e) {
			throw new RuntimeException(e);
		}
		String adfsPublicKey = keyNode.getTextContent();

		// The basic decoder throws IllegalArgumentException on any character outside the Base64
		// alphabet, line breaks included.
		byte[] bytes = Base64.getDecoder().decode(adfsPublicKey);

		PublicKey publicKey = null;
		try (InputStream is = new ByteArrayInputStream(bytes)) {
			CertificateFactory fact = CertificateFactory.getInstance("X.509");
			X509Certificate cer = (X509Certificate) fact.generateCertificate(is);
			publicKey = cer.getPublicKey();
		} catch (CertificateException e) {
			throw new RuntimeException(e);
		}

		// The cast throws ClassCastException when the certificate holds a non-RSA key.
		Algorithm algorithm = Algorithm.RSA256((RSAPublicKey) publicKey);
		return JWT.require(algorithm).withIssuer(this.issuer).build();
	}

}
