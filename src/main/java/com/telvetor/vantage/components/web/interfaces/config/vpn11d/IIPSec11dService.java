/*
 * Declares IPsec settings access for a configuration id: global settings, forward rules, manual,
 * IKE and IPsec policies, certificates and DDNS names. Each is read or written as a DynaBean or
 * returned as a Collection. Reads take an id, writes take cfgId plus the bean to store, and single
 * entries are addressed by an int idx or seq.
 */
package com.telvetor.vantage.components.web.interfaces.config.vpn11d;

import com.telvetor.vantage.components.web.interfaces.config.IConfigurationService;

import java.util.Collection;

import org.apache.commons.beanutils.DynaBean;

public interface IIPSec11dService extends IConfigurationService {
	
	public DynaBean getGlobalSetting(Long id) throws Exception;
	
	public void setGlobalSetting(Long cfgId, DynaBean global) throws Exception;
	
	public DynaBean getForwardRule(Long id, int seq) throws Exception;
	
	public void setForwardRule(Long cfgId, DynaBean frd) throws Exception;
	
	public Collection getManualPolicyList(Long id) throws Exception; 
	
	public DynaBean getManualPolicy(Long id, int idx) throws Exception;
	
	public void deleteManualPolicy(Long cfgId, int idx) throws Exception;
	
	public void setManualPolicy(Long cfgId, DynaBean ipsec) throws Exception;
	
	public Collection getIkePolicyList(Long id) throws Exception;
	
	public void deleteIkePolicy(Long cfgId, int idx) throws Exception;
	
	/**
	 * Unlike the other deletes, this one also needs an is27x flag, so the caller must supply it on
	 * every IPsec policy delete.
	 */
	public void deleteIpsecPolicy(Long cfgId, int idx, boolean is27x) throws Exception;
	
	public void setIkePolicy(Long cfgId, DynaBean ike) throws Exception;
	
	public void setIpsecPolicy(Long cfgId, DynaBean ipsec) throws Exception;
	
	/**
	 * Reports its outcome as a boolean, so a move can come back false without throwing.
	 */
	public boolean moveIpsecPolicy(Long cfgId, int idx, int dir) throws Exception;
	
	public DynaBean getIpsecPolicy(Long id, int idx) throws Exception;
	
	public DynaBean getIkePolicy(Long id, int idx) throws Exception;
	
	public Collection getCertificateList(Long id) throws Exception; 
	
	public Collection getIpsecPolicyList(Long id, int idx) throws Exception;
	
	public Collection getSimpleIkePolicyList(Long id) throws Exception;
	
	public Collection getAllDDNSName(Long cfgId) throws Exception;
}
