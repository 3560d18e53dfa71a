package com.telvetor.vantage.components.web.interfaces.system;

import static com.telvetor.vantage.components.web.interfaces.Beans.bean;
import static org.junit.Assert.*;

import com.telvetor.vantage.components.web.interfaces.config.vpn11d.IPSec11dService;
import com.telvetor.vantage.components.web.interfaces.system.ssl.CertificateMgrService;

import java.io.File;
import java.io.FileWriter;
import java.io.StringReader;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CertificateMgrServiceTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	CertificateMgrService certs = new CertificateMgrService();

	@Test
	public void createCSRGivesAPemRequestForTheSubject() throws Exception {
		String pem = certs.createCSR(bean("subject", "CN=vantage.test,O=Telvetor"));
		PKCS10CertificationRequest csr = (PKCS10CertificationRequest) new PEMParser(new StringReader(pem)).readObject();
		assertEquals(new X500Name("CN=vantage.test,O=Telvetor"), csr.getSubject());
	}

	@Test
	public void importedCertificateIsShownAndListed() throws Exception {
		KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		X500Name name = new X500Name("CN=peer.test");
		File file = folder.newFile("peer.pem");
		JcaPEMWriter writer = new JcaPEMWriter(new FileWriter(file));
		writer.writeObject(new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(42), new Date(),
				new Date(System.currentTimeMillis() + 86400000L), name, keys.getPublic())
				.build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())));
		writer.close();
		assertTrue(certs.importCert(file.getPath()));
		assertEquals("CN=peer.test", certs.getCertInfo().get("subject"));
		assertTrue(new IPSec11dService().getCertificateList(Long.valueOf(1)).contains(certs.getCertInfo()));
		assertFalse(certs.importCert(folder.newFile("empty.pem").getPath()));
	}
}
