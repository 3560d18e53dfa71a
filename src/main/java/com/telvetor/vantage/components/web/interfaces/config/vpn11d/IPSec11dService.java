/*
 * Stores per-configuration IPsec settings: a global section, forward rules keyed by seq, and
 * manual, IKE and IPsec policy lists addressed by position. IPsec policies refer to IKE policies
 * through ikeIndex. The certificate list comes from the shared collection whatever the id, and
 * DDNS host names are gathered from every configuration except the caller's.
 */
package com.telvetor.vantage.components.web.interfaces.config.vpn11d;

import com.telvetor.vantage.components.web.interfaces.AbstractService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.LazyDynaBean;

public class IPSec11dService extends AbstractService implements IIPSec11dService {
	public DynaBean getGlobalSetting(Long id) {
		return section(id, "global");
	}

	public void setGlobalSetting(Long cfgId, DynaBean global) {
		configuration(cfgId).put("global", global);
	}

	public DynaBean getForwardRule(Long id, int seq) {
		return find(records(id, "forwardRule"), "seq", seq);
	}

	public void setForwardRule(Long cfgId, DynaBean frd) {
		List rules = records(cfgId, "forwardRule");
		// indexOf locates the existing rule with the same seq. It gives -1 when there is none, so
		// a new seq is appended and an existing one is replaced in place.
		int i = rules.indexOf(find(rules, "seq", frd.get("seq")));
		if (i < 0)
			rules.add(frd);
		else
			rules.set(i, frd);
	}

	public Collection getManualPolicyList(Long id) {
		return records(id, "manualPolicy");
	}

	public DynaBean getManualPolicy(Long id, int idx) {
		return (DynaBean) records(id, "manualPolicy").get(idx);
	}

	public void deleteManualPolicy(Long cfgId, int idx) {
		records(cfgId, "manualPolicy").remove(idx);
	}

	public void setManualPolicy(Long cfgId, DynaBean ipsec) {
		setRecord(records(cfgId, "manualPolicy"), ipsec);
	}

	public Collection getIkePolicyList(Long id) {
		return records(id, "ikePolicy");
	}

	public void deleteIkePolicy(Long cfgId, int idx) {
		records(cfgId, "ikePolicy").remove(idx);
	}

	public void deleteIpsecPolicy(Long cfgId, int idx, boolean is27x) {
		if (is27x)
			records(cfgId, "ipsecPolicy").set(idx, new LazyDynaBean());
		else
			records(cfgId, "ipsecPolicy").remove(idx);
	}

	public void setIkePolicy(Long cfgId, DynaBean ike) {
		setRecord(records(cfgId, "ikePolicy"), ike);
	}

	public void setIpsecPolicy(Long cfgId, DynaBean ipsec) {
		setRecord(records(cfgId, "ipsecPolicy"), ipsec);
	}

	public boolean moveIpsecPolicy(Long cfgId, int idx, int dir) {
		// dir is added to idx, so -1 moves a policy up and 1 moves it down. Returns false when the
		// new position is off the list.
		return swap(records(cfgId, "ipsecPolicy"), idx, idx + dir);
	}

	public DynaBean getIpsecPolicy(Long id, int idx) {
		return (DynaBean) records(id, "ipsecPolicy").get(idx);
	}

	public DynaBean getIkePolicy(Long id, int idx) {
		return (DynaBean) records(id, "ikePolicy").get(idx);
	}

	public Collection getCertificateList(Long id) {
		// The id is not used; every configuration gets the same shared list.
		return certificates;
	}

	public Collection getIpsecPolicyList(Long id, int idx) {
		// ikeIndex is matched against idx in string form.
		return select(records(id, "ipsecPolicy"), "ikeIndex", idx);
	}

	public Collection getSimpleIkePolicyList(Long id) {
		// Returns the name of each IKE policy in list order, with null for a policy that has no
		// name.
		return values(records(id, "ikePolicy"), "name");
	}

	public Collection getAllDDNSName(Long cfgId) {
		List names = new ArrayList();
		// Skips the calling configuration and any without a ddns section. The order follows
		// HashMap iteration.
		for (Object id : configurations.keySet()) {
			DynaBean ddns = (DynaBean) configuration((Long) id).get("ddns");
			if (!id.equals(cfgId) && ddns != null)
				names.add(ddns.get("hostName"));
		}
		return names;
	}
}
