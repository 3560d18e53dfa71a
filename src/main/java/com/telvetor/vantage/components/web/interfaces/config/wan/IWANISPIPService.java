/*
 * Adds no methods; it only inherits IConfigurationService for WAN ISP IP configuration.
 */
package com.telvetor.vantage.components.web.interfaces.config.wan;

import com.telvetor.vantage.components.web.interfaces.config.IConfigurationService;

public interface IWANISPIPService extends IConfigurationService {
}
