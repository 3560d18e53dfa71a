/*
 * Declares VPN monitoring calls: tunnel summaries and topology icons per user name, normal or
 * forced tunnel removal, and saving an icon's left and top position; one lookup keys icons by
 * device id.
 */
package com.telvetor.vantage.components.web.interfaces.monitor.vpn;

import com.telvetor.vantage.components.web.interfaces.IService;

import java.util.Collection;

public interface IVPNMonitorService extends IService {
	public Collection getAllTunnelSummaryByUID(String userName) throws Exception;
	public Collection getTopoIconByUID(String userName) throws Exception;
	public void deleteTunnelLink(String userName) throws Exception;
	public void forceDeleteTunnel(String userName) throws Exception;
	public void updateTopoIconInfoPos(String userName, int left, int top) throws Exception;
	public Collection getTopoIconByDeviceId(String deviceId) throws Exception;
}
