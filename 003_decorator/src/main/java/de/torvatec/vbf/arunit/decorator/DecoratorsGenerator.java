/*
 * Writes base-decorator C++ header and source files for each atomic component of a system under
 * test, taking the file contents from an injected generator. The output directory and an on/off
 * switch come from named injected parameters, and with the switch unset no files are written.
 */
package de.torvatec.vbf.arunit.decorator;

import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.google.inject.name.Named;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.function.Consumer;

import org.artop.arunit.AtomicComponentType;
import org.artop.arunit.ComponentType;
import org.artop.arunit.SystemUnderTest;
import org.artop.arunit.generator.Generator;
import org.artop.arunit.generator.util.FileUtil;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xtext.xbase.lib.Extension;

public class DecoratorsGenerator implements Generator {

	public final static String PARAM_OUTPUT_PATH = "gmock_ext_decorators_output_path";
	public final static String PARAM_BASE_DECORATOR = "gmock_ext_base_decorator";

	@Inject
	@Named(PARAM_OUTPUT_PATH)
	private String outputPath;

	/**
	 * Optional binding: when no value is bound, the field keeps Java's default false, so generate
	 * writes no files.
	 */
	@Inject(optional=true)
	@Named(PARAM_BASE_DECORATOR)
	private boolean generateBaseDecorator;
	
	@Inject
	private @Extension BaseDecoratorGenerator baseDecoratorGenerator;

	
	protected String createDir(final String name) {
		File dir = new File(name);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// Returns the absolute path with a trailing slash, and an existing directory is left as it
		// is.
		return dir.getAbsolutePath() + "/";
	}
	
	@Override
	public void generate(SystemUnderTest sysUnderTest) throws FileNotFoundException {
		EList<ComponentType> components = sysUnderTest.getComponents();

		// Keeps only atomic component types, so other component kinds get no decorator files.
		Iterable<AtomicComponentType> atomicComponents = Iterables.filter(components, AtomicComponentType.class);
		atomicComponents.forEach(new Consumer<AtomicComponentType>() {

			@Override
			public void accept(final AtomicComponentType swc) {
				if (generateBaseDecorator) {
					createDir(outputPath);
					// For a component named X this gives outputPath/Rte_X_BaseDecorator.h here and
					// outputPath/Rte_X_BaseDecorator.cpp below.
					String cn = outputPath + "/Rte_" + swc.getName();
					String h_filename = cn + "_BaseDecorator.h";
					final CharSequence _header = baseDecoratorGenerator.generateHeader(swc);
					FileUtil.writeStringIntoFile(h_filename, _header);

					cn = outputPath + "/Rte_" + swc.getName();
					String c_filename = cn + "_BaseDecorator.cpp";
					final CharSequence _source = baseDecoratorGenerator.generateSource(swc);
					FileUtil.writeStringIntoFile(c_filename, _source);
				}

			}

		});
	}

}
