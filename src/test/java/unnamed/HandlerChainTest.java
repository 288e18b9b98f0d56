/*
 * Creates a HandlerChain at index 3 for four controls and checks which of them resolve to an
 * ItemKey2 of their field name and that index. A computed text field that is not observed resolves
 * to nothing until the root holds its total-row key. An observed one, a text input and a list
 * always resolve. Each chain is disposed before the next is created.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.beltavia.eventbus.EventBus;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

/**
 * The handlers the controls of a form page get: a list its own, the other controls the default one
 * when they qualify.
 */
class HandlerChainTest {

	@Test
	void computedTextWithoutDependentsIsHandledOnlyWhenItsTotalRowExists() {
		RootForm root = new RootForm(new EventBus());
		FormTextControl plain = new FormTextControl(null, null, new FormTextField(1, "LbIncome", "", null, null));
		FormTextField observedField = new FormTextField(2, "LbAssets", "", null, null);
		observedField.setObserved(true);
		FormTextControl observed = new FormTextControl(null, null, observedField);
		TextControl amount = new TextControl(null, null, new TextInputField(3, "Amount"));
		ListControl list = new ListControl(null, null, new ListField(4, "Children", new String[] {"Anna"}));

		HandlerChain chain = HandlerChain.create(root, Arrays.<ValueBinding>asList(plain, observed, amount, list), 3);
		// Not observed and no total row yet, so it gets no key.
		assertNull(chain.resolve(plain));
		assertEquals(new ItemKey2("LbAssets", 3), chain.resolve(observed));
		assertEquals(new ItemKey2("Amount", 3), chain.resolve(amount));
		assertEquals(new ItemKey2("Children", 3), chain.resolve(list));
		chain.dispose();

		// Registers the total-row key of the plain field at index 3; a chain built afterwards
		// resolves it to LbIncome.
		root.addRow(TotalRow.keyOf(plain, 3));
		chain = HandlerChain.create(root, Collections.<ValueBinding>singletonList(plain), 3);
		assertEquals(new ItemKey2("LbIncome", 3), chain.resolve(plain));
		chain.dispose();
	}
}
