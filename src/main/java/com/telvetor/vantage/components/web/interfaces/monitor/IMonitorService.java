/*
 * Marker interface for monitor services; it adds no methods.
 */
package com.telvetor.vantage.components.web.interfaces.monitor;

import com.telvetor.vantage.components.web.interfaces.IService;

public interface IMonitorService extends IService {
}
