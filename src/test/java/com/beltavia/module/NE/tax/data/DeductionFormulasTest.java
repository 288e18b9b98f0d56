/*
 * Each test starts from a freshly loaded declaration over the shipped rate loader, sets values
 * either on a model entity or on a form field, and then reads the calculated deduction fields of
 * the income and federal deduction modules or the declaration's list of missing figures. The rate
 * provider is set before the declaration is built so that the declaration's calculations read from
 * it.
 */
package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.app.tool.TaxInstanceContext;

import java.math.BigDecimal;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import unnamed.BaseEntityType;
import unnamed.CalculationStateImpl;
import unnamed.ChangeSource;
import unnamed.TaxRatesFactory;
import unnamed.TaxRatesLoader;
import unnamed.ValueSearcher;

/**
 * The deductions of a new NE declaration are calculated by the functions the declaration's
 * settings register, from the values typed on its forms, with the 2016 data: a deduction shows
 * in its cantonal and federal fields, or, where the data lacks a figure, the declaration names the
 * field with the data's warning.
 */
class DeductionFormulasTest {

	/**
	 * Rebuilt before each test, so a value typed in one test never carries into the next.
	 */
	private TaxData data;

	@BeforeEach
	void newDeclaration() {
		TaxRatesFactory.setTaxDataProvider(new TaxRatesLoader()); // as the program's start does
		data = new TaxData(new TaxInstanceContext());
		data.load();
	}

	/**
	 * Sets the entity at the path as a user change, then refreshes the fields so the calculated
	 * values reach the form modules the assertions read.
	 */
	private void type(String path, String value) {
		((BaseEntityType) data.getContext().getDomainModel().findEntityByPath(path)).updateValue(data.getCalculationContext(), value,
				ChangeSource.USER);
		data.refreshFields();
	}

	/**
	 * Compares by value through BigDecimal, so scale is ignored and a shown 1200, 1200.0 or "1200"
	 * all equal 1200.
	 */
	private static void assertAmount(int expected, Object shown) {
		assertEquals(0, new BigDecimal(expected).compareTo(new BigDecimal(String.valueOf(shown))), "shown: " + shown);
	}

	@Test
	void handicapCostsAreDeductedInFullOnBothLevels() {
		type("/health/handicap/expenses", "1200");
		assertAmount(1200, data.getIncomeModule().getField(CantonalFieldKeys.DEDUCTIONS_HANDICAP_COSTS).getValue());
		assertAmount(1200, data.getDeductionAmountModule().getField(FederalFieldKeys.DEDUCTIONS_HANDICAP_COSTS).getValue());
		// A new value replaces the first one rather than adding to it: 2500, not 3700.
		type("/health/handicap/expenses", "2500");
		assertAmount(2500, data.getIncomeModule().getField(CantonalFieldKeys.DEDUCTIONS_HANDICAP_COSTS).getValue());
		assertAmount(2500, data.getDeductionAmountModule().getField(FederalFieldKeys.DEDUCTIONS_HANDICAP_COSTS).getValue());
		// Debug > View data lists the calculated values
		String found = new ValueSearcher(((CalculationStateImpl) data.getCalculationContext().getState()).getScopes(),
				data.getContext().getDomainModel()).searchByValue("2500").get(0).getItems().toString();
		// The first hit for 2500 must list both the cantonal and the federal path, since both
		// deductions equal the expenses in full.
		assertTrue(found.contains("/deductions/cantonal/handicapCosts") && found.contains("/deductions/federal/handicapCosts"), found);
	}

	@Test
	void sidelineDeductionNamesTheFigureThe2016DataLacks() {
		// Set on the form field directly; the lacking figure is then reported once for the
		// cantonal and once for the federal side.
		data.getIncomeModule().getField(CantonalFieldKeys.REVENUE_P1_DEPENDENT_SIDELINE).setValue("6000");

		// Without the figure no deduction is calculated, so the field stays empty rather than
		// showing zero.
		assertNull(data.getIncomeModule().getField(CantonalFieldKeys.DEDUCTIONS_JOB_EXPENSES_SIDELINE).getValue());
		assertTrue(data.getMissingFigures().contains(
				"cantonal_DEDUCTIONS_JOB_EXPENSES_SIDELINE: The 2016 tax data holds no job-expense number of working days for NE."),
				String.valueOf(data.getMissingFigures()));
		assertTrue(data.getMissingFigures().contains(
				"federal_DEDUCTIONS_JOB_EXPENSES_SIDELINE: The 2016 tax data holds no job-expense number of working days for CH."),
				String.valueOf(data.getMissingFigures()));
	}

	@Test
	void coupleDeductionsFollowTheCivilStateOfTheIdentityPage() {
		data.getIncomeModule().getField(CantonalFieldKeys.REVENUE_P1_DEPENDENT_MAIN).setValue("80000");
		data.getIncomeModule().getField(CantonalFieldKeys.REVENUE_P2_DEPENDENT_MAIN).setValue("30000");
		// As single, no couple deduction applies and no missing-figure message may mention the
		// tax-exempt deductions.
		data.linkFormFields().getTaxpayer().getCivilStatus().setValue("1"); // single
		assertNull(data.getDeductionAmountModule().getField(FederalFieldKeys.DEDUCTIONS_TAX_EXEMPT_COUPLE).getValue());
		assertTrue(data.getMissingFigures().stream().noneMatch(missing -> missing.contains("TAX_EXEMPT")), String.valueOf(data.getMissingFigures()));

		data.linkFormFields().getTaxpayer().getCivilStatus().setValue("3"); // married: the 2016 data lacks the figures
		// For married the field is still empty, but this time because the figures are lacking, as
		// the list below must show.
		assertNull(data.getDeductionAmountModule().getField(FederalFieldKeys.DEDUCTIONS_TAX_EXEMPT_COUPLE).getValue());
		assertTrue(data.getMissingFigures().containsAll(java.util.List.of(
				"federal_DEDUCTIONS_TAX_EXEMPT_COUPLE: The 2016 tax data holds no CH deduction of a married couple.",
				"federal_DEDUCTIONS_TAX_EXEMPT_DUAL_INCOME: The 2016 tax data holds no CH rate of the dual-income deduction.",
				"cantonal_DEDUCTIONS_TAX_EXEMPT_DUAL_INCOME: The 2016 tax data holds no NE rate of the dual-income deduction.")),
				String.valueOf(data.getMissingFigures()));
	}
}
