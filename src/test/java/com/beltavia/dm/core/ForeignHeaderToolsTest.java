/*
 * Checks that ForeignHeaderTools encodes three import flags into a text header of fixed length,
 * and that decoding a header, with or without data after it, gives a PropertyBag of boolean flags.
 * Version 3 headers carry three flags and version 2 headers carry two. An unrecognised version
 * gives default values.
 */
package com.beltavia.dm.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * The previous-year import header: encoded from the import options, read back into a PropertyBag.
 */
class ForeignHeaderToolsTest {

	/**
	 * Reads a named flag from the decoded bag as a boolean.
	 */
	private static boolean flag(PropertyBag bag, String name) throws Exception {
		return bag.getProperty(name).getBooleanValue();
	}

	@Test
	void version3HeaderCarriesTheThreeImportOptions() throws Exception {
		PropertyBag options = ForeignHeaderTools.getImportOptionsBag(true, false, true);

		byte[] header = ForeignHeaderTools.encodePrevYearDCHeader(options);

		assertEquals(ForeignHeaderTools.getPrevYearDCHeaderLength3(), header.length);
		// 63 is the 60 bytes of the two-flag header plus one more separator, which U+00A6 needs
		// two bytes for in UTF-8, and one more digit.
		assertEquals(63, header.length);
		String text = new String(header, StandardCharsets.UTF_8);
		// The flags appear in argument order as 1 or 0, so true, false, true gives 1¦0¦1; the
		// assertions below map them to Schuld, Ertrag and Control in that order.
		assertEquals("FOREIGN_CONTENT:PREVIOUS_YEAR_IMPORT_3[1\u00a60\u00a61]:FOREIGN_CONTENT", text);

		// the declaration bytes that follow the header do not change what is read
		PropertyBag read = ForeignHeaderTools.decodePrevYearDCHeader(text + "<declaration/>");
		assertTrue(flag(read, "Import.Schuld.Betrag"));
		assertFalse(flag(read, "Import.Ertrag.Liegenschaften"));
		assertTrue(flag(read, "Import.Control.Number"));
	}

	@Test
	void version2HeaderHasNoControlNumberAndUnknownHeadersGiveTheDefaults() throws Exception {
		// The version 2 header below counts 16 + 22 + 1 + 1 + 2 + 1 + 1 + 16 = 60 bytes, with the
		// separator taking two.
		assertEquals(60, ForeignHeaderTools.getPrevYearDCHeaderLength2());
		PropertyBag read = ForeignHeaderTools.decodePrevYearDCHeader(
				"FOREIGN_CONTENT:PREVIOUS_YEAR_IMPORT_2[0\u00a61]:FOREIGN_CONTENT");
		assertFalse(flag(read, "Import.Schuld.Betrag"));
		assertTrue(flag(read, "Import.Ertrag.Liegenschaften"));
		assertFalse(flag(read, "Import.Control.Number"));

		// Version 4 is not recognised, so its written flags 0 and 0 are ignored and the bag holds
		// true, true, false instead.
		PropertyBag fallback = ForeignHeaderTools.decodePrevYearDCHeader(
				"FOREIGN_CONTENT:PREVIOUS_YEAR_IMPORT_4[0\u00a60]:FOREIGN_CONTENT");
		assertTrue(flag(fallback, "Import.Schuld.Betrag"));
		assertTrue(flag(fallback, "Import.Ertrag.Liegenschaften"));
		assertFalse(flag(fallback, "Import.Control.Number"));
	}
}
