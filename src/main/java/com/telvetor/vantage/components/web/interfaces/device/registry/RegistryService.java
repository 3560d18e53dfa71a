/*
 * Registers devices into the shared device list, one per serial number. A device comes either from
 * a bean or from a device element of an XML file, whose attributes become bean properties. Each
 * registered device gets a configurationId. XML import hands out consecutive ids from the given
 * start, moving on only when a device is accepted, and reports rejected duplicates as messages.
 */
package com.telvetor.vantage.components.web.interfaces.device.registry;

import com.telvetor.vantage.components.web.interfaces.AbstractService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.LazyDynaBean;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class RegistryService extends AbstractService implements IRegistryService {
	public Collection manualRegister(DynaBean bean, String strConfigurationId) {
		List registered = new ArrayList();
		// A serial number that is already present rejects the bean, and the result is then an
		// empty list, not null.
		if (find(devices, "serialNum", bean.get("serialNum")) == null) {
			bean.set("configurationId", Long.valueOf(strConfigurationId));
			devices.add(bean);
			registered.add(bean);
		}
		return registered;
	}

	public Collection xmlImportRegister(Long id, Collection c, String userName, String filePath, Collection infoColl)
			throws Exception {
		NodeList elements = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(filePath)
				.getElementsByTagName("device");
		// Example: starting at 210 with R2, R1 (already taken) and R3, R2 gets 210 and R3 gets
		// 211.
		long next = id.longValue();
		for (int i = 0; i < elements.getLength(); i++) {
			DynaBean device = new LazyDynaBean();
			NamedNodeMap attributes = elements.item(i).getAttributes();
			for (int a = 0; a < attributes.getLength(); a++)
				device.set(attributes.item(a).getNodeName(), attributes.item(a).getNodeValue());
			device.set("owner", userName);
			Collection registered = manualRegister(device, String.valueOf(next));
			if (registered.isEmpty())
				infoColl.add("Serial number " + device.get("serialNum") + " is already registered");
			else
				next++;
			c.addAll(registered);
		}
		return c;
	}

	public Collection getOwner() {
		// The LinkedHashSet drops duplicate owners and keeps the order in which they were first
		// seen.
		return new LinkedHashSet(values(devices, "owner"));
	}

	public Collection importDevice(DynaBean dynaBean, String filePath) throws Exception {
		// Messages about duplicate serial numbers go to a fresh list that is not returned.
		return xmlImportRegister((Long) dynaBean.get("configurationId"), new ArrayList(), (String) dynaBean.get("owner"),
				filePath, new ArrayList());
	}
}
