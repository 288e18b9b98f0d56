package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.app.tool.TaxInstanceContext;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.AbstractTaxPage;
import unnamed.BaseEntityType;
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
 * The sections that the seven NE mappers' keys belong to make their bindings: each bound key has
 * its field on the form of its section, a value typed into such a field reaches the model (the
 * deduction calculated from it shows) and a saved declaration read again holds it.
 */
class MapperSectionsTest {

	@Test
	void theMappersKeysAreOnTheFormsOfTheirSectionsAndTheirValuesAreKept() throws Exception {
		TaxRatesFactory.setTaxDataProvider(new TaxRatesLoader());
		TaxData data = new TaxData(new TaxInstanceContext());
		data.load();
		List<String> notOnTheForm = new ArrayList<>();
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
					if (field == null || i >= field.getFieldCount() || !column.equals(((PageElement) field).getField(i).getName())) {
						notOnTheForm.add(column);
					}
				}
			}
		}
		assertEquals(List.of(), notOnTheForm);

		((AdditionalDeductionModule) data.findModule((byte) 12)).getField(HealthFields.HANDICAP_EXPENSES).setValue("1800");
		assertEquals(0, new BigDecimal(1800).compareTo(new BigDecimal(String.valueOf(
				data.getIncomeModule().getField(CantonalFieldKeys.DEDUCTIONS_HANDICAP_COSTS).getValue()))));
		((ExtraSummaryModule) data.findModule((byte) 50)).getField(CommentFields.GLOBAL_COMMENT).setValue("Moved in May");

		TaxData read = (TaxData) data.deepCopy();
		assertEquals(0, new BigDecimal(1800).compareTo((BigDecimal) ((BaseEntityType) read.getContext().getDomainModel()
				.findEntityByPath("/health/handicap/expenses")).getValue(read.getCalculationContext())));
		assertEquals("Moved in May", ((ExtraSummaryModule) read.findModule((byte) 50)).getField(CommentFields.GLOBAL_COMMENT).getValue());
	}
}
