/*
 * Builds the text of the C++ header that declares one component's coding class, in a single pass
 * over a StringConcatenation. The parts come in this order: file banner, include guard, includes,
 * a forward declaration of the component's RTE mock, then the class. The class holds its
 * constructor, mock setter, initializer, one int member per relevant criterion, the criterion map
 * and setter, and a private mock pointer with static array declarations. Apart from what the
 * SwcCodingModel supplies, only the AUTOSAR major version changes the text, and criteria and
 * arrays are emitted in the insertion order of the model's linked collections.
 */
package de.torvatec.vbf.arunit.coding;

import com.google.inject.Inject;
import com.google.inject.name.Named;

import de.torvatec.vbf.arunit.coding.cppmodel.CppArray;
import de.torvatec.vbf.arunit.coding.model.Criterion;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.artop.aal.common.metamodel.AutosarMetaModelVersionData;
import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.arunit.AtomicComponentType;
import org.artop.arunit.generator.util.GenerationHeader;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;

/**
 * Xtend generator for the C++ coding header of a software component.
 */
public class HeaderGenerator {

	@Inject
	@Extension
	private GenerationHeader generationHeader;
	/**
	 * Injected under the same name as in CodingGenerator; only its major version is read.
	 */
	@Inject
	@Named("_autosarRelease")
	private AutosarReleaseDescriptor autosarRelease;

