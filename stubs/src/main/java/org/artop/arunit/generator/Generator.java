/*
 * Stand-in for ARUnit's Generator interface (host code, not served by any registry): what ARUnit
 * calls with the loaded system once it has injected the generator.
 */
package org.artop.arunit.generator;

import java.io.FileNotFoundException;

import org.artop.arunit.SystemUnderTest;

public interface Generator {

	void generate(SystemUnderTest systemUnderTest) throws FileNotFoundException;
}
