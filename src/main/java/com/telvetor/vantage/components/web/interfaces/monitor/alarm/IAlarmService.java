/*
 * Declares alarm handling: responding to and clearing alarms either by a collection of ids or by a
 * DynaBean search condition with a user id, reporting, and querying current and history alarms.
 * Queries come in pairs, a count call plus a fetch with start and stop indexes, which lets a
 * caller page through large result sets.
 */
package com.telvetor.vantage.components.web.interfaces.monitor.alarm;

import com.telvetor.vantage.components.web.interfaces.monitor.IMonitorService;

import java.util.Collection;

import org.apache.commons.beanutils.DynaBean;

public interface IAlarmService extends IMonitorService 
{
	//-- Respond Alarm
	public void respondAlarm(Collection recordIds, String userName)
			throws Exception;

	public void respondAllByCondition(DynaBean searchCriteria, long userId,
			String userName) throws Exception;

	//-- Clear Alarm
	public void clearAlarm(Collection alarmIDs) throws Exception;

	public void clearAlarmByCondition(DynaBean alarmParam, long userId)
			throws Exception;
	
	//-- Landing Page - Report Alert
	public void reportAlarm(DynaBean searchCriteria, long userId) throws Exception;
	
	//-- Landing Page - History Alert
	public void reportAlarmDevice(DynaBean searchCriteria, long userId, String param) throws Exception;
	
	//-- servers
	public Collection getMonitorAccountAll() throws Exception;
	
	public Collection getAlarmAll(boolean bRefresh) throws Exception;

	//-- Landing Page - Current Alarm 
	public Collection getCurrentAlarmByConditions(DynaBean searchCriteria) throws Exception;
	
	public long getMaxAlarmID(DynaBean searchCriteria, int proc) throws Exception;

	public long getAlarmCountByConditions(DynaBean searchCriteria, long userId) throws Exception;

	//-- Landing Page - History Alarm
	public Collection getHisAlarmByConditions(DynaBean searchCriteria) throws Exception;
	
	public long getHisAlarmCountByConditions(DynaBean searchCriteria, long userId) throws Exception;

	/**
	 * Uses the same criteria and user id as getAlarmCountByConditions, so that count can bound
	 * intIndexStart and intIndexStop.
	 */
	public Collection getAlarmByConditions(DynaBean searchCriteria, long userId, long intIndexStart, long intIndexStop) throws Exception;
	
	/**
	 * Pairs with getHisAlarmCountByConditions in the same way for history alarms.
	 */
	public Collection getHisAlarmByConditions(DynaBean searchCriteria, long userId, long intIndexStart, long intIndexStop) throws Exception;
}
