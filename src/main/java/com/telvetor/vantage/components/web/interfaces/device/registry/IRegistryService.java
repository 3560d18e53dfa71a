/*
 * Declares device registration: manual entry from a DynaBean, XML or file import from a path, and
 * owner listing, each returning a Collection for the caller to read.
 */
package com.telvetor.vantage.components.web.interfaces.device.registry;

import com.telvetor.vantage.components.web.interfaces.device.IDeviceService;

import java.util.Collection;

import org.apache.commons.beanutils.DynaBean;

public interface IRegistryService extends IDeviceService {
	
	public Collection manualRegister(DynaBean bean, String strConfigurationId)
			throws Exception;
	
	public Collection xmlImportRegister(Long id, Collection c, String userName, String filePath, Collection infoColl)
			throws Exception;
	
	public Collection  getOwner() throws Exception;
	
	public Collection importDevice(DynaBean dynaBean, String filePath) throws Exception ;
	}
