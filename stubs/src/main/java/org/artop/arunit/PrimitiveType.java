/*
 * Stand-in for ARUnit's model class PrimitiveType (host code, not served by any registry): a type of a
 * given bit size, based on no other.
 */
package org.artop.arunit;

public class PrimitiveType extends DataType {

	private final int bitSize;

	public PrimitiveType(String name, int bitSize) {
		super(name, null);
		this.bitSize = bitSize;
	}

	public int getBitSize() {
		return bitSize;
	}
}