	public CharSequence generate(final SwcCodingModel model) {
		CharSequence _xblockexpression = null;
		{
			final AutosarMetaModelVersionData versionData = this.autosarRelease.getAutosarVersionData();
			final int major = versionData.getMajor();
			// AUTOSAR releases before 4 use calprm, later ones prm
			final boolean isOldVersion = (major < 4);
			StringConcatenation _builder = new StringConcatenation();
			String _className = model.getClassName();
			String _plus = (_className + ".h");
			final CharSequence header = this.generationHeader.header(_plus);
			// The second argument of append is the indentation given to later lines of a
			// multi-line value, so an empty string leaves them unindented; newLineIfNotEmpty ends
			// the line only if it holds more than whitespace.
			_builder.append(header, "");
			_builder.newLineIfNotEmpty();
			// The guard name must match in the #ifndef, the #define and the closing #endif
			// comment; e.g. class CodingDoor gives ZSG_RTE_CODINGDOOR_H_.
			_builder.append("#ifndef ZSG_RTE_");
			String _className_1 = model.getClassName();
			String _upperCase = _className_1.toUpperCase();
			_builder.append(_upperCase, "");
			_builder.append("_H_");
			_builder.newLineIfNotEmpty();
			_builder.append("#define ZSG_RTE_");
			String _className_2 = model.getClassName();
			String _upperCase_1 = _className_2.toUpperCase();
			_builder.append(_upperCase_1, "");
			_builder.append("_H_");
			_builder.newLineIfNotEmpty();
			_builder.newLine();
			_builder.append("#include \"Rte_Type.h\"");
			_builder.newLine();
			_builder.append("#include <map>");
			_builder.newLine();
			_builder.append("#include <string>");
			_builder.newLine();
			_builder.newLine();
			// The mock is named after the component, not the coding class: component Door gives
			// Rte_Door_Mock, which is only forward-declared, so this header refers to it only
			// through pointers and needs no mock include.
			_builder.append("class Rte_");
			AtomicComponentType _swc = model.getSwc();
			String _name = _swc.getName();
			_builder.append(_name, "");
			_builder.append("_Mock;");
			_builder.newLineIfNotEmpty();
			_builder.newLine();
			_builder.append("/******************************************************************************************************");
			_builder.newLine();
			_builder.append("* Class for generating the coding connections for RTE Mocks. Specific for a given Main Series (Baureihe).");
			_builder.newLine();
			_builder.append("*");
			_builder.newLine();
			_builder.append("*");
			_builder.newLine();
			_builder.append("******************************************************************************************************/");
			_builder.newLine();
			_builder.append("class ");
			String _className_3 = model.getClassName();
			_builder.append(_className_3, "");
			_builder.newLineIfNotEmpty();
			_builder.append("{");
			_builder.newLine();
			_builder.append("public:");
			_builder.newLine();
			_builder.append("    ");
			String _className_4 = model.getClassName();
			// Passing four spaces keeps any continuation lines of the name aligned with this
			// indented member line.
			_builder.append(_className_4, "    ");
			_builder.append("();");
			_builder.newLineIfNotEmpty();
			_builder.newLine();
			_builder.append("    ");
			_builder.append("// Setters for component prototypes in composition.");
			_builder.newLine();
			_builder.append("    ");
			_builder.append("void setMock(Rte_");
			AtomicComponentType _swc_1 = model.getSwc();
			String _name_1 = _swc_1.getName();
			_builder.append(_name_1, "    ");
			_builder.append("_Mock* pMock);");
			_builder.newLineIfNotEmpty();
			_builder.newLine();
			{
				if (isOldVersion) {
					_builder.append("    ");
					_builder.append("// Connect all calprm values.");
					_builder.newLine();
					_builder.append("    ");
					_builder
							.append("void initializeCalprm() const{ initializeCoding(); }");
					_builder.newLine();
				} else {
					_builder.append("    ");
					_builder.append("// Connect all prm values.");
					_builder.newLine();
					_builder.append("    ");
					_builder
							.append("void initializePrm() const { initializeCoding(); } ");
					_builder.newLine();
				}
			}
			_builder.append("    ");
			_builder.append("void initializeCoding() const;");
			_builder.newLine();
			_builder.newLine();
			_builder.append("    ");
			_builder
					.append("// Options to set before initializing the calprm. Used to determine the values");
			_builder.newLine();
			{
				// Each criterion key becomes a public int member, so keys must be valid C++
				// identifiers; an empty map emits no members, and map keys cannot repeat.
				LinkedHashMap<String, Criterion> _relevantCriteria = model
						.getRelevantCriteria();
				Set<Map.Entry<String, Criterion>> _entrySet = _relevantCriteria
						.entrySet();
				for (final Map.Entry<String, Criterion> criterionEntry : _entrySet) {
					_builder.append("    ");
					_builder.append("int ");
					String _key = criterionEntry.getKey();
					_builder.append(_key, "    ");
					_builder.append(";");
					_builder.newLineIfNotEmpty();
				}
			}
			_builder.newLine();
			_builder.append("    ");
			// These two members are only declared; this header defines neither of them, nor
			// initializeCoding or the constructor.
			_builder
					.append("std::map<std::string,int*> criterionAddresses;");
			_builder.newLine();
			_builder.append("    ");
			_builder
					.append("void setCriteriaByCodes(const std::map<std::string,int> &criteria, bool reinitializeMock);              ");
			_builder.newLine();
			_builder.newLine();
			_builder.append("private:");
			_builder.newLine();
			_builder.append("    ");
			_builder.append("Rte_");
			AtomicComponentType _swc_2 = model.getSwc();
			String _name_2 = _swc_2.getName();
			_builder.append(_name_2, "    ");
			_builder.append("_Mock* _pMock;");
			_builder.newLineIfNotEmpty();
			_builder.append("    ");
			_builder.newLine();
			{
				// A valid array becomes a static const member, e.g. type T and name arr give
				// static const T arr;, while an invalid one is emitted commented out under an
				// error note, so the header still compiles and the problem shows in the output.
				LinkedHashSet<CppArray> _arrays = model.getArrays();
				for (final CppArray array : _arrays) {
					boolean _isValid = array.isValid();
					if (_isValid) {
						_builder.append("    ");
						_builder.append("static const ");
						String _arrayTypeName = array.getArrayTypeName();
						_builder.append(_arrayTypeName, "    ");
						_builder.append(" ");
						String _cppName = array.getCppName();
						_builder.append(_cppName, "    ");
						_builder.append(";");
						_builder.newLineIfNotEmpty();
					} else {
						_builder.append("    ");
						_builder.append("// ERROR: Invalid length!");
						_builder.newLine();
						_builder.append("    ");
						_builder.append("// static const ");
						String _arrayTypeName_1 = array.getArrayTypeName();
						_builder.append(_arrayTypeName_1, "    ");
						_builder.append(" ");
						String _cppName_1 = array.getCppName();
						_builder.append(_cppName_1, "    ");
						_builder.append(";");
						_builder.newLineIfNotEmpty();
					}
				}
			}
			_builder.append("};");
			_builder.newLine();
			_builder.newLine();
			// The closing comment repeats the guard name built above.
			_builder.append("#endif /* ZSG_RTE_");
			String _className_5 = model.getClassName();
			String _upperCase_2 = _className_5.toUpperCase();
			_builder.append(_upperCase_2, "");
			_builder.append("_H_ */");
			_builder.newLineIfNotEmpty();
			// The builder itself is returned as the CharSequence, and CodingGenerator writes it to
			// the .h file.
			_xblockexpression = (_builder);
		}
		return _xblockexpression;
	}
}
