/*
 * Stand-in for Artop's AutosarReleaseDescriptor (host code, not served by any registry): the
 * release of the loaded model, which ARUnit binds as @Named("_autosarRelease").
 */
package org.artop.aal.common.metamodel;

public class AutosarReleaseDescriptor {

	private final AutosarMetaModelVersionData autosarVersionData;

	public AutosarReleaseDescriptor(AutosarMetaModelVersionData autosarVersionData) {
		this.autosarVersionData = autosarVersionData;
	}

	public AutosarMetaModelVersionData getAutosarVersionData() {
		return autosarVersionData;
	}
}
