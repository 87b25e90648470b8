/*
 * Stand-in for the gmock-decorators plug-in of ARUnit (host code, not served by any registry): the
 * header of a composition's fixture, <name>_FixtureBase, with a trace decorator a member component
 * when trace is on.
 */
package de.torvatec.arunit.gmock.decorators.fixturebase;

import com.google.inject.Inject;

import org.artop.arunit.AtomicComponentType;
import org.artop.arunit.generator.util.GenerationHeader;

public class FixtureBaseHeaderGen {

	@Inject
	private GenerationHeader generationHeader;

	public CharSequence generateComposition(String name, Iterable<AtomicComponentType> swcs, boolean useTrace) {
		String fixture = name + "_FixtureBase";
		StringBuilder text = new StringBuilder(generationHeader.header(fixture + ".h")).append('\n');
		text.append("#include \"" + name + ".h\"\n\nclass " + fixture + " : public ::testing::Test\n{\nprotected:\n");
		text.append("    " + name + " composition;\n");
		for (AtomicComponentType swc : swcs) {
			if (useTrace) {
				text.append("    Rte_" + swc.getName() + "_TraceDecorator " + swc.getPrototypeName() + "Trace;\n");
			}
		}
		return text.append("    void SetUp() override;\n};\n");
	}
}
