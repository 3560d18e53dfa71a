package com.telvetor.vantage.components.web.interfaces.config;

import static com.telvetor.vantage.components.web.interfaces.Beans.bean;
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
		Long id = Long.valueOf(101);
		dns.setSystem(id, bean("domainName", "example.test"));
		dns.setAddressRecord(id, bean("fqdn", "a"));
		dns.setAddressRecord(id, bean("fqdn", "b"));
		dns.setAddressRecord(id, bean("fqdn", "c", "index", Integer.valueOf(0)));
		assertEquals("example.test", dns.getSystem(id).get("domainName"));
		assertNull(dns.getDdns(Long.valueOf(102)).get("hostName"));
		assertEquals("c", dns.getAddressRecord(id, 0).get("fqdn"));
		dns.removeAddressRecord(id, 0);
		assertEquals("b", dns.getAddressRecord(id, 0).get("fqdn"));
	}

	@Test
	public void serverRecordsMoveWithinTheList() throws Exception {
		Long id = Long.valueOf(103);
		dns.setServerRecord(id, bean("domain", "x"));
		dns.setServerRecord(id, bean("domain", "y"));
		dns.moveServerRecord(id, 0, true);
		assertEquals("x", dns.getServerRecord(id, 0).get("domain"));
		dns.moveServerRecord(id, 0, false);
		assertEquals("y", dns.getServerRecord(id, 0).get("domain"));
	}

	@Test
	public void natEditSetsTheCurrentType() throws Exception {
		ConfigNATService nat = new ConfigNATService();
		Long id = Long.valueOf(104);
		assertEquals(0, nat.isFullFeatureExist(id));
		nat.editNAT(bean("enabled", "yes"), id, 2);
		assertEquals(2, nat.isFullFeatureExist(id));
		assertEquals("yes", nat.getNATConfig(id, 2).get("enabled"));
	}

	@Test
	public void ipsecPoliciesAreKeptMovedAndDeleted() throws Exception {
		Long id = Long.valueOf(105);
		ipsec.setGlobalSetting(id, bean("nat", "on"));
		ipsec.setIkePolicy(id, bean("name", "ike0"));
		ipsec.setIpsecPolicy(id, bean("name", "p0", "ikeIndex", Integer.valueOf(0)));
		ipsec.setIpsecPolicy(id, bean("name", "p1", "ikeIndex", Integer.valueOf(1)));
		assertEquals("on", ipsec.getGlobalSetting(id).get("nat"));
		assertEquals(Arrays.asList("ike0"), ipsec.getSimpleIkePolicyList(id));
		assertEquals(1, ipsec.getIpsecPolicyList(id, 0).size());
		assertFalse(ipsec.moveIpsecPolicy(id, 1, 1));
		assertTrue(ipsec.moveIpsecPolicy(id, 1, -1));
		assertEquals("p1", ipsec.getIpsecPolicy(id, 0).get("name"));
		ipsec.deleteIpsecPolicy(id, 0, true);
		assertNull(ipsec.getIpsecPolicy(id, 0).get("name"));
		assertEquals("p0", ipsec.getIpsecPolicy(id, 1).get("name"));
		ipsec.deleteIpsecPolicy(id, 0, false);
		assertEquals("p0", ipsec.getIpsecPolicy(id, 0).get("name"));
	}

	@Test
	public void forwardRulesAreFoundAndReplacedBySeq() throws Exception {
		Long id = Long.valueOf(106);
		ipsec.setForwardRule(id, bean("seq", Integer.valueOf(7), "type", "a"));
		ipsec.setForwardRule(id, bean("seq", Integer.valueOf(7), "type", "b"));
		assertEquals("b", ipsec.getForwardRule(id, 7).get("type"));
		assertNull(ipsec.getForwardRule(id, 8));
	}

	@Test
	public void ddnsNamesAreThoseOfTheOtherConfigurations() throws Exception {
		dns.setDDNS(Long.valueOf(107), bean("hostName", "own.test"));
		dns.setDDNS(Long.valueOf(108), bean("hostName", "peer.test"));
		assertTrue(ipsec.getAllDDNSName(Long.valueOf(107)).contains("peer.test"));
		assertFalse(ipsec.getAllDDNSName(Long.valueOf(107)).contains("own.test"));
	}
}
