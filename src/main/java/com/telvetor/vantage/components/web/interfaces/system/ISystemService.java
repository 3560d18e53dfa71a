/*
 * Marker interface for system services; it adds no methods.
 */
package com.telvetor.vantage.components.web.interfaces.system;

import com.telvetor.vantage.components.web.interfaces.IService;

public interface ISystemService extends IService {
}
