/*
 * Stand-in for ARUnit's GenerationHeader (host code, not served by any registry): the comment
 * block at the top of a generated file, naming the file.
 */
package org.artop.arunit.generator.util;

public class GenerationHeader {

	public CharSequence header(String fileName) {
		return "/*\n * " + fileName + "\n * Generated file.\n */";
	}
}
