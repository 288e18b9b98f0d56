/*
 * Loads a new NE declaration and maps each attachment group's category name to the type its spec
 * gives, then checks that there are thirteen distinct names and that three known categories carry
 * their line numbers.
 */
package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import com.beltavia.app.tool.InstanceContext;

import org.junit.jupiter.api.Test;

import unnamed.AttachmentGroup;
import unnamed.AttachmentGroupCollector;

/** A new NE declaration lists its attachment categories, each under its line number. */
class AttachmentsSectionTest {

	@Test
	void newDeclarationListsItsAttachmentCategories() {
		TaxData declaration = new TaxData(new InstanceContext());
		declaration.load();
		// A repeated name would overwrite its entry and bring the count below 13; the insertion
		// order keeps the failure text in the collector's order.
		Map<String, String> categories = new LinkedHashMap<String, String>();
		for (AttachmentGroup group : new AttachmentGroupCollector(declaration).getGroups()) {
			categories.put(group.getSpec().getName(), group.getSpec().getType());
		}
		assertEquals(13, categories.size(), categories.toString());
		assertEquals("10", categories.get("Earned income"));
		assertEquals("90", categories.get("List of securities"));
		assertEquals("999", categories.get("Additional receipts"));
	}
}
