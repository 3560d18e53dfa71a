package com.telvetor.vantage.components.web.interfaces;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.LazyDynaBean;

public class Beans {
	public static DynaBean bean(Object... properties) {
		DynaBean bean = new LazyDynaBean();
		for (int i = 0; i < properties.length; i += 2)
			bean.set((String) properties[i], properties[i + 1]);
		return bean;
	}
}
