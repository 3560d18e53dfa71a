/*
 * Keeps each service's data in static, process-wide collections, so every service instance reads
 * and writes the same state. Per-device settings live in configurations, which maps a
 * configuration id to a map of named sections or record lists; these are created empty the first
 * time they are read. Shared lists hold devices, tree nodes, tunnels, icons and certificates as
 * dynamic beans. The helpers filter these lists by comparing property values in string form, and
 * walk the node tree by its parent links.
 */
package com.telvetor.vantage.components.web.interfaces;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.LazyDynaBean;

public abstract class AbstractService implements IService {
	/**
	 * Maps a configuration id to that configuration's map from section name to bean or record
	 * list.
	 */
	public static Map configurations = new HashMap();
	public static List devices = new ArrayList();
	public static List treeNodes = new ArrayList();
	public static List tunnels = new ArrayList();
	public static List icons = new ArrayList();
	public static List certificates = new ArrayList();

	/**
	 * Builds a bean from alternating name and value arguments, so bean("a", 1, "b", 2) sets a to 1
	 * and b to 2; the arguments must come in pairs, with each name a String.
	 */
	public static DynaBean bean(Object... properties) {
		DynaBean bean = new LazyDynaBean();
		for (int i = 0; i < properties.length; i += 2)
			bean.set((String) properties[i], properties[i + 1]);
		return bean;
	}

	public Map configuration(Long id) {
		if (!configurations.containsKey(id))
			configurations.put(id, new HashMap());
		return (Map) configurations.get(id);
	}

	public DynaBean section(Long id, String name) {
		if (!configuration(id).containsKey(name))
			configuration(id).put(name, new LazyDynaBean());
		return (DynaBean) configuration(id).get(name);
	}

	public List records(Long id, String name) {
		if (!configuration(id).containsKey(name))
			configuration(id).put(name, new ArrayList());
		return (List) configuration(id).get(name);
	}

	public void setRecord(List records, DynaBean record) {
		Object index = record.get("index");
		// A record without an index yields -1 and is appended. An index outside 0..size-1 is also
		// appended, so index 5 on a two-record list adds a third record.
		int i = index == null ? -1 : Integer.parseInt(index.toString());
		if (i >= 0 && i < records.size())
			records.set(i, record);
		else
			records.add(record);
	}

	public boolean swap(List records, int index, int to) {
		// Returns false and leaves the list unchanged when the target is off the list, as when the
		// first record is moved up to -1.
		if (to < 0 || to >= records.size())
			return false;
		Collections.swap(records, index, to);
		return true;
	}

	public DynaBean find(Collection beans, String property, Object value) {
		List found = select(beans, property, value);
		return found.isEmpty() ? null : (DynaBean) found.get(0);
	}

	public List select(Collection beans, String property, Object value) {
		List found = new ArrayList();
		// Comparing String.valueOf forms lets the integer 7 match the string "7", and lets a
		// missing property match a null value.
		for (Object bean : beans)
			if (String.valueOf(((DynaBean) bean).get(property)).equals(String.valueOf(value)))
				found.add(bean);
		return found;
	}

	public List values(Collection beans, String property) {
		List values = new ArrayList();
		for (Object bean : beans)
			values.add(((DynaBean) bean).get(property));
		return values;
	}

	public List subtree(String treeID) {
		List nodes = select(treeNodes, "treeID", treeID);
		// The list grows while it is looped over, so each child that is added gets visited in
		// turn. The result is the node followed by all its descendants in breadth-first order, or
		// empty if treeID matches no node.
		for (int i = 0; i < nodes.size(); i++)
			nodes.addAll(select(treeNodes, "parentID", ((DynaBean) nodes.get(i)).get("treeID")));
		return nodes;
	}

	public List devicesUnder(String treeID) {
		List found = new ArrayList();
		// Maps each device-type node in the subtree to the registered device that has the same
		// configurationId.
		for (Object node : select(subtree(treeID), "type", "device"))
			found.add(find(devices, "configurationId", ((DynaBean) node).get("configurationId")));
		return found;
	}
}
