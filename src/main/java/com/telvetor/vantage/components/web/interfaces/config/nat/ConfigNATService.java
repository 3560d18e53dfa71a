/*
 * Stores NAT settings per configuration under "nat" plus a type number, and records the last
 * edited type in "natType".
 */
package com.telvetor.vantage.components.web.interfaces.config.nat;

import com.telvetor.vantage.components.web.interfaces.AbstractService;

import org.apache.commons.beanutils.DynaBean;

public class ConfigNATService extends AbstractService implements IConfigNATService {
	public int isFullFeatureExist(Long id) {
		Integer type = (Integer) configuration(id).get("natType");
		// Returns 0 until editNAT has been called for this id.
		return type == null ? 0 : type;
	}

	public DynaBean getNATConfig(Long id, int ftype) {
		return section(id, "nat" + ftype);
	}

	public void editNAT(DynaBean dynaBean, Long id, int type) {
		configuration(id).put("nat" + type, dynaBean);
		configuration(id).put("natType", type);
	}
}
