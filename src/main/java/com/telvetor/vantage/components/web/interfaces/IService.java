/*
 * Marker interface shared by all services; it declares no methods.
 */
package com.telvetor.vantage.components.web.interfaces;

public interface IService {
}
