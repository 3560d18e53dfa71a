/*
 * Marker interface for device services; it adds no methods.
 */
package com.telvetor.vantage.components.web.interfaces.device;

import com.telvetor.vantage.components.web.interfaces.IService;

public interface IDeviceService extends IService {
}
