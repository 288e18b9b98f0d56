/*
 * Uses a declaration that builds only section 122, a TaxPeriodPage. One test types a title, writes
 * the declaration to bytes, reads them into a second declaration and checks the title survives
 * while an untyped field stays absent; updateTitles with a fresh PrintState then empties the
 * title. The other collects the page's bindings against an owner that resolves nothing and expects
 * a single one-way-to-source binding.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The values of a declaration's modules are kept in their fields, stored with the declaration and
 * read back; the tax period page (section 122) binds its field as the cantonal form base builds it.
 */
class DeclarationValuesTest {

	private static class Declaration extends Document2 {
		Declaration() {
			super(Canton.NE, null);
		}

		@Override
		protected DocumentPart createSection(byte code) {
			// Any other code gives null, so section 122 is the only section.
			return code == 122 ? new TaxPeriodPage(this) : null;
		}

		@Override
		protected void prepareCommonFormValues() {
		}

		@Override
		public Document2 copyDocument() {
			return new Declaration();
		}
	}

	@Test
	void typedValuesAreKeptSavedAndReadBack() throws Exception {
		Declaration declaration = new Declaration();
		DocumentPart page = declaration.getSection((byte) 122);
		page.getField(PeriodFormFields.PERIOD_TITLE).setValue("Période 2016");
		// Setting a value makes hasField true; the subtitle, never set, still reads false after
		// the round trip.
		assertTrue(page.hasField(PeriodFormFields.PERIOD_TITLE));

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		declaration.write(new DataOutputStream(bytes));
		Declaration read = new Declaration();
		// Reading into a separate instance shows the title comes from the bytes, not from the
		// first declaration.
		read.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));

		DocumentPart readPage = read.getSection((byte) 122);
		assertEquals("Période 2016", readPage.getField(PeriodFormFields.PERIOD_TITLE).getText());
		assertFalse(readPage.hasField(PeriodFormFields.PERIOD_SUBTITLE));

		// outside a print the page clears its titles
		((TaxPeriodPage) readPage).updateTitles(new PrintState());
		assertEquals("", readPage.getField(PeriodFormFields.PERIOD_TITLE).getText());
	}

	@Test
	void periodPageBindsItsFieldOneWay() {
		TaxPeriodPage page = new TaxPeriodPage(new Declaration());
		BindingOwner owner = new BindingOwner() {
			public ModelNode resolve(String path) {
				return null;
			}

			public ValueBinding getComponent(String key) {
				return null;
			}
		};
		// The owner returns null for every path and key, so the binding found does not rely on
		// resolving the model.
		List<Binding> bindings = page.collectBindings(owner, new BindingFactory(owner), null);
		FormBinding binding = (FormBinding) bindings.get(0);
		assertEquals(1, bindings.size());
		assertEquals("/EG_SG2/HAS_VALUE", binding.getPath());
		assertEquals(BindingMode.OneWayToSource, binding.getMode());
		// For this one-way-to-source binding, setValue returns false.
		assertFalse(binding.setValue(Boolean.TRUE));
	}
}
