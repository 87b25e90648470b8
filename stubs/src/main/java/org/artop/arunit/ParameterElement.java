/*
 * Stand-in for ARUnit's model class ParameterElement (host code, not served by any registry): a named,
 * typed parameter (coding value).
 */
package org.artop.arunit;

public class ParameterElement {

	private final String name;
	private final DataType type;

	public ParameterElement(String name, DataType type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public DataType getType() {
		return type;
	}
}
