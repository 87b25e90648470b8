/*
 * Stand-in for ARUnit's model class ArrayType (host code, not served by any registry): an array of a
 * given length, based on its element type.
 */
package org.artop.arunit;

public class ArrayType extends DataType {

	private final int length;

	public ArrayType(String name, DataType elementType, int length) {
		super(name, elementType);
		this.length = length;
	}

	public int getLength() {
		return length;
	}
}
