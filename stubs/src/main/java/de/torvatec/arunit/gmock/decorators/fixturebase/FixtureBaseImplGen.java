/*
 * Stand-in for the gmock-decorators plug-in of ARUnit (host code, not served by any registry): the
 * source of a composition's fixture, whose SetUp() hands each member mock to its trace decorator
 * when trace is on.
 */
package de.torvatec.arunit.gmock.decorators.fixturebase;

import com.google.inject.Inject;

import org.artop.arunit.AtomicComponentType;
import org.artop.arunit.generator.util.GenerationHeader;

public class FixtureBaseImplGen {

	@Inject
	private GenerationHeader generationHeader;

	public CharSequence generateComposition(String name, Iterable<AtomicComponentType> swcs, boolean useTrace) {
		String fixture = name + "_FixtureBase";
		StringBuilder text = new StringBuilder(generationHeader.header(fixture + ".cpp")).append('\n');
		text.append("#include \"" + fixture + ".h\"\n\nvoid " + fixture + "::SetUp()\n{\n");
		for (AtomicComponentType swc : swcs) {
			if (useTrace) {
				text.append("    " + swc.getPrototypeName() + "Trace.setComponent(&composition." + swc.getPrototypeName()
						+ ");\n");
			}
		}
		return text.append("}\n");
	}
}
