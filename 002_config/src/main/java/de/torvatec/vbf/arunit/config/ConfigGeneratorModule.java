/*
 * Guice module that binds both named booleans, "gmock_decorator_flat" and "gmock_flat", to true,
 * so the injected gmock generators receive the flat setting.
 */
package de.torvatec.vbf.arunit.config;

import com.google.inject.name.Names;

import org.artop.arunit.generator.GeneratorModule;

public class ConfigGeneratorModule extends GeneratorModule {
	private Boolean DO_FLAT = new Boolean(true);
	@Override
	protected void makeBindings() {
		bind(boolean.class).annotatedWith(Names.named("gmock_decorator_flat")).toInstance(DO_FLAT);
		bind(boolean.class).annotatedWith(Names.named("gmock_flat")).toInstance(DO_FLAT);
	}

}
