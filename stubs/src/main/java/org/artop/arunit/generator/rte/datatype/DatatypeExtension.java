/*
 * Stand-in for ARUnit's DatatypeExtension (host code, not served by any registry): holds how array
 * types are passed (as a pointer to the base type, or not) while RTE code is rendered. One instance
 * per injector, so that the renderers read what a generator sets.
 */
package org.artop.arunit.generator.rte.datatype;

import com.google.inject.Singleton;

@Singleton
public class DatatypeExtension {

	private boolean arrayBaseTypePassing;

	public void setArrayBaseTypePassing(boolean arrayBaseTypePassing) {
		this.arrayBaseTypePassing = arrayBaseTypePassing;
	}

	public boolean isArrayBaseTypePassing() {
		return arrayBaseTypePassing;
	}
}
