/*
 * Stores each configuration's DNS cache, system and dynamic DNS settings as whole-bean sections,
 * and its address and server records as ordered lists in the shared configuration map. The getters
 * create an empty section on the first read, and the setters replace the stored bean outright.
 * Records are added or replaced through setRecord and addressed by their list position.
 */
package com.telvetor.vantage.components.web.interfaces.config.dns;

import com.telvetor.vantage.components.web.interfaces.AbstractService;

import org.apache.commons.beanutils.DynaBean;

public class DNSSystemService extends AbstractService implements IDNSSystemService {
	public DynaBean getDnsCache(Long id) {
		return section(id, "dnsCache");
	}

	public void setDnsCache(Long id, DynaBean cache) {
		configuration(id).put("dnsCache", cache);
	}

	public DynaBean getSystem(Long id) {
		return section(id, "system");
	}

	public void setAddressRecord(Long cfgId, DynaBean record) {
		setRecord(records(cfgId, "addressRecord"), record);
	}

	public DynaBean getDdns(Long id) {
		return section(id, "ddns");
	}

	public DynaBean getAddressRecord(Long id, int index) {
		// Throws IndexOutOfBoundsException for a position that is not in the list.
		return (DynaBean) records(id, "addressRecord").get(index);
	}

	public void removeAddressRecord(Long id, int index) {
		records(id, "addressRecord").remove(index);
	}

	public void removeServerRecord(Long id, int index) {
		records(id, "serverRecord").remove(index);
	}

	public DynaBean getServerRecord(Long id, int index) {
		return (DynaBean) records(id, "serverRecord").get(index);
	}

	public void setServerRecord(Long cfgId, DynaBean record) {
		setRecord(records(cfgId, "serverRecord"), record);
	}

	public void setDDNS(Long cfgId, DynaBean record) {
		configuration(cfgId).put("ddns", record);
	}

	public void moveServerRecord(Long cfgId, int index, boolean moveup) {
		// Moving up swaps the record with index - 1 and moving down with index + 1. For the first
		// record moved up, or the last moved down, the swap is refused and nothing changes.
		swap(records(cfgId, "serverRecord"), index, moveup ? index - 1 : index + 1);
	}

	public void setSystem(Long cfgId, DynaBean system) {
		configuration(cfgId).put("system", system);
	}
}
