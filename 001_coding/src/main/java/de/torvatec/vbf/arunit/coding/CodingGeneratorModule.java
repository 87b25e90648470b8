/*
 * Module for this generator; its empty body adds nothing to GeneratorModule.
 */
package de.torvatec.vbf.arunit.coding;

import org.artop.arunit.generator.GeneratorModule;

public class CodingGeneratorModule extends GeneratorModule {
}
