/*
 * Stand-in for ARUnit's GmockRteCreator (host code, not served by any registry): the RTE call of a
 * parameter item, e.g. uint8 Rte_Prm_Door_DoorCoding_cpSpeedLimit(void); Calprm before AUTOSAR 4,
 * and a pointer for an array type, to its base type while arrays are passed that way.
 */
package org.artop.arunit.gmock.generator.util;

import com.google.inject.Inject;
import com.google.inject.name.Named;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.arunit.ArrayType;
import org.artop.arunit.DataType;
import org.artop.arunit.ParamPortItem;
import org.artop.arunit.Port;
import org.artop.arunit.PortItem;
import org.artop.arunit.generator.rte.datatype.DatatypeExtension;

public class GmockRteCreator {

	@Inject
	@Named("_autosarRelease")
	private AutosarReleaseDescriptor autosarRelease;

	@Inject
	private DatatypeExtension dtExt;

	public CharSequence returnType(PortItem item) {
		DataType type = ((ParamPortItem) item).getParameterElement().getType();
		if (!(type instanceof ArrayType)) {
			return type.getName();
		}
		return (dtExt.isArrayBaseTypePassing() ? type.getBaseType() : type).getName() + "*";
	}

	public CharSequence getSignaturetName(PortItem item) {
		Port port = item.getPort();
		String prm = autosarRelease.getAutosarVersionData().getMajor() < 4 ? "Calprm" : "Prm";
		return "Rte_" + prm + "_" + port.getComponent().getName() + "_" + port.getName() + "_"
				+ ((ParamPortItem) item).getParameterElement().getName();
	}

	public CharSequence arguments(PortItem item) {
		return "void";
	}
}
