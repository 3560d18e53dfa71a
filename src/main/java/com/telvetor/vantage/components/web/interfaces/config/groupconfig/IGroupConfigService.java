/*
 * Declares group configuration calls keyed by a scope string and a tab name: listing, adding and
 * removing tab configs, editing or reading a versioned DynaBean, looking up the tab id, and
 * finding the devices in a scope. applyGroupConfigToDevices takes scope, tab, version, a device
 * collection and a bean together.
 */
package com.telvetor.vantage.components.web.interfaces.config.groupconfig;

import com.telvetor.vantage.components.web.interfaces.config.IConfigurationService;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;

public interface IGroupConfigService extends IConfigurationService {
	public Collection getGroupConfigByScope(String scope) throws Exception;

	public boolean removeGroupConfigByTab(String scope, String tab,int id)throws Exception;

	public Map getDeviceByScope(String scope, String tab,boolean isRemove) throws Exception;
	
	public Collection getDeviceIdByScope(String scope, String tab,boolean isRemove) throws Exception;

	public boolean addGroupConfig(String scope, String tab)throws Exception;

	public void editGroupConfig(String scope, String tab, int version,
			DynaBean bean)throws Exception;
	
	/**
	 * The byte deployPolicy is passed in with scope, tab and version; its allowed values are not
	 * set by this interface.
	 */
	public DynaBean getFirewallDynaBean(String scope, String tab, int version,byte deployPolicy) throws Exception;
	
	public Long getGroupConfigTabId(String scope, String tab) throws Exception;

	public void applyGroupConfigToDevices(String scope, String tab, int version,
			Collection devices, DynaBean dynaBean) throws Exception;
	
}
