package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;

import com.beltavia.app.tool.InstanceContext;

import org.junit.jupiter.api.Test;

import unnamed.BaseEntityType;
import unnamed.CalculationStateImpl;
import unnamed.ChangeSource;
import unnamed.Document2;
import unnamed.ValueSearcher;

/**
 * A new NE declaration lives in the NE model the program ships: a value its section takes (as a
 * form page hands it on) goes to the entity its binding names, the search over the values finds
 * it, and a declaration read from what was saved holds it in its calculation again; a value the
 * model takes otherwise (a calculation) shows in the field once the declaration's fields are
 * refreshed, as after Recalculate.
 */
class DeclarationModelTest {

	@Test
	void aValueTypedIntoASectionReachesTheModelTheSearchAndACopy() {
		InstanceContext context = new InstanceContext();
		TaxData data = new TaxData(context);
		data.load();
		data.getIncomeModule().getField(CantonalFieldKeys.REVENUE_P1_DEPENDENT_MAIN).setValue("52'000");

		BaseEntityType entity = (BaseEntityType) context.getDomainModel().findEntityByPath("/revenue/p1/dependentMain");
		assertEquals(0, new BigDecimal("52000").compareTo((BigDecimal) entity.getValue(data.getCalculationContext())));
		assertNull(data.getIncomeModule().getField(CantonalFieldKeys.REVENUE_P2_DEPENDENT_MAIN).getValue());
		ValueSearcher search = new ValueSearcher(((CalculationStateImpl) data.getCalculationContext().getState()).getScopes(),
				context.getDomainModel());
		assertFalse(search.searchByValue("52000").isEmpty());

		Document2 copy = data.deepCopy();
		assertEquals(0, new BigDecimal("52000").compareTo((BigDecimal) entity.getValue(copy.getCalculationContext())));
	}

	@Test
	void aValueOfTheModelShowsInItsFieldWhenTheFieldsAreRefreshed() {
		InstanceContext context = new InstanceContext();
		TaxData data = new TaxData(context);
		data.load();
		BaseEntityType entity = (BaseEntityType) context.getDomainModel().findEntityByPath("/revenue/p2/pensionAHVIV");
		entity.updateValue(data.getCalculationContext(), "7000", ChangeSource.SILENT);

		data.refreshFields();
		assertEquals(7000.0, data.getIncomeModule().getField(CantonalFieldKeys.REVENUE_P2_PENSION_AHVIV).getValue());
	}
}
