/*
 * Loads a declaration, then for four of its sections reads the section's form file from the
 * classpath and asks the section for its bindings. Each binding's key must name an element of that
 * form, and for a table binding each column must be, by name, the field at the same index of that
 * element. Every key or column that fails is collected, so one failing run lists them all.
 */
package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.app.tool.TaxInstanceContext;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.AbstractTaxPage;
import unnamed.Binding;
import unnamed.BindingCollector;
import unnamed.BindingFactory;
import unnamed.FormBinding;
import unnamed.FormData;
import unnamed.FormField;
import unnamed.PageElement;
import unnamed.TableBinding;
import unnamed.TaxRatesFactory;
import unnamed.TaxRatesLoader;

/**
 * The sections that the seven NE mappers' keys belong to make their bindings, and each bound key
 * (a table's columns among its members) has its field on the form of its section.
 */
class MapperSectionsTest {

	@Test
	void theMappersKeysAreOnTheFormsOfTheirSections() throws Exception {
		TaxRatesFactory.setTaxDataProvider(new TaxRatesLoader());
		TaxData data = new TaxData(new TaxInstanceContext());
		data.load();
		List<String> notOnTheForm = new ArrayList<>();
		// The sections are looked up by byte code, and each form file is named after its section's
		// code.
		for (AbstractTaxPage section : new AbstractTaxPage[] { (AbstractTaxPage) data.findModule((byte) 44),
				(AbstractTaxPage) data.findModule((byte) 12), (AbstractTaxPage) data.findModule((byte) 49),
				(AbstractTaxPage) data.findModule((byte) 50) }) {
			FormData form = FormData.read(new BufferedReader(new InputStreamReader(
					getClass().getResourceAsStream("/forms/" + section.getCode() + ".form"), StandardCharsets.UTF_8)));
			for (Binding binding : ((BindingCollector) section).collectBindings(data, new BindingFactory(data), data.getCalculationContext())) {
				String key = ((FormBinding) binding).getKey().getId();
				FormField field = form.findElement(key);
				if (field == null) {
					notOnTheForm.add(key);
				}
				// a table's columns are the members of its group
				for (int i = 0; binding instanceof TableBinding && i < ((TableBinding) binding).getColumnCount(); i++) {
					String column = ((TableBinding) binding).getColumnField(i).getId();
					// A missing element, too few fields or another name at index i all count
					// against the column; the check is by position, so reordered columns fail too.
					if (field == null || i >= field.getFieldCount() || !column.equals(((PageElement) field).getField(i).getName())) {
						notOnTheForm.add(column);
					}
				}
			}
		}
		assertEquals(List.of(), notOnTheForm);
	}
}
