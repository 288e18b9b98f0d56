/*
 * Tests the identity page's validation rules: each test builds a fresh TaxData, takes section 1 as
 * the page, fills fields and then runs only the rule whose message matches. Because every test
 * starts from its own page, field values do not carry over between tests.
 */
package com.beltavia.module.NE.tax.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.app.tool.InstanceContext;

import org.junit.jupiter.api.Test;

import unnamed.AbstractValidatedField;
import unnamed.Status;

/**
 * The identity page of a new NE declaration checks the reference number's check digit and the
 * first part of the numéro de classement.
 */
class ReferenceNumberPageTest {

	private static ReferenceNumberPage newPage() {
		// Section 1 of a new TaxData is cast to the page, so the cast fails with
		// ClassCastException if that section is of another type.
		return (ReferenceNumberPage) new TaxData(new InstanceContext()).getSection((byte) 1);
	}

	/**
	 * Looks a rule up by its exact message, validates only that rule and returns its status.
	 * Messages must match character for character, including the double space in the range
	 * message, or the test fails with AssertionError.
	 */
	private static Status check(ReferenceNumberPage page, String message) {
		for (AbstractValidatedField rule : page.getRules()) {
			if (rule.getMessage().equals(message)) {
				rule.validate();
				return rule.getStatus();
			}
		}
		throw new AssertionError("no rule " + message);
	}

	@Test
	void wrongCheckDigitIsRefusedAndTheComputedOneTaken() {
		ReferenceNumberPage page = newPage();
		page.getField(TaxFieldIds.REFERENCE_NUMBER).setValue("123456");
		// The suffix is computed from the number just set, so the OK status below depends on this
		// call coming after setValue.
		page.computeCheckDigit();
		assertEquals("15", page.getField(TaxFieldIds.REFERENCE_SUFFIX).getText());
		assertEquals(Status.OK, check(page, "Numéro de référence erroné."));

		// Moving the suffix one away from the computed 15 makes the same rule fail.
		page.getField(TaxFieldIds.REFERENCE_SUFFIX).setValue("16");
		assertEquals(Status.ERROR, check(page, "Numéro de référence erroné."));
	}

	@Test
	void suffixAboveNineteenAndAMissingAddressNameAreRefused() {
		ReferenceNumberPage page = newPage();
		page.getField(TaxFieldIds.REFERENCE_SUFFIX).setValue("25");
		assertEquals(Status.ERROR, check(page, "Numéro de référence erroné.  La valeur doit être comprise entre 10 et 19."));

		// With only the first name of the address set, the rule still reports the name as not
		// filled.
		page.getAddress().getAddressFirstName().setValue("Anne");
		assertEquals(Status.ERROR, check(page, "Le nom de l'adresse postale n'est pas rempli."));
	}

	@Test
	void classementCodeOutsideTheAcceptedOnesIsRefused() {
		ReferenceNumberPage page = newPage();
		String firstPart = "Numéro de classement erroné. Veuillez reporter le premier champ du no de classement"
				+ " se trouvant en page une de la déclaration.";
		// The same rule is validated again after each change: 13 is refused and 12 is accepted.
		page.getField(TaxFieldIds.CLASSEMENT_PART_1).setValue("13");
		assertEquals(Status.ERROR, check(page, firstPart));
		page.getField(TaxFieldIds.CLASSEMENT_PART_1).setValue("12");
		assertEquals(Status.OK, check(page, firstPart));
	}
}
