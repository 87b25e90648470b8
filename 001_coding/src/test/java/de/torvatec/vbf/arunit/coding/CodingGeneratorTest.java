/*
 * Runs the coding generator end to end through the launcher, on the example CAF file and on small
 * CAF texts. It reads back the C++ mock header and source written per component and series.
 * Expected text is matched exactly, so spaces and newlines in the strings matter.
 */
package de.torvatec.vbf.arunit.coding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.artop.arunit.launcher.Launcher;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CodingGeneratorTest {

	/**
	 * Resolved against the working directory, so the tests must start one folder below example.
	 */
	private static final String EXAMPLE_CAF = "../example/coding.caf";

	@TempDir
	Path dir;

	/**
	 * The generator's class name comes first, then flag and value pairs. The returned folder is
	 * not checked to exist, which lets callers assert that nothing was written.
	 */
	private Path generate(String caf, String series, String release) throws Exception {
		Path out = dir.resolve("out");
		Launcher.main(new String[] { CodingGenerator.class.getName(), "-caf_path", caf, "-caf_main_series", series,
				"-gmock_coding_output_path", out.toString(), "-autosar_release", release });
		return out;
	}

	@Test
	void writesCodingMocksOfEveryAtomicComponent() throws Exception {
		Path out = generate(EXAMPLE_CAF, "S1", "4");
		assertTrue(Files.exists(out.resolve("Seat_Coding_S1.h")));
		// Cabin gets no coding files; as the test name says, only atomic components are written.
		assertFalse(Files.exists(out.resolve("Cabin_Coding_S1.h")));
		String header = Files.readString(out.resolve("Door_Coding_S1.h"));
		assertTrue(header.contains("void initializePrm() const"));
		assertTrue(header.contains("    int criterion_C3;\n"));
		// An array whose CAF data has the wrong length stays in the header only as a declaration
		// commented out under an error note.
		assertTrue(header.contains("    // ERROR: Invalid length!\n    // static const Curve2U16 array_Curve_Steep;\n"));
		String source = Files.readString(out.resolve("Door_Coding_S1.cpp"));
		// AllOther gives the default, a regular condition its criteria
		assertTrue(source.contains(
				"ON_CALL(*_pMock, Rte_Prm_Door_DoorCoding_cpSpeedLimit()).WillByDefault(Return(0x14));"));
		// The CAF expression A1+B2 of the regular condition becomes a && of the criterion
		// variables.
		assertTrue(source.contains("const int cond_Speed_Limit_Slow =  criterion_A1 && criterion_B2;"));
		assertTrue(source.contains("const int cond_Gain_High =  criterion_C3 || criterion_A1==1;"));
		assertTrue(source.contains("WillByDefault(Return(0x0010));"));
		// Each Table4U8 element is written as a two-digit hex byte with a uint8 cast.
		assertTrue(source.contains("Door_Coding_S1::array_Table_VariantA = {(uint8)0x11, (uint8)0x22, (uint8)0x33, (uint8)0x44};"));
		assertTrue(source.contains("Door_Coding_S1::array_Curve_default = {(uint16)0x0001, (uint16)0x0002};"));
		// an array of the wrong length, even one short of an element, is commented out
		assertTrue(header.contains("    // ERROR: Invalid length!\n    // static const Curve2U16 array_Curve_Short;\n"));
		// The short array's definition is also commented out, with an empty initializer. Its
		// EXPECT_CALL is wrapped in a block comment, and ON_CALL falls back to a null pointer cast
		// to the array type.
		assertTrue(source.contains("//const Curve2U16 Door_Coding_S1::array_Curve_Short = {};"));
		assertTrue(source.contains("/* Invalid coding entry. Array length not correct?\n"
				+ "    EXPECT_CALL(*_pMock, Rte_Prm_Door_DoorCoding_cpCurve())"));
		assertTrue(source.contains("*/\n    ON_CALL(*_pMock, Rte_Prm_Door_DoorCoding_cpCurve()).WillByDefault(Return((Curve2U16*)0));"));
	}

	@Test
	void failsOnUnknownSeriesBeforeWritingAndOnMissingFile() {
		// S9 is not in the example file: the run must fail with this message before the output
		// folder exists. A missing CAF path must raise FileNotFoundException.
		Exception unknown = assertThrows(Exception.class, () -> generate(EXAMPLE_CAF, "S9", "4"));
		assertEquals("Could not find specified series S9 in the CAF file", unknown.getMessage());
		assertFalse(Files.exists(dir.resolve("out")));
		assertThrows(FileNotFoundException.class, () -> generate(dir.resolve("none.caf").toString(), "S1", "4"));
	}

	@Test
	void alwaysTrueEndsTheValuesOfAnEntry() throws Exception {
		Path caf = dir.resolve("rules.caf");
		Files.writeString(caf, "0'0d  Speed_Limit 11111111b, h // speed limit\n  [default]  01 >\n"
				+ "  A  02 >\n    Bedingung_S1: X1\n  B  03 >\n    Bedingung_S1: true\n  C  04 >\n    Bedingung_S1: X2\n");
		String source = Files.readString(generate(caf.toString(), "S1", "4").resolve("Door_Coding_S1.cpp"));
		assertTrue(source.contains("Rte_Prm_Door_DoorCoding_cpSpeedLimit()).Times(AnyNumber()); // 0 isArr:false"));
		// The always-true value B (03) replaces the default 01, and no condition variable is
		// declared for A or C.
		assertTrue(source.contains("WillByDefault(Return(0x03));"));
		assertFalse(source.contains("cond_Speed_Limit_"));
	}

	@Test
	void releaseBelowFourUsesCalprmAndBothArrayPassings() throws Exception {
		// Release 3 uses the Calprm prefix in place of Prm. It returns either the array or its
		// address, chosen by RTE_PTR2ARRAYBASETYPE_PASSING.
		Path out = generate(EXAMPLE_CAF, "S1", "3");
		assertTrue(Files.readString(out.resolve("Door_Coding_S1.h")).contains("void initializeCalprm() const"));
		assertTrue(Files.readString(out.resolve("Door_Coding_S1.cpp")).contains("#ifdef RTE_PTR2ARRAYBASETYPE_PASSING\n"
				+ "    ON_CALL(*_pMock, Rte_Calprm_Door_DoorCoding_cpTable()).WillByDefault(Return(array_Table_default));\n"
				+ "    #else\n"
				+ "    ON_CALL(*_pMock, Rte_Calprm_Door_DoorCoding_cpTable()).WillByDefault(Return(&array_Table_default));\n"
				+ "    #endif\n"));
	}
}
