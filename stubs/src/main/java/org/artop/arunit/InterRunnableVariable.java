/*
 * Stand-in for ARUnit's model class InterRunnableVariable (host code, not served by any registry): a
 * typed variable shared by runnables, accessed explicitly or implicitly.
 */
package org.artop.arunit;

public class InterRunnableVariable {

	private final String name;
	private final DataType type;
	private final boolean explicit;

	public InterRunnableVariable(String name, DataType type, boolean explicit) {
		this.name = name;
		this.type = type;
		this.explicit = explicit;
	}

	public String getName() {
		return name;
	}

	public DataType getType() {
		return type;
	}

	public boolean isExplicit() {
		return explicit;
	}
}
