/*
 * Keeps group configurations in a static list. Each is a bean holding a scope (a tree node ID), a
 * tab name and a generated id. Numbered versions of a tab's settings are stored on that bean as
 * properties named "version" plus the number. Applying a version puts one bean into the
 * configuration of each chosen device under the tab name. getDeviceByScope reports which devices
 * under the scope already hold that tab and which lack it.
 */
package com.telvetor.vantage.components.web.interfaces.config.groupconfig;

import com.telvetor.vantage.components.web.interfaces.AbstractService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;

public class GroupConfigService extends AbstractService implements IGroupConfigService {
	private static List groupConfigs = new ArrayList();
	/**
	 * Last id handed out. Ids start at 1 and are shared by all instances.
	 */
	private static long lastId;

	private DynaBean groupConfig(String scope, String tab) {
		return find(getGroupConfigByScope(scope), "tab", tab);
	}

	public Collection getGroupConfigByScope(String scope) {
		return select(groupConfigs, "scope", scope);
	}

	public boolean removeGroupConfigByTab(String scope, String tab, int id) {
		// Removes only the entries whose scope, tab and id all match. Returns false when none
		// match.
		return groupConfigs.removeAll(select(select(getGroupConfigByScope(scope), "tab", tab), "id", id));
	}

	public Map getDeviceByScope(String scope, String tab, boolean isRemove) {
		Map found = new HashMap();
		for (Object device : devicesUnder(scope)) {
			Long id = (Long) ((DynaBean) device).get("configurationId");
			// With isRemove true this keeps devices whose configuration already has the tab; with
			// false it keeps those that lack it.
			if (configuration(id).containsKey(tab) == isRemove)
				found.put(id, device);
		}
		return found;
	}

	public Collection getDeviceIdByScope(String scope, String tab, boolean isRemove) {
		return getDeviceByScope(scope, tab, isRemove).keySet();
	}

	public boolean addGroupConfig(String scope, String tab) {
		if (groupConfig(scope, tab) != null)
			return false;
		groupConfigs.add(bean("scope", scope, "tab", tab, "id", ++lastId));
		return true;
	}

	public void editGroupConfig(String scope, String tab, int version, DynaBean bean) {
		// The scope and tab must have been added with addGroupConfig first, or groupConfig returns
		// null here.
		groupConfig(scope, tab).set("version" + version, bean);
	}

	public DynaBean getFirewallDynaBean(String scope, String tab, int version, byte deployPolicy) {
		DynaBean stored = (DynaBean) groupConfig(scope, tab).get("version" + version);
		// deployPolicy is set on the stored version bean itself, so the value stays on it after
		// the call returns.
		stored.set("deployPolicy", deployPolicy);
		return stored;
	}

	public Long getGroupConfigTabId(String scope, String tab) {
		return (Long) groupConfig(scope, tab).get("id");
	}

	public void applyGroupConfigToDevices(String scope, String tab, int version, Collection devices, DynaBean dynaBean) {
		if (dynaBean == null)
			dynaBean = (DynaBean) groupConfig(scope, tab).get("version" + version);
		for (Object id : devices)
			configuration((Long) id).put(tab, dynaBean);
	}
}
