/*
 * Stand-in for ARUnit's model class Runnable (host code, not served by any registry): a runnable entity
 * with the inter-runnable variables it reads and writes.
 */
package org.artop.arunit;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class Runnable {

	private final String name;
	private final EList<InterRunnableVariable> readVariables = new BasicEList<InterRunnableVariable>();
	private final EList<InterRunnableVariable> writtenVariables = new BasicEList<InterRunnableVariable>();

	public Runnable(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public EList<InterRunnableVariable> getReadVariables() {
		return readVariables;
	}

	public EList<InterRunnableVariable> getWrittenVariables() {
		return writtenVariables;
	}
}
