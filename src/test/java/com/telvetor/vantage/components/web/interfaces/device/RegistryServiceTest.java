package com.telvetor.vantage.components.web.interfaces.device;

import static com.telvetor.vantage.components.web.interfaces.Beans.bean;
import static org.junit.Assert.*;

import com.telvetor.vantage.components.web.interfaces.device.registry.RegistryService;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.beanutils.DynaBean;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RegistryServiceTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	RegistryService registry = new RegistryService();

	@Test
	public void manualRegisterRefusesATakenSerialNumber() throws Exception {
		assertEquals(1, registry.manualRegister(bean("serialNum", "R1", "owner", "reg"), "201").size());
		assertTrue(registry.manualRegister(bean("serialNum", "R1"), "202").isEmpty());
		assertTrue(registry.getOwner().contains("reg"));
	}

	@Test
	public void xmlImportRegistersEachDeviceAndReportsRefusedOnes() throws Exception {
		File xml = folder.newFile("devices.xml");
		Files.write(xml.toPath(), ("<devices><device serialNum=\"R2\" model=\"M70\"/><device serialNum=\"R2\"/>"
				+ "<device serialNum=\"R3\"/></devices>").getBytes());
		Collection info = new ArrayList();
		Collection c = registry.xmlImportRegister(Long.valueOf(210), new ArrayList(), "importer", xml.getPath(), info);
		assertEquals(2, c.size());
		assertEquals(1, info.size());
		DynaBean last = (DynaBean) c.toArray()[1];
		assertEquals(Long.valueOf(211), last.get("configurationId"));
		assertEquals("importer", last.get("owner"));
	}
}
