/*
 * Marker interface for config services; it adds nothing to IService.
 */
package com.telvetor.vantage.components.web.interfaces.config;

import com.telvetor.vantage.components.web.interfaces.IService;

public interface IConfigService extends IService {
}
