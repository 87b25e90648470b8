/*
 * Stand-in for ARUnit's model class SystemUnderTest (host code, not served by any registry): the AUTOSAR
 * system that ARUnit loads and hands to a generator.
 */
package org.artop.arunit;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class SystemUnderTest {

	private final EList<ComponentType> components = new BasicEList<ComponentType>();

	public EList<ComponentType> getComponents() {
		return components;
	}
}
