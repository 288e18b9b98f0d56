/*
 * Parses a model from a string through the schema-validating loader and writes it back with the
 * XML dumper. One test checks that every element kind of the sample survives the write and that
 * the written text reads back to the same text; the other checks that an element unknown to the
 * schema stops the parse.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;

import javax.xml.bind.UnmarshalException;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Test;

class DomainModelLoader2Test {

	/**
	 * A sample with one element of each kind checked below. It is quoted with single quotes, while
	 * the dumper writes double quotes, so the expected parts use double quotes.
	 */
	private static final String MODEL = "<domain xmlns='http://www.vendor.example/xmlns/domain/1' id='sample' version='1.0' upgradeLevel='2'>"
			+ "<import src='base'/>"
			+ "<enumeration id='religion'><value>none</value><value>other</value></enumeration>"
			+ "<structure id='person'>"
			+ "<string id='name'><constraints><maxChars>40</maxChars></constraints></string>"
			+ "<date id='birthday'/>"
			+ "<boolean id='married'><default>false</default></boolean>"
			+ "<decimal id='income'><round multiplier='1' mode='down'/></decimal>"
			+ "<array id='children'><string id='childName'/><constraints><minSize>1</minSize></constraints></array>"
			+ "<processor name='oneWaySynchronizer' id='copyIncome'><withParam name='source'>income</withParam></processor>"
			+ "</structure>"
			+ "</domain>";

	/**
	 * The source is a StreamSource over the string, so no file or registered resource is needed.
	 */
	private static DomainModel parse(String xml) throws Exception {
		return new DomainModelLoader2().parseSource(new StreamSource(new StringReader(xml)), true);
	}

	private static String dump(DomainModel model) {
		StringBuilder xml = new StringBuilder();
		XmlDumper.dumpObject(xml, model, false);
		return xml.toString();
	}

	@Test
	void validatedModelIsWrittenBackWithEveryElement() throws Exception {
		String written = dump(parse(MODEL));

		for (String part : new String[] { "<import src=\"base\"/>", "<value>other</value>", "<structure id=\"person\">",
				"<string id=\"name\">", "<maxChars>40</maxChars>", "<date id=\"birthday\"/>", "<boolean id=\"married\">",
				"<default>false</default>", "<decimal id=\"income\">", "<round multiplier=\"1\" mode=\"down\"/>",
				"<array id=\"children\">", "<string id=\"childName\"/>", "<minSize>1</minSize>",
				"<processor name=\"oneWaySynchronizer\" id=\"copyIncome\">", "<withParam name=\"source\">income</withParam>" }) {
			// The message shows the whole written text, so a lost part can be found in it.
			assertTrue(written.contains(part), part + " lost in\n" + written);
		}
		// What the dumper writes is valid against the schema and reads back to the same model.
		assertEquals(written, dump(parse(written)));
	}

	@Test
	void elementTheSchemaDoesNotKnowIsRejected() {
		// Only the birthday element's name changes; everything else stays valid.
		String wrong = MODEL.replace("<date id='birthday'/>", "<datum id='birthday'/>");

		// The failure surfaces as the JAXB UnmarshalException, not wrapped by the loader.
		assertThrows(UnmarshalException.class, () -> parse(wrong));
	}
}
