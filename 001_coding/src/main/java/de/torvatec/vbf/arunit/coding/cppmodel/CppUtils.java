/*
 * Turns text into identifier characters by deleting every run outside ASCII letters, digits and
 * underscore, e.g. "Foo-Bar 1" becomes FooBar1.
 */
package de.torvatec.vbf.arunit.coding.cppmodel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("all")
public class CppUtils {

    private static final Pattern string2CppPattern = Pattern.compile("[^a-zA-Z0-9_]+");

    public static String String2Cpp(final String s) {
        Matcher _matcher = string2CppPattern.matcher(s);
        return _matcher.replaceAll("");
    }

}
