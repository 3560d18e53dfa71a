/*
 * Declares topology tree access: linking parent and child, adding and removing tree nodes, finding
 * a user's scope and the devices, ids or MACs in it, listing unmapped devices, and managing
 * topology icons tied to VPN files. Many lookups key on a user name or scope string, while node
 * deletion keys on a configuration id.
 */
package com.telvetor.vantage.components.web.interfaces.topology;

import com.telvetor.vantage.components.web.interfaces.IService;

import java.util.Collection;

import org.apache.commons.beanutils.DynaBean;

public interface ITreeService extends IService
{	
	public String testWS(String userName);
	
	public boolean addTopology(String parent, String child, String userName) throws Exception;
	
	public DynaBean getUserScope(String userName) throws Exception;	
	
	public Collection getAllTreeNodesByViewType(String userName) throws Exception;
	
	public Collection getUnMapDevicesByUID(String scope) throws Exception;
	
	public Collection getUnMapDevicesByViewType(String scope, String userName) throws Exception;	
	
	public boolean isAccountFolderExist(String userName) throws Exception;
	
	public boolean isCreator(String userName, String scope) throws Exception;
	
	public boolean isLoggedin(String userName) throws Exception;
	
	public boolean hasVpns(String userName) throws Exception;
	
	public void addTreeNode(DynaBean bean) throws Exception;
	
	public Collection addTreeNodesForDevices(Collection deviceColl, String scope)  throws Exception;
	
	public void deleteTreeNode(String configurationId) throws Exception;
	
	/**
	 * Unlike deleteTreeNode, this takes the user name as well as the configuration id, so the two
	 * calls are not interchangeable.
	 */
	public void removeTreeNode(String configurationId, String userName) throws Exception;
	
	public Collection getAllTreeNodesByTreeID(String rootID) throws Exception;
	
	public Collection getDeviceByScope(String userName) throws Exception;
	
	public Collection getDeviceIDByScope(String userName) throws Exception;
	
	public Collection getDeviceMACByScope(String userName, String landingView) throws Exception;
	
	public Collection getAccountNodesByUID(String userName) throws Exception;
	
	/**
	 * Returns an int for the icon created from a tree id and a VPN file name; removeTopoIcon later
	 * takes the icon name.
	 */
	public int createTopoIcon(String treeID, String vpnFileName) throws Exception;
	
	public boolean removeTopoIcon(String iconName) throws Exception;
}
