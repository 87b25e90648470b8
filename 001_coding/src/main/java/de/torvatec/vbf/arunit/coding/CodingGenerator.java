/*
 * Generates C++ coding classes for RTE mocks. generate parses the CAF file at the injected path
 * once and picks the first series whose name equals the configured series name. Then, for each
 * atomic component of the system under test, it builds a SwcCodingModel and writes its header and
 * source text as <className>.h and <className>.cpp under the output path. The parsed model, the
 * chosen series and the AUTOSAR release are shared by every component, and a component's header is
 * always written before its source.
 */
package de.torvatec.vbf.arunit.coding;

import com.google.common.base.Objects;
import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.google.inject.name.Named;

import de.torvatec.vbf.arunit.coding.model.CodingModel;
import de.torvatec.vbf.arunit.coding.model.MainSeries;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.function.Consumer;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.arunit.AtomicComponentType;
import org.artop.arunit.ComponentType;
import org.artop.arunit.SystemUnderTest;
import org.artop.arunit.generator.Generator;
import org.artop.arunit.generator.util.FileUtil;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xtext.xbase.lib.Exceptions;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;

public class CodingGenerator implements Generator {

	// Constants for the parameters of this generator.
	public final static String PARAM_OUTPUT_PATH = "gmock_coding_output_path";
	/**
	 * Keys under which the CAF file path and the name of the series to extract are injected.
	 */
	public final static String PARAM_CAF_PATH = "caf_path";
	public final static String PARAM_CAF_MAIN_SERIES = "caf_main_series";

	// The injected parameter values.
	// //////////////////////////////////////////

	@Inject
	@Named(PARAM_OUTPUT_PATH)
	private String outputPath;

	@Inject
	@Named(PARAM_CAF_PATH)
	private String cafPath;

	@Inject
	@Named(PARAM_CAF_MAIN_SERIES)
	private String mainSeriesName;

	/**
	 * Release descriptor handed unchanged to every SwcCodingModel built below.
	 */
	@Inject
	@Named("_autosarRelease")
	private AutosarReleaseDescriptor autosarRelease;

	@Inject
	@Extension
	private HeaderGenerator headerGenerator;

	@Inject
	@Extension
	private SourceGenerator cppGenerator;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void generate(SystemUnderTest systemUnderTest) throws FileNotFoundException {
		try {
			final CodingModel model = Parser.parse(this.cafPath, false);
			List<MainSeries> _series = model.getSeries();
			final Functions.Function1<MainSeries, Boolean> _function = new Functions.Function1<MainSeries, Boolean>() {
				@Override
				public Boolean apply(final MainSeries s) {
					String _name = s.getName();
					return Boolean.valueOf(Objects.equal(_name, CodingGenerator.this.mainSeriesName));
				}
			};
			// findFirst yields null when no series matches, and when names repeat the earliest
			// series in list order wins; Objects.equal also matches a null series name against a
			// null setting.
			final MainSeries mainSeries = IterableExtensions.findFirst(_series, _function);
			boolean _equals = Objects.equal(mainSeries, null);
			// Stopping here means no file is written for any component when the series is missing.
			if (_equals) {
				throw new Exception(
						("Could not find specified series " + this.mainSeriesName + " in the CAF file"));
			}
			EList<ComponentType> _components = systemUnderTest.getComponents();
			// Only atomic component types get a coding class; other component types in the list
			// are skipped.
			Iterable<AtomicComponentType> _filter = Iterables.<AtomicComponentType> filter(
					_components, AtomicComponentType.class);
			final Consumer<AtomicComponentType> _function_1 = new Consumer<AtomicComponentType>() {
				@Override
				public void accept(final AtomicComponentType swc) {
					final SwcCodingModel swcModel = new SwcCodingModel(swc, model, mainSeries,
							CodingGenerator.this.autosarRelease);
					String _className = swcModel.getClassName();
					String _plus = ("Write coding header " + CodingGenerator.this.outputPath + "/" + _className);
					String _plus_1 = (_plus + ".h");
					System.out.println(_plus_1);
					String _className_1 = swcModel.getClassName();
					// Paths are joined with a plain slash, e.g. output path out and class
					// CodingDoor give out/CodingDoor.h and later out/CodingDoor.cpp.
					String _plus_2 = (CodingGenerator.this.outputPath + "/" + _className_1);
					String _plus_3 = (_plus_2 + ".h");
					final CharSequence headerCode = CodingGenerator.this.headerGenerator
							.generate(swcModel);
					FileUtil.writeStringIntoFile(_plus_3, headerCode);
					String _className_2 = swcModel.getClassName();
					String _plus_4 = ("Write coding source " + CodingGenerator.this.outputPath + "/" + _className_2);
					String _plus_5 = (_plus_4 + ".cpp");
					System.out.println(_plus_5);
					String _className_3 = swcModel.getClassName();
					String _plus_6 = (CodingGenerator.this.outputPath + "/" + _className_3);
					String _plus_7 = (_plus_6 + ".cpp");
					final CharSequence cppCode = CodingGenerator.this.cppGenerator.generate(swcModel);
					FileUtil.writeStringIntoFile(_plus_7, cppCode);
				}
			};
			_filter.forEach(_function_1);
		} catch (Throwable _e) {
			throw Exceptions.sneakyThrow(_e);
		}
	}

}
