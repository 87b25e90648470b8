/*
 * Stand-in for ARUnit's gmock RTE generator (host code, not served by any registry): writes
 * Rte_Type.h for the system and Rte_<Swc>_Mock.h with one mock method a parameter item of the
 * component; flat, into the output folder, else into a folder named after the component.
 */
package org.artop.arunit.gmock.generator;

import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.google.inject.name.Named;

import java.util.LinkedHashSet;
import java.util.Set;

import org.artop.arunit.ArrayType;
import org.artop.arunit.AtomicComponentType;
import org.artop.arunit.DataType;
import org.artop.arunit.ParamPortItem;
import org.artop.arunit.PrimitiveType;
import org.artop.arunit.SystemUnderTest;
import org.artop.arunit.generator.util.FileUtil;
import org.artop.arunit.generator.util.GenerationHeader;
import org.artop.arunit.generator.util.PortItemsUtil;
import org.artop.arunit.gmock.generator.util.GmockRteCreator;

public class GmockRteGeneratorFacade {

	@Inject
	@Named("gmock_flat")
	private boolean flat;

	@Inject
	private GenerationHeader generationHeader;

	@Inject
	private PortItemsUtil portItemsUtil;

	@Inject
	private GmockRteCreator rteCreator;

	public void generateRte(SystemUnderTest system, String outputPath, boolean ar4, boolean flag) {
		Set<DataType> types = new LinkedHashSet<DataType>();
		for (AtomicComponentType swc : Iterables.filter(system.getComponents(), AtomicComponentType.class)) {
			for (ParamPortItem item : paramItems(swc)) {
				types.add(item.getParameterElement().getType());
			}
		}
		StringBuilder text = new StringBuilder(generationHeader.header("Rte_Type.h")).append('\n');
		for (DataType type : types) {
			if (type instanceof PrimitiveType) {
				text.append("typedef uint" + ((PrimitiveType) type).getBitSize() + "_t " + type.getName() + ";\n");
			} else if (type instanceof ArrayType) {
				text.append("typedef " + type.getBaseType().getName() + " " + type.getName() + "["
						+ ((ArrayType) type).getLength() + "];\n");
			}
		}
		FileUtil.writeStringIntoFile(outputPath + "/Rte_Type.h", text);
	}

	public void generateRteforComponent(AtomicComponentType swc, SystemUnderTest system, String outputPath,
			boolean ar4, boolean flag) {
		String mock = "Rte_" + swc.getName() + "_Mock";
		StringBuilder text = new StringBuilder(generationHeader.header(mock + ".h")).append('\n');
		text.append("class " + mock + "\n{\npublic:\n");
		for (ParamPortItem item : paramItems(swc)) {
			text.append("    MOCK_METHOD0(" + rteCreator.getSignaturetName(item) + ", " + rteCreator.returnType(item)
					+ "());\n");
		}
		text.append("};\n");
		String folder = flat ? outputPath : outputPath + "/" + swc.getName();
		FileUtil.writeStringIntoFile(folder + "/" + mock + ".h", text);
	}

	private Iterable<ParamPortItem> paramItems(AtomicComponentType swc) {
		return Iterables.filter(portItemsUtil.allPortItems(swc), ParamPortItem.class);
	}
}
