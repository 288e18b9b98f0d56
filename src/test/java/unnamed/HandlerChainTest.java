package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.beltavia.eventbus.EventBus;

import java.util.Arrays;
import java.util.Collections;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * The handlers a form page's elements get: tables their own, the other elements the default one
 * when they qualify.
 */
class HandlerChainTest {

	/** A text control of a page showing a form text. */
	static class TextControl extends JTextField implements ValueBinding, TextFieldValue, InputElement {
		private final String key;
		private final FormTextField field;
		private final int index;

		TextControl(String key, FormTextField field, int index) {
			this.key = key;
			this.field = field;
			this.index = index;
		}

		@Override
		public String getKey() {
			return key;
		}

		@Override
		public String getValueString() {
			return getText();
		}

		@Override
		public FormField getField() {
			return field;
		}

		@Override
		public int getIndex() {
			return index;
		}
	}

	static class Table extends JTable implements TableComponent {
		@Override
		public String getKey() {
			return "costs";
		}
	}

	@Test
	void computedTextWithoutDependentsIsHandledOnlyWhenItsTotalRowExists() {
		RootForm root = new RootForm(new EventBus());
		TextControl plain = new TextControl("income", new FormTextField(1, "LbIncome", "", null, "income"), -1);
		FormTextField observedField = new FormTextField(2, "LbAssets", "", null, "assets");
		observedField.setObserved(true);
		TextControl observed = new TextControl("assets", observedField, -1);
		TextControl indexed = new TextControl("child", observedField, 0);
		Table table = new Table();

		HandlerChain chain = HandlerChain.create(root, Arrays.<ValueBinding>asList(plain, observed, indexed, table), 3);
		assertNull(chain.resolve(plain));
		assertEquals(new ItemKey2("assets", 3), chain.resolve(observed));
		assertNull(chain.resolve(indexed));
		assertEquals(new ItemKey2("costs", 3), chain.resolve(table));
		chain.dispose();

		root.addRow(TotalRow.keyOf(plain, 3));
		chain = HandlerChain.create(root, Collections.<ValueBinding>singletonList(plain), 3);
		assertEquals(new ItemKey2("income", 3), chain.resolve(plain));
		chain.dispose();
	}
}
