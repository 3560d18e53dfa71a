/*
 * JUnit tests that drive the services against their shared static state, so data created in one
 * test stays visible to the others. Each test therefore uses its own configuration ids, serial
 * numbers and user names. Files are written to a temporary folder that JUnit removes after each
 * test.
 */
package com.telvetor.vantage.components.web.interfaces;

import static com.telvetor.vantage.components.web.interfaces.AbstractService.bean;
import static org.junit.Assert.*;

import com.telvetor.vantage.components.web.interfaces.config.dns.DNSSystemService;
import com.telvetor.vantage.components.web.interfaces.config.groupconfig.GroupConfigService;
import com.telvetor.vantage.components.web.interfaces.config.nat.ConfigNATService;
import com.telvetor.vantage.components.web.interfaces.config.vpn.IPSecDetailService;
import com.telvetor.vantage.components.web.interfaces.config.vpn11d.IPSec11dService;
import com.telvetor.vantage.components.web.interfaces.device.registry.RegistryService;
import com.telvetor.vantage.components.web.interfaces.monitor.vpn.VPNMonitorService;
import com.telvetor.vantage.components.web.interfaces.system.ssl.CertificateMgrService;
import com.telvetor.vantage.components.web.interfaces.topology.TreeService;

import java.io.File;
import java.io.FileWriter;
import java.io.StringReader;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.apache.commons.beanutils.DynaBean;
import org.apache.struts.action.ActionForm;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ServicesTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Separate service instances still share AbstractService's static collections, so this test
	 * class works on one common set of data.
	 */
	DNSSystemService dns = new DNSSystemService();
	IPSec11dService ipsec = new IPSec11dService();
	RegistryService registry = new RegistryService();
	IPSecDetailService detail = new IPSecDetailService();
	TreeService tree = new TreeService();
	VPNMonitorService monitor = new VPNMonitorService();

	/**
	 * Minimal Struts form; its name and userName getters are the properties that get copied onto
	 * tunnel links.
	 */
	public static class LinkForm extends ActionForm {
		String name, userName;

		LinkForm(String name, String userName) {
			this.name = name;
			this.userName = userName;
		}

		public String getName() {
			return name;
		}

		public String getUserName() {
			return userName;
		}
	}

	@Test
	public void dnsRecordsAreReplacedByIndexAndMoved() {
		// Two records without an index are appended at positions 0 and 1.
		dns.setAddressRecord(1L, bean("fqdn", "a"));
		dns.setAddressRecord(1L, bean("fqdn", "b"));
		// Index 0 makes this record replace a, giving c, b.
		dns.setAddressRecord(1L, bean("fqdn", "c", "index", 0));
		assertEquals("c", dns.getAddressRecord(1L, 0).get("fqdn"));
		// Removing position 0 shifts b to the front.
		dns.removeAddressRecord(1L, 0);
		assertEquals("b", dns.getAddressRecord(1L, 0).get("fqdn"));
		dns.setServerRecord(1L, bean("domain", "x"));
		dns.setServerRecord(1L, bean("domain", "y"));
		// Moving the first record up is refused. Moving it down then swaps x and y, so y comes
		// first.
		dns.moveServerRecord(1L, 0, true);
		dns.moveServerRecord(1L, 0, false);
		assertEquals("y", dns.getServerRecord(1L, 0).get("domain"));
	}

	@Test
	public void natEditSetsTheCurrentType() {
		ConfigNATService nat = new ConfigNATService();
		// Configuration 3 has no natType yet, so the type reads 0.
		assertEquals(0, nat.isFullFeatureExist(3L));
		nat.editNAT(bean("enabled", "yes"), 3L, 2);
		assertEquals(2, nat.isFullFeatureExist(3L));
		assertEquals("yes", nat.getNATConfig(3L, 2).get("enabled"));
	}

	@Test
	public void ipsecPoliciesAreKeptMovedAndDeleted() {
		ipsec.setGlobalSetting(5L, bean("nat", "on"));
		assertEquals("on", ipsec.getGlobalSetting(5L).get("nat"));
		ipsec.setIpsecPolicy(5L, bean("name", "p0"));
		ipsec.setIpsecPolicy(5L, bean("name", "p1"));
		// From position 1 of two, moving down targets 2 and is refused. Moving up then gives p1,
		// p0.
		assertFalse(ipsec.moveIpsecPolicy(5L, 1, 1));
		assertTrue(ipsec.moveIpsecPolicy(5L, 1, -1));
		// is27x blanks position 0 instead of removing it, so p0 stays at position 1.
		ipsec.deleteIpsecPolicy(5L, 0, true);
		assertEquals("p0", ipsec.getIpsecPolicy(5L, 1).get("name"));
		// Without is27x the blank is removed and p0 shifts to position 0.
		ipsec.deleteIpsecPolicy(5L, 0, false);
		assertEquals("p0", ipsec.getIpsecPolicy(5L, 0).get("name"));
		ipsec.setForwardRule(5L, bean("seq", 7, "type", "a"));
		// Same seq, so this rule replaces the first one rather than being appended.
		ipsec.setForwardRule(5L, bean("seq", 7, "type", "b"));
		assertEquals("b", ipsec.getForwardRule(5L, 7).get("type"));
		assertNull(ipsec.getForwardRule(5L, 8));
		dns.setDDNS(7L, bean("hostName", "own.test"));
		dns.setDDNS(8L, bean("hostName", "peer.test"));
		// Configuration 7 asks, so only the other configuration's host name is listed.
		assertEquals(Arrays.asList("peer.test"), ipsec.getAllDDNSName(7L));
	}

	@Test
	public void devicesRegisterByHandAndFromXmlOncePerSerial() throws Exception {
		// The configuration id is passed as a string and stored as the Long 201.
		assertEquals(1, registry.manualRegister(bean("serialNum", "R1", "owner", "reg"), "201").size());
		assertTrue(registry.getOwner().contains("reg"));
		File xml = folder.newFile();
		FileWriter out = new FileWriter(xml);
		// R1 was registered just above, so only R2 and R3 are accepted.
		out.write("<devices><device serialNum='R2'/><device serialNum='R1'/><device serialNum='R3'/></devices>");
		out.close();
		ArrayList info = new ArrayList();
		Object[] c = registry.xmlImportRegister(210L, new ArrayList(), "importer", xml.getPath(), info).toArray();
		// info receives one message, for the rejected R1.
		assertEquals(1, info.size());
		assertEquals(2, c.length);
		// R2 takes 210. The rejected R1 does not use up an id, so R3 gets 211.
		assertEquals(211L, ((DynaBean) c[1]).get("configurationId"));
	}

	@Test
	public void csrIsForTheSubjectAndImportedCertificatesAreListed() throws Exception {
		CertificateMgrService certs = new CertificateMgrService();
		X500Name name = new X500Name("CN=vantage.test");
		String csr = certs.createCSR(bean("subject", "CN=vantage.test"));
		// Parses the returned PEM back into a request to check its subject.
		assertEquals(name, ((PKCS10CertificationRequest) new PEMParser(new StringReader(csr)).readObject()).getSubject());
		KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		File pem = folder.newFile();
		JcaPEMWriter writer = new JcaPEMWriter(new FileWriter(pem));
		// Writes a self-signed certificate for the same name, with issuer and subject equal, as
		// PEM for import.
		writer.writeObject(new JcaX509v3CertificateBuilder(name, BigInteger.ONE, new Date(), new Date(), name,
				keys.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())));
		writer.close();
		assertTrue(certs.importCert(pem.getPath()));
		assertEquals("CN=vantage.test", certs.getCertInfo().get("subject"));
		// The certificate list is shared, so IPSec11dService sees the import too.
		assertTrue(ipsec.getCertificateList(1L).contains(certs.getCertInfo()));
		// An empty file is not a certificate, so the import returns false.
		assertFalse(certs.importCert(folder.newFile().getPath()));
	}

	@Test
	public void tunnelLinksComeFromFormsAndFitTheDevices() throws Exception {
		// Device 301 belongs to tom. Each device allows one IPsec policy.
		registry.manualRegister(bean("serialNum", "T1", "owner", "tom", "maxIPSec", "1"), "301");
		registry.manualRegister(bean("serialNum", "T2", "maxIPSec", "1"), "302");
		assertEquals("hq", detail.addTunnelLink(new LinkForm("hq", "tom"), true));
		// Editing copies the new userName onto the same link and sets is11D to false.
		detail.editTunnelLink(new LinkForm("hq", "ann"), false);
		assertEquals(false, detail.getTunnelLink("hq", false).get("is11D"));
		detail.addTunnelLink(new LinkForm("down", "ann"), true);
		detail.getTunnelLink("down", false).set("status", "down");
		// Only the down link is removed, which leaves hq, now owned by ann.
		monitor.deleteTunnelLink("ann");
		assertEquals(Arrays.asList(detail.getTunnelLink("hq", false)), monitor.getAllTunnelSummaryByUID("ann"));
		monitor.forceDeleteTunnel("ann");
		assertFalse(tree.hasVpns("ann"));
		// Neither device holds an IPsec policy yet, so both are under their limit of 1.
		assertTrue(detail.isMoreAvailableIPSecEntry(301L, 302L));
		ipsec.setIpsecPolicy(302L, bean("name", "p"));
		// Device 302 now holds one policy, its maximum, so the pair no longer fits.
		assertFalse(detail.isMoreAvailableIPSecEntry(301L, 302L));
		ipsec.setForwardRule(301L, bean("seq", 1, "type", 2, "ikeIndex", "0"));
		// tom owns device 301, whose rule matches seq 1, type 2 and ikeIndex "0"; ikeIndex "1"
		// matches nothing.
		assertTrue(detail.isIkeMactch("tom", 2, "0", 1));
		assertFalse(detail.isIkeMactch("tom", 2, "1", 1));
	}

	@Test
	public void accountScopeHoldsFoldersMappedDevicesAndIcons() {
		registry.manualRegister(bean("serialNum", "U1", "owner", "una", "model", "M70", "mac", "m1"), "401");
		// Account node with a treeID chosen by the caller, so getUserScope finds it by the name
		// "una".
		tree.addTreeNode(bean("treeID", "una", "name", "una", "type", "account", "creator", "admin"));
		assertTrue(tree.addTopology("una", "lab", "una"));
		// A second folder with the same name under the same parent is refused, and so is a parent
		// that does not exist.
		assertFalse(tree.addTopology("una", "lab", "una"));
		assertFalse(tree.addTopology("nobody", "lab", "una"));
		// The folder's ID is generated, so it is looked up by name within the account's subtree.
		String lab = (String) tree.find(tree.getAllTreeNodesByViewType("una"), "name", "lab").get("treeID");
		// Device 401 has model M70, owner una and no tree node yet.
		assertEquals(1, tree.getUnMapDevicesByViewType("M70", "una").size());
		tree.addTreeNodesForDevices(Arrays.asList(401L), lab);
		assertTrue(tree.getUnMapDevicesByUID("una").isEmpty());
		assertEquals(Arrays.asList(401L), tree.getDeviceIDByScope("una"));
		assertEquals(Arrays.asList("m1"), tree.getDeviceMACByScope("una", "M70"));
		// The device node's creator is its owner una, so a removal by admin removes nothing.
		tree.removeTreeNode("401", "admin");
		// The subtree holds the account node, the lab folder and the device node.
		assertEquals(3, tree.getAllTreeNodesByTreeID("una").size());
		assertTrue(tree.testWS("una").contains("una") && tree.isLoggedin("una"));
		tree.createTopoIcon(lab, "una.vpn");
		// The icon sits on lab, which una created, so it counts as una's icon.
		monitor.updateTopoIconInfoPos("una", 5, 6);
		assertEquals(5, ((DynaBean) monitor.getTopoIconByUID("una").iterator().next()).get("left"));
		assertTrue(tree.removeTopoIcon("una.vpn"));
	}

	@Test
	public void groupConfigIsAppliedToTheDevicesUnderItsScope() {
		GroupConfigService group = new GroupConfigService();
		registry.manualRegister(bean("serialNum", "G1"), "501");
		// Scope node without a name or type; a device node placed under it still counts as under
		// the scope.
		tree.addTreeNode(bean("treeID", "gus"));
		tree.addTreeNodesForDevices(Arrays.asList(501L), "gus");
		assertTrue(group.addGroupConfig("gus", "firewall"));
		assertFalse(group.addGroupConfig("gus", "firewall"));
		group.editGroupConfig("gus", "firewall", 1, bean("rule", "deny"));
		// getFirewallDynaBean stores deployPolicy as a Byte on version 1.
		assertEquals((byte) 2, group.getFirewallDynaBean("gus", "firewall", 1, (byte) 2).get("deployPolicy"));
		// Device 501 lacks the firewall tab, so it is selected and receives version 1.
		group.applyGroupConfigToDevices("gus", "firewall", 1, group.getDeviceIdByScope("gus", "firewall", false), null);
		assertTrue(group.getDeviceByScope("gus", "firewall", true).containsKey(501L));
		// 501 now holds the tab, so no device under the scope lacks it.
		assertTrue(group.getDeviceIdByScope("gus", "firewall", false).isEmpty());
		int id = group.getGroupConfigTabId("gus", "firewall").intValue();
		// An id that does not match removes nothing and returns false.
		assertFalse(group.removeGroupConfigByTab("gus", "firewall", id + 1));
		assertTrue(group.removeGroupConfigByTab("gus", "firewall", id));
	}
}
