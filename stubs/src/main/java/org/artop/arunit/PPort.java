/*
 * Stand-in for ARUnit's model class PPort (host code, not served by any registry): a port
 * holding P-port items.
 */
package org.artop.arunit;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class PPort extends Port {

	private final EList<PPortItem> items = new BasicEList<PPortItem>();

	public PPort(AtomicComponentType component, String name) {
		super(component, name);
	}

	@Override
	public EList<PPortItem> getItems() {
		return items;
	}
}
