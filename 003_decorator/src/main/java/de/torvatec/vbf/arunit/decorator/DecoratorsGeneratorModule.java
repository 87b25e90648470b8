/*
 * Extends GeneratorModule without adding any members or overrides of its own.
 */
package de.torvatec.vbf.arunit.decorator;

import org.artop.arunit.generator.GeneratorModule;

public class DecoratorsGeneratorModule extends GeneratorModule {

}
