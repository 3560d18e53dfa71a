/*
 * Creates PKCS#10 certificate signing requests with a new RSA key pair, and keeps imported X.509
 * certificates as beans in the shared certificate list. getCertInfo reports the most recently
 * imported certificate.
 */
package com.telvetor.vantage.components.web.interfaces.system.ssl;

import com.telvetor.vantage.components.web.interfaces.AbstractService;

import java.io.FileInputStream;
import java.io.StringWriter;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.apache.commons.beanutils.DynaBean;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

public class CertificateMgrService extends AbstractService implements ICertificateMgrService {
	/**
	 * Holds the key pair of the latest CSR. It is shared by all instances and replaced by each
	 * createCSR call.
	 */
	private static KeyPair keyPair;

	public DynaBean getCertInfo() {
		// Returns null when no certificate has been imported.
		return certificates.isEmpty() ? null : (DynaBean) certificates.get(certificates.size() - 1);
	}

	public String createCSR(DynaBean dynaBean) {
		try {
			// A new pair is generated on every call, so the private key behind an earlier CSR is
			// no longer held.
			keyPair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
			StringWriter pem = new StringWriter();
			JcaPEMWriter writer = new JcaPEMWriter(pem);
			// subject must be an X.500 name string such as "CN=vantage.test". The request is
			// signed with SHA256withRSA by the new private key and written out as PEM text.
			writer.writeObject(new JcaPKCS10CertificationRequestBuilder(new X500Name((String) dynaBean.get("subject")),
					keyPair.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate())));
			writer.close();
			return pem.toString();
		} catch (Exception e) {
			// Checked failures are wrapped in an unchecked exception.
			throw new IllegalStateException(e);
		}
	}

	public boolean importCert(String filePath) {
		try (FileInputStream in = new FileInputStream(filePath)) {
			X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
			certificates.add(bean("subject", cert.getSubjectX500Principal().getName(), "issuer",
					cert.getIssuerX500Principal().getName(), "serialNumber", cert.getSerialNumber(),
					"notBefore", cert.getNotBefore(), "notAfter", cert.getNotAfter()));
			return true;
		} catch (Exception e) {
			// Any failure, such as a missing file or content that is not a certificate, returns
			// false and adds nothing.
			return false;
		}
	}
}
