/*
 * Maintains the shared topology tree of beans linked by treeID and parentID, with type marking
 * account, folder or device nodes. An account node, found by the user's name, forms that user's
 * scope. Folders and device nodes sit beneath it, and device nodes point to devices through
 * configurationId. The class also records users seen by testWS, lists devices not yet placed in
 * the tree, and adds or removes icons attached to tree nodes.
 */
package com.telvetor.vantage.components.web.interfaces.topology;

import com.telvetor.vantage.components.web.interfaces.AbstractService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.beanutils.DynaBean;

public class TreeService extends AbstractService implements ITreeService {
	/**
	 * Counter for generated tree IDs, shared by all instances. Generated IDs are numeric strings
	 * starting at "1".
	 */
	private static int lastTreeID;
	private static List loggedIn = new ArrayList();

	public String testWS(String userName) {
		loggedIn.add(userName);
		return "Hello, " + userName;
	}

	public boolean addTopology(String parent, String child, String userName) {
		// Refused when the parent node does not exist or already has a child with that name.
		// Sibling names under one parent therefore stay unique.
		if (find(treeNodes, "treeID", parent) == null || find(select(treeNodes, "parentID", parent), "name", child) != null)
			return false;
		addTreeNode(bean("parentID", parent, "name", child, "type", "folder", "creator", userName));
		return true;
	}

	public DynaBean getUserScope(String userName) {
		return find(select(treeNodes, "type", "account"), "name", userName);
	}

	public Collection getAllTreeNodesByViewType(String userName) {
		// The user must have an account node, or getUserScope returns null here.
		return subtree((String) getUserScope(userName).get("treeID"));
	}

	public Collection getUnMapDevicesByUID(String scope) {
		return unmapped(select(devices, "owner", scope));
	}

	public Collection getUnMapDevicesByViewType(String scope, String userName) {
		return unmapped(select(select(devices, "owner", userName), "model", scope));
	}

	private List unmapped(List found) {
		for (Object node : treeNodes)
			found.remove(find(found, "configurationId", ((DynaBean) node).get("configurationId")));
		return found;
	}

	public boolean isAccountFolderExist(String userName) {
		return getUserScope(userName) != null;
	}

	public boolean isCreator(String userName, String scope) {
		return !select(select(treeNodes, "treeID", scope), "creator", userName).isEmpty();
	}

	public boolean isLoggedin(String userName) {
		return loggedIn.contains(userName);
	}

	public boolean hasVpns(String userName) {
		return find(tunnels, "userName", userName) != null;
	}

	public void addTreeNode(DynaBean bean) {
		// A treeID supplied by the caller is kept, so the counter numbers only the nodes that lack
		// one.
		if (bean.get("treeID") == null)
			bean.set("treeID", String.valueOf(++lastTreeID));
		treeNodes.add(bean);
	}

	public Collection addTreeNodesForDevices(Collection deviceColl, String scope) {
		List nodes = new ArrayList();
		for (Object id : deviceColl) {
			// Every id must belong to a registered device, because its name and owner are read
			// here. The node's creator is the device owner.
			DynaBean device = find(devices, "configurationId", id);
			DynaBean node = bean("parentID", scope, "name", device.get("name"), "type", "device", "creator",
					device.get("owner"), "configurationId", id);
			addTreeNode(node);
			nodes.add(node);
		}
		return nodes;
	}

	public void deleteTreeNode(String configurationId) {
		// configurationId is compared in string form, so "401" matches a stored Long 401.
		treeNodes.removeAll(select(treeNodes, "configurationId", configurationId));
	}

	public void removeTreeNode(String configurationId, String userName) {
		// Only nodes created by this user are removed.
		treeNodes.removeAll(select(select(treeNodes, "configurationId", configurationId), "creator", userName));
	}

	public Collection getAllTreeNodesByTreeID(String rootID) {
		return subtree(rootID);
	}

	public Collection getDeviceByScope(String userName) {
		// Like getAllTreeNodesByViewType, this needs an account node for the user.
		return devicesUnder((String) getUserScope(userName).get("treeID"));
	}

	public Collection getDeviceIDByScope(String userName) {
		return values(getDeviceByScope(userName), "configurationId");
	}

	public Collection getDeviceMACByScope(String userName, String landingView) {
		Collection found = getDeviceByScope(userName);
		// A null landingView keeps all devices; otherwise only devices whose model equals it are
		// kept.
		return values(landingView == null ? found : select(found, "model", landingView), "mac");
	}

	public Collection getAccountNodesByUID(String userName) {
		return select(select(treeNodes, "type", "account"), "creator", userName);
	}

	public int createTopoIcon(String treeID, String vpnFileName) {
		icons.add(bean("iconName", vpnFileName, "treeID", treeID));
		// Returns the list size after the add, which is the new icon's 1-based position.
		return icons.size();
	}

	public boolean removeTopoIcon(String iconName) {
		return icons.removeAll(select(icons, "iconName", iconName));
	}
}
