/*
 * Stand-in for ARUnit's model class DataType (host code, not served by any registry): a named type
 * with the type it is based on (null for none).
 */
package org.artop.arunit;

public abstract class DataType {

	private final String name;
	private final DataType baseType;

	protected DataType(String name, DataType baseType) {
		this.name = name;
		this.baseType = baseType;
	}

	public String getName() {
		return name;
	}

	public DataType getBaseType() {
		return baseType;
	}
}
