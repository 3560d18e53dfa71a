package com.telvetor.vantage.components.web.interfaces.config.vpn;

import com.telvetor.vantage.components.web.interfaces.config.IConfigurationService;

import java.util.Collection;

import org.apache.commons.beanutils.DynaBean;
import org.apache.struts.action.ActionForm;

/**
 * getIPSec11dIke and isIkeMactch declare no checked exceptions, unlike the other methods, so
 * implementations cannot throw checked exceptions from them.
 */
public interface IIPSecDetailService extends IConfigurationService {
	public DynaBean getTunnelLink(String name, boolean isAdd) throws Exception;
	
	/**
	 * Adding returns a String while editing returns nothing; both read the Struts form and branch
	 * on the is11D flag.
	 */
	public String addTunnelLink(ActionForm af, boolean is11D) throws Exception;
	
	public void editTunnelLink(ActionForm af, boolean is11D) throws Exception;
	
	public boolean isMoreAvailableIPSecEntry(Long id) throws Exception;
	
	/**
	 * Overload of the single-id check that also takes a configuration id.
	 */
	public boolean isMoreAvailableIPSecEntry(Long id, Long configurationId) throws Exception;
	
	public String getDeviceFw(Long id) throws Exception;
	
	/**
	 * Get all the supported IKEs for one IPsec, it consider 1. zld version in ZDP ; 2. IKE
	 * configurations which complies with the given IPsec
	 * 
	 * @param userName
	 *            String
	 * @param zid
	 *            String
	 * @param mode
	 *            String
	 * @param ipsecIndex
	 *            int
	 * @return Collection
	 */
	public Collection getIPSec11dIke(String userName, String zid, String mode, int ipsecIndex);
	
	/**
	 * Check whether forward rule is matched with current IKE configuration
	 * 
	 * @param userName
	 *            String
	 * @param type
	 *            int
	 * @param ikeIndexStr
	 *            String
	 * @param forwardRuleSeq
	 *            int
	 * @return boolean
	 */
	public boolean isIkeMactch(String userName, int type, String ikeIndexStr, int forwardRuleSeq);
}
