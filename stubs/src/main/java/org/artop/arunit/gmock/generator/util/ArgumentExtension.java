/*
 * Stand-in for ARUnit's ArgumentExtension (host code, not served by any registry): an argument list
 * as written between the parentheses of a C++ declaration.
 */
package org.artop.arunit.gmock.generator.util;

public class ArgumentExtension {

	public CharSequence unVoid(CharSequence arguments) {
		return "void".equals(arguments.toString()) ? "" : arguments;
	}
}
