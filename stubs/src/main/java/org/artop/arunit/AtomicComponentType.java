/*
 * Stand-in for ARUnit's model class AtomicComponentType (host code, not served by any registry): a
 * component type with ports.
 */
package org.artop.arunit;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class AtomicComponentType extends ComponentType {

	private final EList<Port> ports = new BasicEList<Port>();

	public AtomicComponentType(String packagePath, String name) {
		super(packagePath, name);
	}

	public EList<Port> getPorts() {
		return ports;
	}
}
