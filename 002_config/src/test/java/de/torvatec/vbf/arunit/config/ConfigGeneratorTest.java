/*
 * Drives the config generator through the launcher with config lines of the form
 * Type>Name>Features, where members and features are separated by colons. It checks which mock,
 * fixture, composition, decorator and coding files appear. generate writes the text to a temporary
 * file and gives every call its own output folder, so a second run in one test never sees the
 * first run's files. Extra arguments such as CAF inputs follow the fixed ones.
 */
package de.torvatec.vbf.arunit.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.artop.arunit.launcher.Launcher;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigGeneratorTest {

	private static final String EXAMPLE = "../example/";

	@TempDir
	Path dir;

	private Path generate(String config, String... inputs) throws Exception {
		Path configFile = Files.createTempFile(dir, "config", ".txt");
		Files.writeString(configFile, config);
		Path out = Files.createTempDirectory(dir, "out");
		List<String> args = new ArrayList<String>(List.of(ConfigGenerator.class.getName(), "-gmock_ext_config_file",
				configFile.toString(), "-gmock_ext_output_path", out.toString()));
		args.addAll(List.of(inputs));
		Launcher.main(args.toArray(new String[0]));
		return out;
	}

	private static String read(Path out, String file) throws Exception {
		return Files.readString(out.resolve(file));
	}

	@Test
	void swcLinesWriteMocksFixturesAndBaseDecorators() throws Exception {
		// A component may be named by short name or by absolute qualified path. Door asks for all
		// three features, Seat only for a fixture.
		Path out = generate("SWC>Door>Fixture:Trace:BaseDecorator\nSWC>/Example/Swcs/Seat>Fixture\n");
		// Rte_Type.h carries the Table4U8 typedef of four uint8.
		assertTrue(read(out, "Rte_Type.h").contains("typedef uint8 Table4U8[4];"));
		assertTrue(read(out, "Rte_Door_Mock.h").contains("MOCK_METHOD0(Rte_Prm_Door_DoorCoding_cpGain, uint16());"));
		assertTrue(read(out, "Rte_Door_FixtureBase.h").contains("Rte_Door_TraceDecorator trace{&mock};"));
		assertTrue(read(out, "Rte_Door_BaseDecorator.h").contains("class Rte_Door_BaseDecorator : public Rte_Door_Interface"));
		assertTrue(Files.exists(out.resolve("Rte_Door_BaseDecorator.cpp")));
		assertTrue(Files.exists(out.resolve("Rte_Seat_Mock.h")));
		// Without Trace, Seat's fixture has no trace decorator, and without BaseDecorator no base
		// decorator is written.
		assertFalse(read(out, "Rte_Seat_FixtureBase.h").contains("Trace"));
		assertFalse(Files.exists(out.resolve("Rte_Seat_BaseDecorator.h")));
	}

	@Test
	void compositionLineWritesCompositionAndFixtureAndItsMembers() throws Exception {
		Path out = generate("Composition>Cabin>Door:Seat>Fixture\n");
		String header = read(out, "Cabin.h");
		// The composition header holds one mock per member, named after the component.
		assertTrue(header.contains("    Rte_Door_Mock Door;\n"));
		assertTrue(header.contains("    Rte_Seat_Mock Seat;\n"));
		assertTrue(read(out, "Cabin.cpp").contains("Cabin::Cabin()"));
		assertTrue(read(out, "Cabin_FixtureBase.h").contains("class Cabin_FixtureBase"));
		assertTrue(Files.exists(out.resolve("Cabin_FixtureBase.cpp")));
		// A Fixture on a composition also writes its members' fixtures, but no base decorators.
		assertTrue(Files.exists(out.resolve("Rte_Door_FixtureBase.h")));
		assertTrue(Files.exists(out.resolve("Rte_Seat_FixtureBase.h")));
		assertFalse(Files.exists(out.resolve("Rte_Door_BaseDecorator.h")));
	}

	@Test
	void cafLineWritesCodingMocks() throws Exception {
		// Only the component named in the CAF line gets coding files. Their default 0x14 comes
		// from the example CAF.
		Path out = generate("CAF>Door>S1\n", "-gmock_ext_caf_file", EXAMPLE + "coding.caf");
		assertTrue(read(out, "Door_Coding_S1.h").contains("class Door_Coding_S1"));
		assertTrue(read(out, "Door_Coding_S1.cpp")
				.contains("ON_CALL(*_pMock, Rte_Prm_Door_DoorCoding_cpSpeedLimit()).WillByDefault(Return(0x14));"));
		assertFalse(Files.exists(out.resolve("Seat_Coding_S1.h")));
	}

	@Test
	void xmlFolderWinsOverXmlFileWhichWinsOverCafFile() throws Exception {
		String doorXml = EXAMPLE + "xml/door.xml";
		// With both a CAF file and an XML file, the XML's default 0x0A replaces the CAF's 0x14.
		Path out = generate("CAF>Door>S1\n", "-gmock_ext_caf_file", EXAMPLE + "coding.caf", "-gmock_ext_caf_xmlfile", doorXml);
		assertTrue(read(out, "Door_Coding_S1.cpp").contains("Rte_Prm_Door_DoorCoding_cpSpeedLimit()).WillByDefault(Return(0x0A));"));
		// With an XML file and an XML folder, the folder is used, which yields Seat's S2 condition
		// on criterion D4.
		out = generate("CAF>Seat>S2\n", "-gmock_ext_caf_xmlfile", doorXml, "-gmock_ext_caf_xmldir", EXAMPLE + "xml");
		assertTrue(read(out, "Seat_Coding_S2.cpp").contains("const int cond_SeatHeight_Tall =  criterion_D4;"));
	}

	@Test
	void defaultConditionServesOnlyWhereNoOtherDefaultIsSet() throws Exception {
		Path xml = dir.resolve("speed.xml");
		// Slow is the defaultCondition value in S1 and S2; Fast is always true, but only in S2.
		Files.writeString(xml, "<codings><conditionalFunction><name>Speed_Limit</name><appDataType>uint8</appDataType>"
				+ "<conditionalValue><name>Slow</name><value>5</value><conditions>"
				+ "<termCondition defaultCondition=\"true\"><mainSeries>S1</mainSeries><term></term></termCondition>"
				+ "<termCondition defaultCondition=\"true\"><mainSeries>S2</mainSeries><term></term></termCondition>"
				+ "</conditions></conditionalValue><conditionalValue><name>Fast</name><value>20</value><conditions>"
				+ "<termCondition><mainSeries>S2</mainSeries><term>true</term></termCondition>"
				+ "</conditions></conditionalValue></conditionalFunction></codings>");
		Path out = generate("CAF>Door>S1\nCAF>Door>S2\n", "-gmock_ext_caf_xmlfile", xml.toString());
		// S1 has no other default, so the defaultCondition value 5 is used.
		assertTrue(read(out, "Door_Coding_S1.cpp").contains("WillByDefault(Return(0x05));"));
		String s2 = read(out, "Door_Coding_S2.cpp");
		// In S2 the always-true value 20, written 0x14, takes over, and Slow's 5 appears nowhere.
		assertTrue(s2.contains("WillByDefault(Return(0x14));"));
		assertFalse(s2.contains("0x05"));
	}

	@Test
	void mistakesInTheConfigFail() {
		// Types are matched case-sensitively, so Swc is rejected.
		assertEquals("Config parse error. Type 'Swc' not recognized in line 'Swc>Door'",
				assertThrows(Exception.class, () -> generate("Swc>Door\n")).getMessage());
		assertEquals("Unrecognized SWC feature in line 'SWC>Door>Fixture:Paint'",
				assertThrows(Exception.class, () -> generate("SWC>Door>Fixture:Paint\n")).getMessage());
		// BaseDecorator is accepted on SWC lines but not on composition lines.
		assertEquals("Unrecognized Composition feature in line 'Composition>Cabin>Door>BaseDecorator'",
				assertThrows(Exception.class, () -> generate("Composition>Cabin>Door>BaseDecorator\n")).getMessage());
		// An unknown component fails both as an SWC line and as a composition member.
		assertEquals("Found no SWC for configured component 'Window'",
				assertThrows(Exception.class, () -> generate("SWC>Window>Fixture\n")).getMessage());
		assertEquals("Found no SWC for configured component 'Window'",
				assertThrows(Exception.class, () -> generate("Composition>Cabin>Door:Window\n")).getMessage());
		assertEquals("Could not find specified series S9 in the CAF file", assertThrows(Exception.class,
				() -> generate("CAF>Door>S9\n", "-gmock_ext_caf_file", EXAMPLE + "coding.caf")).getMessage());
		// A missing config file raises FileNotFoundException.
		assertThrows(FileNotFoundException.class, () -> Launcher.main(new String[] { ConfigGenerator.class.getName(),
				"-gmock_ext_config_file", dir.resolve("none.txt").toString(), "-gmock_ext_output_path", "unused" }));
	}
}
