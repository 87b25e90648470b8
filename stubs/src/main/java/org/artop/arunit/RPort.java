/*
 * Stand-in for ARUnit's model class RPort (host code, not served by any registry): a port
 * holding R-port items.
 */
package org.artop.arunit;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class RPort extends Port {

	private final EList<RPortItem> items = new BasicEList<RPortItem>();

	public RPort(AtomicComponentType component, String name) {
		super(component, name);
	}

	@Override
	public EList<RPortItem> getItems() {
		return items;
	}
}
