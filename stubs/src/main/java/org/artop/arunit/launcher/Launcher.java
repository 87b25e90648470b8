/*
 * Stand-in for ARUnit's command line (the host, not served by any registry), doing its part and no
 * more: java ... Launcher <generator class> -name value ...
 * It binds every parameter as a named string constant and the model's release (major version from
 * -autosar_release, 4 by default) as @Named("_autosarRelease"), injects the generator with its
 * module (<generator class>Module) and calls generate() on the example system, where ARUnit would
 * load the AUTOSAR model.
 */
package org.artop.arunit.launcher;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Module;
import com.google.inject.name.Names;

import java.util.Properties;

import org.artop.aal.common.metamodel.AutosarMetaModelVersionData;
import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.arunit.generator.Generator;

public class Launcher {

	public static void main(String[] args) throws Exception {
		Properties parameters = new Properties();
		for (int i = 1; i + 1 < args.length; i += 2) {
			parameters.setProperty(args[i].substring(1), args[i + 1]);
		}
		int major = Integer.parseInt(parameters.getProperty("autosar_release", "4"));
		AutosarReleaseDescriptor release = new AutosarReleaseDescriptor(new AutosarMetaModelVersionData(major));
		Module generatorModule = (Module) Class.forName(args[0] + "Module").getDeclaredConstructor().newInstance();
		Module parameterModule = new AbstractModule() {
			@Override
			protected void configure() {
				Names.bindProperties(binder(), parameters);
				bind(AutosarReleaseDescriptor.class).annotatedWith(Names.named("_autosarRelease")).toInstance(release);
			}
		};
		Generator generator = (Generator) Guice.createInjector(generatorModule, parameterModule)
				.getInstance(Class.forName(args[0]));
		generator.generate(ExampleSystem.create());
	}
}
