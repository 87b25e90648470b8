/*
 * Runs the decorators generator through the launcher and checks the base decorator header and
 * source it writes per atomic component. Its flag decides whether anything is written at all.
 */
package de.torvatec.vbf.arunit.decorator;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.artop.arunit.launcher.Launcher;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DecoratorsGeneratorTest {

	@TempDir
	Path dir;

	private Path generate(String... flag) throws Exception {
		// The output lies two levels below a folder that does not exist yet, so written files show
		// that missing parent folders are created.
		Path out = dir.resolve("new/out");
		String[] args = { DecoratorsGenerator.class.getName(), "-gmock_ext_decorators_output_path", out.toString() };
		String[] all = new String[args.length + flag.length];
		System.arraycopy(args, 0, all, 0, args.length);
		System.arraycopy(flag, 0, all, args.length, flag.length);
		Launcher.main(all);
		return out;
	}

	@Test
	void writesBaseDecoratorOfEveryAtomicComponent() throws Exception {
		Path out = generate("-gmock_ext_base_decorator", "true");
		assertTrue(Files.exists(out.resolve("Rte_Seat_BaseDecorator.cpp")));
		assertFalse(Files.exists(out.resolve("Rte_Cabin_BaseDecorator.h")));
		assertTrue(Files.readString(out.resolve("Rte_Door_BaseDecorator.cpp")).contains("Rte_Door_BaseDecorator.cpp"));
		String header = Files.readString(out.resolve("Rte_Door_BaseDecorator.h"));
		assertTrue(header.contains("class Rte_Door_BaseDecorator : public Rte_Door_Interface\n"));
		// Parameter accessors are unindented and non-virtual and return a pointer to the array
		// type. Inter-runnable variable accessors are virtual, take data when writing and void
		// when reading, in both Irv and IrvI forms.
		assertTrue(header.contains("\nTable4U8* Rte_Prm_Door_DoorCoding_cpTable();\n"));
		assertTrue(header.contains("\tvirtual void Rte_IrvWrite_Door_Run10ms_IrvExplW(uint8 data);\n"));
		assertTrue(header.contains("\tvirtual uint8 Rte_IrvRead_Door_Run10ms_IrvExplR(void);\n"));
		assertTrue(header.contains("\tvirtual void Rte_IrvIWrite_Door_Run10ms_IrvImplW(uint16 data);\n"));
		assertTrue(header.contains("\tvirtual uint16 Rte_IrvIRead_Door_Run10ms_IrvImplR(void);\n"));
	}

	@Test
	void writesNothingWithoutItsFlag() throws Exception {
		// Without the flag, or with it false, not even the output folder is created.
		assertFalse(Files.exists(generate()));
		assertFalse(Files.exists(generate("-gmock_ext_base_decorator", "false")));
	}

	@Test
	void releaseBelowFourDeclaresForBothArrayPassings() throws Exception {
		String header = Files.readString(generate("-gmock_ext_base_decorator", "true", "-autosar_release", "3")
				.resolve("Rte_Door_BaseDecorator.h"));
		// Release 3 declares the accessor twice: it returns uint8* under
		// RTE_PTR2ARRAYBASETYPE_PASSING and Table4U8* otherwise.
		assertTrue(header.contains("#ifdef RTE_PTR2ARRAYBASETYPE_PASSING\nuint8* Rte_Calprm_Door_DoorCoding_cpTable();\n"
				+ "#else // RTE_PTR2ARRAYBASETYPE_PASSING\nTable4U8* Rte_Calprm_Door_DoorCoding_cpTable();\n"
				+ "#endif // RTE_PTR2ARRAYBASETYPE_PASSING\n"));
	}
}
