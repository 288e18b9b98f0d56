/*
 * Starts the program with a new declaration, hides form BA and then activates it through
 * FormActivator. The test checks that this both makes the form active again and switches on the
 * pension module of the declaration.
 */
package com.beltavia.app.tool;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.beltavia.module.NE.app.ProgramCommands.startWithNewDeclaration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import com.beltavia.module.NE.tax.data.TaxData;

import unnamed.ClosesWindows;
import unnamed.Bookmark;

/** A hidden form the user agrees to activate is shown again, and its section takes part in the declaration. */
@ExtendWith(ClosesWindows.class)
class FormActivatorTest {

	@Test
	void activatedFormIsActiveInTheDeclaration() throws Exception {
		TaxInstanceContext context = startWithNewDeclaration();
		TaxData declaration = (TaxData) context.getMainModule().getTaxData();
		Bookmark form = context.getFormListHolder().getFormList().findBookmark("BA", null, null);
		// Hiding the form first, with the pension module checked to be off, means the later
		// assertions show a change that the activation made.
		form.setHidden(true);
		assertFalse(declaration.getPensionModule().isActive());

		FormActivator.activate(context, form);

		assertFalse(form.isInactive());
		assertTrue(declaration.getPensionModule().isActive());
	}
}
