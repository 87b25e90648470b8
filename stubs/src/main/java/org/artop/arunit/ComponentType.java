/*
 * Stand-in for ARUnit's model class ComponentType (host code, not served by any registry): a component
 * type with its AUTOSAR package path, name, prototype name and runnables.
 */
package org.artop.arunit;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class ComponentType {

	private final String packagePath;
	private final String name;
	private String prototypeName;
	private final EList<Runnable> runnables = new BasicEList<Runnable>();

	public ComponentType(String packagePath, String name) {
		this.packagePath = packagePath;
		this.name = name;
	}

	public String getPackagePath() {
		return packagePath;
	}

	public String getName() {
		return name;
	}

	public String getPrototypeName() {
		return prototypeName;
	}

	public void setPrototypeName(String prototypeName) {
		this.prototypeName = prototypeName;
	}

	public EList<Runnable> getRunnables() {
		return runnables;
	}
}
