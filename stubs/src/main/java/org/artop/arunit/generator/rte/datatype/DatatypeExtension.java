/*
 * Stand-in for ARUnit's DatatypeExtension (host code, not served by any registry): holds how array
 * types are passed (as a pointer to the base type, or not) while RTE code is rendered.
 */
package org.artop.arunit.generator.rte.datatype;

public class DatatypeExtension {

	private boolean arrayBaseTypePassing;

	public void setArrayBaseTypePassing(boolean arrayBaseTypePassing) {
		this.arrayBaseTypePassing = arrayBaseTypePassing;
	}
}
