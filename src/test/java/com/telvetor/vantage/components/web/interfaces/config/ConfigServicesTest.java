package com.telvetor.vantage.components.web.interfaces.config;

import static com.telvetor.vantage.components.web.interfaces.AbstractService.bean;
import static org.junit.Assert.*;

import com.telvetor.vantage.components.web.interfaces.config.dns.DNSSystemService;
import com.telvetor.vantage.components.web.interfaces.config.nat.ConfigNATService;
import com.telvetor.vantage.components.web.interfaces.config.vpn11d.IPSec11dService;

import java.util.Arrays;

import org.junit.Test;

public class ConfigServicesTest {
	DNSSystemService dns = new DNSSystemService();
	IPSec11dService ipsec = new IPSec11dService();

	@Test
	public void dnsKeepsSectionsAndRecordsPerConfiguration() throws Exception {
		dns.setSystem(101L, bean("domainName", "example.test"));
		dns.setAddressRecord(101L, bean("fqdn", "a"));
		dns.setAddressRecord(101L, bean("fqdn", "b"));
		dns.setAddressRecord(101L, bean("fqdn", "c", "index", 0));
		assertEquals("example.test", dns.getSystem(101L).get("domainName"));
		assertNull(dns.getSystem(102L).get("domainName"));
		assertEquals("c", dns.getAddressRecord(101L, 0).get("fqdn"));
		dns.removeAddressRecord(101L, 0);
		assertEquals("b", dns.getAddressRecord(101L, 0).get("fqdn"));
		dns.setServerRecord(101L, bean("domain", "x"));
		dns.setServerRecord(101L, bean("domain", "y"));
		dns.moveServerRecord(101L, 0, true);
		assertEquals("x", dns.getServerRecord(101L, 0).get("domain"));
		dns.moveServerRecord(101L, 0, false);
		assertEquals("y", dns.getServerRecord(101L, 0).get("domain"));
	}

	@Test
	public void natEditSetsTheCurrentType() throws Exception {
		ConfigNATService nat = new ConfigNATService();
		assertEquals(0, nat.isFullFeatureExist(103L));
		nat.editNAT(bean("enabled", "yes"), 103L, 2);
		assertEquals(2, nat.isFullFeatureExist(103L));
		assertEquals("yes", nat.getNATConfig(103L, 2).get("enabled"));
	}

	@Test
	public void ipsecPoliciesAreKeptMovedAndDeleted() throws Exception {
		ipsec.setGlobalSetting(105L, bean("nat", "on"));
		ipsec.setIkePolicy(105L, bean("name", "ike0"));
		ipsec.setIpsecPolicy(105L, bean("name", "p0", "ikeIndex", 0));
		ipsec.setIpsecPolicy(105L, bean("name", "p1", "ikeIndex", 1));
		assertEquals("on", ipsec.getGlobalSetting(105L).get("nat"));
		assertEquals(Arrays.asList("ike0"), ipsec.getSimpleIkePolicyList(105L));
		assertEquals(1, ipsec.getIpsecPolicyList(105L, 0).size());
		assertFalse(ipsec.moveIpsecPolicy(105L, 1, 1));
		assertTrue(ipsec.moveIpsecPolicy(105L, 1, -1));
		ipsec.deleteIpsecPolicy(105L, 0, true);
		assertNull(ipsec.getIpsecPolicy(105L, 0).get("name"));
		assertEquals("p0", ipsec.getIpsecPolicy(105L, 1).get("name"));
		ipsec.deleteIpsecPolicy(105L, 0, false);
		assertEquals("p0", ipsec.getIpsecPolicy(105L, 0).get("name"));
	}

	@Test
	public void forwardRulesGoBySeqAndDdnsNamesByPeer() throws Exception {
		ipsec.setForwardRule(106L, bean("seq", 7, "type", "a"));
		ipsec.setForwardRule(106L, bean("seq", 7, "type", "b"));
		assertEquals("b", ipsec.getForwardRule(106L, 7).get("type"));
		assertNull(ipsec.getForwardRule(106L, 8));
		dns.setDDNS(107L, bean("hostName", "own.test"));
		dns.setDDNS(108L, bean("hostName", "peer.test"));
		assertTrue(ipsec.getAllDDNSName(107L).contains("peer.test"));
		assertFalse(ipsec.getAllDDNSName(107L).contains("own.test"));
	}
}
