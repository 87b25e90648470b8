/*
 * Stand-in for ARUnit's gmock composition source generator (host code, not served by any
 * registry): the constructor of class <name>, initialising one member a component prototype.
 */
package org.artop.arunit.gmock.generator.composition;

import com.google.inject.Inject;

import org.artop.arunit.AtomicComponentType;
import org.artop.arunit.SystemUnderTest;
import org.artop.arunit.generator.util.GenerationHeader;

public class GMockCompositionImplGen {

	@Inject
	private GenerationHeader generationHeader;

	public CharSequence generate(String name, Iterable<AtomicComponentType> swcs, SystemUnderTest system) {
		StringBuilder text = new StringBuilder(generationHeader.header(name + ".cpp")).append('\n');
		text.append("#include \"" + name + ".h\"\n\n" + name + "::" + name + "()\n");
		String separator = "    : ";
		for (AtomicComponentType swc : swcs) {
			text.append(separator + swc.getPrototypeName() + "()\n");
			separator = "    , ";
		}
		return text.append("{\n}\n");
	}
}
