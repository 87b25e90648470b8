/*
 * Stand-in for Artop's AutosarURIFactory (host code, not served by any registry): the absolute
 * qualified name of a component, e.g. /Example/Swcs/Door.
 */
package org.artop.aal.common.resource;

import org.artop.arunit.ComponentType;

public class AutosarURIFactory {

	public static String getAbsoluteQualifiedName(ComponentType component) {
		return component.getPackagePath() + "/" + component.getName();
	}
}
