/*
 * Manages tunnel link beans in the shared tunnel list and fills them by copying the properties of
 * a Struts form. It also answers questions about devices: their firmware, whether another IPsec
 * policy fits under a device's maxIPSec limit, and whether any forward rule on a user's devices
 * points to a given IKE index.
 */
package com.telvetor.vantage.components.web.interfaces.config.vpn;

import com.telvetor.vantage.components.web.interfaces.AbstractService;

import java.util.Collection;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.ActionForm;

public class IPSecDetailService extends AbstractService implements IIPSecDetailService {
	public DynaBean getTunnelLink(String name, boolean isAdd) {
		// For an add, returns a new bean that holds only the name. Otherwise returns the first
		// tunnel with that name, or null.
		return isAdd ? bean("name", name) : find(tunnels, "name", name);
	}

	public String addTunnelLink(ActionForm af, boolean is11D) throws Exception {
		String name = (String) PropertyUtils.getProperty(af, "name");
		// The bare bean is added first so that editTunnelLink can find it by name and fill it in.
		tunnels.add(getTunnelLink(name, true));
		editTunnelLink(af, is11D);
		return name;
	}

	public void editTunnelLink(ActionForm af, boolean is11D) throws Exception {
		DynaBean link = getTunnelLink((String) PropertyUtils.getProperty(af, "name"), false);
		// Copies the form's readable properties onto the link; is11D is set afterwards, so it
		// replaces any value copied from the form.
		PropertyUtils.copyProperties(link, af);
		link.set("is11D", is11D);
	}

	public boolean isMoreAvailableIPSecEntry(Long id) {
		// maxIPSec is parsed from its string form, so it may be stored as a string or a number. A
		// limit of 1 allows exactly one policy.
		return records(id, "ipsecPolicy").size() < Integer.parseInt(String.valueOf(find(devices, "configurationId", id).get("maxIPSec")));
	}

	public boolean isMoreAvailableIPSecEntry(Long id, Long configurationId) {
		// True only when both configurations have room.
		return isMoreAvailableIPSecEntry(id) && isMoreAvailableIPSecEntry(configurationId);
	}

	public String getDeviceFw(Long id) {
		return (String) find(devices, "configurationId", id).get("firmware");
	}

	public Collection getIPSec11dIke(String userName, String zid, String mode, int ipsecIndex) {
		return select(records(Long.valueOf(zid), "ikePolicy"), "mode", mode);
	}

	public boolean isIkeMactch(String userName, int type, String ikeIndexStr, int forwardRuleSeq) {
		for (Object device : select(devices, "owner", userName)) {
			Collection rules = records((Long) ((DynaBean) device).get("configurationId"), "forwardRule");
			// Matching uses string form, so the int seq and type match stored numbers as well as
			// numeric strings.
			if (!select(select(select(rules, "seq", forwardRuleSeq), "type", type), "ikeIndex", ikeIndexStr).isEmpty())
				return true;
		}
		return false;
	}
}
