package com.telvetor.vantage.components.web.interfaces;

import static com.telvetor.vantage.components.web.interfaces.AbstractService.bean;
import static org.junit.Assert.*;

import com.telvetor.vantage.components.web.interfaces.config.vpn11d.IPSec11dService;
import com.telvetor.vantage.components.web.interfaces.device.registry.RegistryService;
import com.telvetor.vantage.components.web.interfaces.system.ssl.CertificateMgrService;

import java.io.File;
import java.io.FileWriter;
import java.io.StringReader;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import org.apache.commons.beanutils.DynaBean;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RegistryAndCertificateTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	RegistryService registry = new RegistryService();
	CertificateMgrService certs = new CertificateMgrService();

	@Test
	public void devicesRegisterByHandAndFromXmlOncePerSerial() throws Exception {
		assertEquals(1, registry.manualRegister(bean("serialNum", "R1", "owner", "reg"), "201").size());
		assertTrue(registry.manualRegister(bean("serialNum", "R1"), "202").isEmpty());
		assertTrue(registry.getOwner().contains("reg"));
		File xml = folder.newFile();
		FileWriter out = new FileWriter(xml);
		out.write("<devices><device serialNum='R2'/><device serialNum='R1'/><device serialNum='R3'/></devices>");
		out.close();
		Collection info = new ArrayList();
		Object[] c = registry.xmlImportRegister(210L, new ArrayList(), "importer", xml.getPath(), info).toArray();
		assertEquals(2, c.length);
		assertEquals(1, info.size());
		assertEquals(211L, ((DynaBean) c[1]).get("configurationId"));
		assertEquals("importer", ((DynaBean) c[1]).get("owner"));
	}

	@Test
	public void csrIsForTheSubjectAndImportedCertificatesAreListed() throws Exception {
		String csr = certs.createCSR(bean("subject", "CN=vantage.test"));
		X500Name name = new X500Name("CN=vantage.test");
		assertEquals(name, ((PKCS10CertificationRequest) new PEMParser(new StringReader(csr)).readObject()).getSubject());
		KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		File pem = folder.newFile();
		JcaPEMWriter writer = new JcaPEMWriter(new FileWriter(pem));
		writer.writeObject(new JcaX509v3CertificateBuilder(name, BigInteger.ONE, new Date(), new Date(), name,
				keys.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())));
		writer.close();
		assertTrue(certs.importCert(pem.getPath()));
		assertEquals("CN=vantage.test", certs.getCertInfo().get("subject"));
		assertTrue(new IPSec11dService().getCertificateList(1L).contains(certs.getCertInfo()));
		assertFalse(certs.importCert(folder.newFile().getPath()));
	}
}
