/*
 * Declares DNS configuration access as DynaBean property bags keyed by a Long id: cache, system
 * settings, DDNS, address records and server records. Single records are picked by an int index
 * within that id, and every method declares Exception.
 */
package com.telvetor.vantage.components.web.interfaces.config.dns;

import com.telvetor.vantage.components.web.interfaces.config.IConfigurationService;

import org.apache.commons.beanutils.DynaBean;

public interface IDNSSystemService extends IConfigurationService {
	public DynaBean getDnsCache(Long id) throws Exception;

	public void setDnsCache(Long id, DynaBean cache) throws Exception;

	public DynaBean getSystem(Long id) throws Exception;

	public void setAddressRecord(Long cfgId, DynaBean record) throws Exception;

	public DynaBean getDdns(Long id) throws Exception;

	public DynaBean getAddressRecord(Long id, int index) throws Exception;

	public void removeAddressRecord(Long id, int index) throws Exception;

	public void removeServerRecord(Long id, int index) throws Exception;

	public DynaBean getServerRecord(Long id, int index) throws Exception;

	public void setServerRecord(Long cfgId, DynaBean record) throws Exception;

	public void setDDNS(Long cfgId, DynaBean record) throws Exception;

	/**
	 * Only server records have a move call, taking a boolean direction flag with the index, so
	 * their order can be changed through this interface.
	 */
	public void moveServerRecord(Long cfgId, int index,
			boolean moveup) throws Exception;

	public void setSystem(Long cfgId, DynaBean system) throws Exception;
}
