/*
 * Stand-in for ARUnit's model class Port (host code, not served by any registry): a named port
 * of a component, which adds itself to the component's ports.
 */
package org.artop.arunit;

import org.eclipse.emf.common.util.EList;

public abstract class Port {

	private final AtomicComponentType component;
	private final String name;

	protected Port(AtomicComponentType component, String name) {
		this.component = component;
		this.name = name;
		component.getPorts().add(this);
	}

	public AtomicComponentType getComponent() {
		return component;
	}

	public String getName() {
		return name;
	}

	public abstract EList<? extends PortItem> getItems();
}
