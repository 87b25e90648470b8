/*
 * Stand-in for ARUnit's gmock composition header generator (host code, not served by any
 * registry): a class <name> holding one RTE mock a member component, named by its prototype.
 */
package org.artop.arunit.gmock.generator.composition;

import com.google.inject.Inject;

import org.artop.arunit.AtomicComponentType;
import org.artop.arunit.SystemUnderTest;
import org.artop.arunit.generator.util.GenerationHeader;

public class CompositionHeaderGen {

	@Inject
	private GenerationHeader generationHeader;

	public CharSequence generate(String name, Iterable<AtomicComponentType> swcs, SystemUnderTest system) {
		StringBuilder text = new StringBuilder(generationHeader.header(name + ".h")).append('\n');
		StringBuilder members = new StringBuilder();
		for (AtomicComponentType swc : swcs) {
			text.append("#include \"Rte_" + swc.getName() + "_Mock.h\"\n");
			members.append("    Rte_" + swc.getName() + "_Mock " + swc.getPrototypeName() + ";\n");
		}
		return text.append("\nclass " + name + "\n{\npublic:\n    " + name + "();\n").append(members).append("};\n");
	}
}
