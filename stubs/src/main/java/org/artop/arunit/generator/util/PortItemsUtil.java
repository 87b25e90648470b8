/*
 * Stand-in for ARUnit's PortItemsUtil (host code, not served by any registry): the items of all
 * ports of a component, in port order.
 */
package org.artop.arunit.generator.util;

import java.util.ArrayList;
import java.util.List;

import org.artop.arunit.AtomicComponentType;
import org.artop.arunit.ComponentType;
import org.artop.arunit.Port;
import org.artop.arunit.PortItem;

public class PortItemsUtil {

	public List<PortItem> allPortItems(ComponentType component) {
		List<PortItem> items = new ArrayList<PortItem>();
		if (component instanceof AtomicComponentType) {
			for (Port port : ((AtomicComponentType) component).getPorts()) {
				items.addAll(port.getItems());
			}
		}
		return items;
	}
}
