package com.telvetor.vantage.components.web.interfaces.config.nat;

import com.telvetor.vantage.components.web.interfaces.config.IConfigService;

import org.apache.commons.beanutils.DynaBean;

/**
 * Extends IConfigService rather than IConfigurationService. isFullFeatureExist returns an int, not
 * a boolean, so callers compare its value.
 */
public interface IConfigNATService extends IConfigService {

	/**
	 * Determine the model of NAT service is full feature or restricted feature. 
	 * @param id
	 * @throws Exception
	 */
	public int isFullFeatureExist(Long id) throws Exception;
	
	/**
	 * For UI dynamicly dispaly and hidden NAT item.
	 * @param id
	 * @param ftype
	 * @throws Exception 
	 */
	public DynaBean getNATConfig (Long id, int ftype) throws Exception;
	
	/**
	 * Edit and save NAT config
	 * @param dynaBean
	 * @param id
	 * @param type
	 * @throws Exception
	 */
	public void editNAT(DynaBean dynaBean, Long id, int type) throws Exception;
}
