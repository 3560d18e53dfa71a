/*
 * Declares firmware upgrade calls: gathering devices with their firmware lists as DynaBeans, by
 * type view, serial numbers or configuration id, then upgrading at once or through a scheduler.
 * Scheduled tasks are listed and deleted with a user name, and removeFromScheduler drops a device
 * by serial number.
 */
package com.telvetor.vantage.components.web.interfaces.device.firmware;

import com.telvetor.vantage.components.web.interfaces.device.IDeviceService;

import java.util.Collection;

import org.apache.commons.beanutils.DynaBean;

public interface IFirmwareUpgradeService extends IDeviceService {
	
	public DynaBean getDeviceAndFirmwaresByType(
			String userName, String landingView, String serialnums) throws Exception;
	
	public DynaBean getDeviceAndFirmwaresByID(long configurationId) throws Exception;
	
	public DynaBean getDeviceAndFirmwaresInTypeView(
			String deviceNum, String deviceIds, String userName) throws Exception;
	
	/**
	 * Returns a boolean and also declares Exception, so callers must handle both a false return
	 * and a thrown failure.
	 */
	public boolean UpgradeDeviceWithFW(DynaBean dynaBean , Collection colls, String userName, String inputIP) throws Exception;
	
	public boolean UpgradeFWScheduler(DynaBean dynaBean, Collection colls, String userName, String inputIPS, Long id) throws Exception;
	
	public DynaBean getScheduler(Long rowId) throws Exception;
	public Collection deleteSchedulers(Collection c,String userName) throws Exception;
	public Collection getAllScheduler(String userName);
	public Collection getScheduledTaskById(Long id,String userName);
	public Collection getFirmwaresColl(String serialNum, String userName);
	public boolean removeFromScheduler(String serialNum, String userName) throws Exception;
}
