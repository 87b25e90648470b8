/*
 * Checks that Parser.parse builds the same CodingModel from line-based CAF text (flag false) and
 * from conditionalFunction XML (flag true). Tests pick entries by name. describe flattens a
 * condition into series, type, expression and criteria names, so one string checks all four.
 */
package de.torvatec.vbf.arunit.coding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.torvatec.vbf.arunit.coding.model.CafEntry;
import de.torvatec.vbf.arunit.coding.model.CafValue;
import de.torvatec.vbf.arunit.coding.model.CodingModel;
import de.torvatec.vbf.arunit.coding.model.Condition;
import de.torvatec.vbf.arunit.coding.model.ConditionType;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ParserTest {

	@TempDir
	Path dir;

	/**
	 * Throws NoSuchElementException when no entry has that name, which fails the test.
	 */
	private static CafEntry entry(CodingModel model, String name) {
		return model.getCafEntries().stream().filter(e -> e.getName().equals(name)).findFirst().get();
	}

	private static String describe(Condition c) {
		return c.getSeries().getName() + " " + c.getType() + " " + c.getExpression() + " "
				+ c.getCriteria().stream().map(k -> k.getName()).collect(Collectors.toList());
	}

	@Test
	void readsCafText() throws Exception {
		CafEntry speed = entry(Parser.parse("../example/coding.caf", false), "Speed_Limit");
		assertEquals("cpSpeedLimit", speed.getCodeName());
		assertEquals("speed limit", speed.getComment());
		assertEquals(List.of("0A"), speed.getDefaultValue().getValues());
		CafValue slow = speed.getValues().get(0);
		assertEquals(List.of("05"), slow.getValues());
		assertEquals("S1 Regular A1+B2 [A1, B2]", describe(slow.getConditions().get(0)));
		List<Condition> fast = speed.getValues().get(1).getConditions();
		// The second value carries an AllOther condition followed by an always-true one.
		assertEquals(ConditionType.AllOther, fast.get(0).getType());
		assertEquals(ConditionType.AlwaysTrue, fast.get(1).getType());
	}

	@Test
	void readsXmlDefaultsAndValues() throws Exception {
		Path xml = dir.resolve("codings.xml");
		Files.writeString(xml, "<codings>"
				+ function("Hex", "uint8", "<defaultValue>10</defaultValue>", value("Ten", "10", "", "A1"))
				+ function("Term", "uint8", "", value("A", "5", "", "B2") + value("B", "7", "", "true")
						+ value("C", "9", " defaultCondition=\"true\"", ""))
				+ function("Cond", "uint8", "", value("A", "5", "", "B2") + value("C", "9", " defaultCondition=\"true\"", ""))
				+ function("Single", "float32", "", value("High", "1.5", "", "true"))
				+ function("Odd", "uint8", "", value("Bad", "0x1F", "", "true")) + "</codings>");
		CodingModel model = Parser.parse(xml.toString(), true);
		assertEquals(List.of("S1"), model.getSeries().stream().map(s -> s.getName()).collect(Collectors.toList()));
		CafEntry hex = entry(model, "Hex");
		// The decimal XML default 10 is stored as the hex string 0A. The code name is cp before
		// the function name.
		assertEquals(List.of("0A"), hex.getDefaultValue().getValues());
		assertEquals("cpHex", hex.getCodeName());
		// Term has an always-true value B (7) and a defaultCondition value C (9). The always-true
		// one wins under the name [Default term], so the default is 07, not 09.
		assertEquals("[Default term]", entry(model, "Term").getDefaultValue().getName());
		assertEquals(List.of("07"), entry(model, "Term").getDefaultValue().getValues());
		CafEntry cond = entry(model, "Cond");
		// Without an always-true value, C's 9 becomes the default. Its condition keeps type
		// DefaultCondition with an empty expression and no criteria.
		assertEquals(List.of("09"), cond.getDefaultValue().getValues());
		assertEquals("S1 DefaultCondition  []", describe(cond.getValues().get(1).getConditions().get(0)));
		CafEntry single = entry(model, "Single");
		// A float32 value stays as written, not as hex. Once it becomes the default, the values
		// list is empty.
		assertEquals(List.of("1.5"), single.getDefaultValue().getValues());
		assertTrue(single.getValues().isEmpty());
		CafEntry odd = entry(model, "Odd");
		// 0x1F is not taken as uint8 data: the value stays listed with no data, and no default is
		// set.
		assertTrue(odd.getValues().get(0).getValues().isEmpty());
		assertNull(odd.getDefaultValue());
		// An empty codings root yields no entries.
		Files.writeString(xml, "<codings/>");
		assertTrue(Parser.parse(xml.toString(), true).getCafEntries().isEmpty());
	}

	private static String function(String name, String type, String defaultValue, String values) {
		return "<conditionalFunction><name>" + name + "</name><appDataType>" + type + "</appDataType>" + defaultValue
				+ values + "</conditionalFunction>";
	}

	/**
	 * One conditionalValue with a single termCondition for series S1. The attribute is inserted
	 * raw into the opening tag, e.g. defaultCondition="true".
	 */
	private static String value(String name, String value, String attribute, String term) {
		return "<conditionalValue><name>" + name + "</name><value>" + value + "</value><conditions><termCondition"
				+ attribute + "><mainSeries>S1</mainSeries><term>" + term + "</term></termCondition></conditions>"
				+ "</conditionalValue>";
	}
}
