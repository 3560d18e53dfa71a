/*
 * Reads certificate info as a DynaBean, builds a CSR string from one and imports a certificate
 * file, returning a boolean.
 */
package com.telvetor.vantage.components.web.interfaces.system.ssl;

import com.telvetor.vantage.components.web.interfaces.system.ISystemService;

import org.apache.commons.beanutils.DynaBean;

public interface ICertificateMgrService extends ISystemService {
	public DynaBean getCertInfo();

	public String createCSR(DynaBean dynaBean);

	public boolean importCert(String filePath);
	
	
}
