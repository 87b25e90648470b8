/*
 * Stand-in for the gmock-decorators plug-in of ARUnit (host code, not served by any registry):
 * writes the fixture of one component, Rte_<Swc>_FixtureBase.h, holding its RTE mock and, with
 * trace, its trace decorator; flat, into the output folder, else into a folder named after it.
 */
package de.torvatec.arunit.gmock.decorators;

import com.google.inject.Inject;
import com.google.inject.name.Named;

import org.artop.arunit.AtomicComponentType;
import org.artop.arunit.SystemUnderTest;
import org.artop.arunit.generator.util.FileUtil;
import org.artop.arunit.generator.util.GenerationHeader;

public class GmockDecoratorGeneratorFacade {

	@Inject
	@Named("gmock_decorator_flat")
	private boolean flat;

	@Inject
	private GenerationHeader generationHeader;

	public void generate(AtomicComponentType swc, SystemUnderTest system, String outputPath, boolean useTrace) {
		String rte = "Rte_" + swc.getName();
		String fixture = rte + "_FixtureBase";
		StringBuilder text = new StringBuilder(generationHeader.header(fixture + ".h")).append('\n');
		text.append("#include \"" + rte + "_Mock.h\"\n");
		if (useTrace) {
			text.append("#include \"" + rte + "_TraceDecorator.h\"\n");
		}
		text.append("\nclass " + fixture + " : public ::testing::Test\n{\nprotected:\n    " + rte + "_Mock mock;\n");
		if (useTrace) {
			text.append("    " + rte + "_TraceDecorator trace{&mock};\n");
		}
		String folder = flat ? outputPath : outputPath + "/" + swc.getName();
		FileUtil.writeStringIntoFile(folder + "/" + fixture + ".h", text.append("};\n"));
	}
}
