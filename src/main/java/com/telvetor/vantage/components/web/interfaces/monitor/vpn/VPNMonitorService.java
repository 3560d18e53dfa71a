/*
 * Lists and removes a user's tunnels in the shared tunnel list, and finds topology icons through
 * tree nodes. Icons are linked to nodes by treeID, so a user's icons are the ones on nodes that
 * user created.
 */
package com.telvetor.vantage.components.web.interfaces.monitor.vpn;

import com.telvetor.vantage.components.web.interfaces.AbstractService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.beanutils.DynaBean;

public class VPNMonitorService extends AbstractService implements IVPNMonitorService {
	public Collection getAllTunnelSummaryByUID(String userName) {
		return select(tunnels, "userName", userName);
	}

	public Collection getTopoIconByUID(String userName) {
		return iconsOf(select(treeNodes, "creator", userName));
	}

	private List iconsOf(List nodes) {
		List found = new ArrayList();
		for (Object node : nodes)
			found.addAll(select(icons, "treeID", ((DynaBean) node).get("treeID")));
		return found;
	}

	public void deleteTunnelLink(String userName) {
		// Removes only the user's tunnels whose status is "down"; forceDeleteTunnel removes all of
		// them.
		tunnels.removeAll(select(getAllTunnelSummaryByUID(userName), "status", "down"));
	}

	public void forceDeleteTunnel(String userName) {
		tunnels.removeAll(getAllTunnelSummaryByUID(userName));
	}

	public void updateTopoIconInfoPos(String userName, int left, int top) {
		// Every icon of the user is given the same position.
		for (Object icon : getTopoIconByUID(userName)) {
			((DynaBean) icon).set("left", left);
			((DynaBean) icon).set("top", top);
		}
	}

	public Collection getTopoIconByDeviceId(String deviceId) {
		// configurationId is matched in string form, so a string id finds nodes that hold a Long.
		return iconsOf(select(treeNodes, "configurationId", deviceId));
	}
}
