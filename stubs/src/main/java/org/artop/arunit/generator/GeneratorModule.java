/*
 * Stand-in for ARUnit's GeneratorModule (host code, not served by any registry): the Guice module
 * of a generator, whose own bindings go into makeBindings().
 */
package org.artop.arunit.generator;

import com.google.inject.AbstractModule;

public class GeneratorModule extends AbstractModule {

	@Override
	protected void configure() {
		makeBindings();
	}

	protected void makeBindings() {
	}
}
