/*
 * Stand-in for ARUnit's FileUtil (host code, not served by any registry): writes a generated text,
 * making the missing parent folders.
 */
package org.artop.arunit.generator.util;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class FileUtil {

	public static void writeStringIntoFile(String path, CharSequence text) {
		try {
			Path file = Path.of(path).toAbsolutePath();
			Files.createDirectories(file.getParent());
			Files.writeString(file, text);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
