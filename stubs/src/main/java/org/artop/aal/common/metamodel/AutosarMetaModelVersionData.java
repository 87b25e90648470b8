/*
 * Stand-in for Artop's AutosarMetaModelVersionData (host code, not served by any registry):
 * only the major version that the generators read.
 */
package org.artop.aal.common.metamodel;

public class AutosarMetaModelVersionData {

	private final int major;

	public AutosarMetaModelVersionData(int major) {
		this.major = major;
	}

	public int getMajor() {
		return major;
	}
}
