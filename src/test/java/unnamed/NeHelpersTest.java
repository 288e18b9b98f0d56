/*
 * Checks three helpers used by the NE pages. The canton registry maps names to codes and back. A
 * stub declaration, whose main module gives the primary domicile and whose sections are Part
 * instances listing secondary domiciles, shows how domiciles are gathered. MaritalStatusBinder
 * turns the civil status supplied from outside into a Zivilstand id each time the status field
 * changes.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.beltavia.tax.components.interfaces.Zivilstand;

import org.junit.jupiter.api.Test;

/**
 * Helpers of the NE pages: the canton names of the tax helper, the domiciles of a declaration, and
 * the marital status id that follows the status field.
 */
class NeHelpersTest {

	@Test
	void cantonCodesAndNames() {
		CantonRegistry cantons = TaxHelper.getCantonRegistry();
		// The name lookup ignores surrounding spaces and case; a name the registry does not hold,
		// such as Neuenburg, yields null.
		assertEquals("NE", cantons.getCodeByName(" neuchâtel "));
		assertEquals("Neuchâtel", cantons.getNameByCode("NE"));
		assertNull(cantons.getCodeByName("Neuenburg"));
	}

	@Test
	void domicilesOfTheDeclarationForTheHost() {
		// A declaration whose main module supplies the primary domicile and whose every section is
		// a Part; the other overrides do nothing or return null.
		Document2 declaration = new Document2(Canton.NE, null) {
			@Override
			public MainModule getMainModule() {
				return new MainModule() {
					public String getPostalCode() {
						return "2000";
					}

					public String getMunicipality() {
						return "Neuchâtel";
					}
				};
			}

			@Override
			protected DocumentPart createSection(byte code) {
				// Every section the declaration creates is a Part, so each one lists secondary
				// domiciles.
				return new Part(this, code);
			}

			@Override
			protected void prepareCommonFormValues() {
			}

			@Override
			public Document2 copyDocument() {
				return null;
			}
		};
		// Creating one section gives the declaration one domicile provider to read from.
		declaration.getSection((byte) 7);
		assertEquals("main NE 2000 Neuchâtel", declaration.getPrimaryDomicile().toString());
		// Only the first Part entry appears: the one with an empty postal code is left out of the
		// list.
		assertEquals("[null 2300 La Chaux-de-Fonds]", declaration.getSecondaryDomiciles().toString());
	}

	/** A module listing one secondary domicile and one without a postal code. */
	private static class Part extends DocumentPart implements DomicileEntryProvider {
		/**
		 * Part reports two entries, the first with postal code 2300 and the second with an empty
		 * one.
		 */
		Part(Document2 document, byte code) {
			super(document, code);
		}

		public int getEntryCount() {
			return 2;
		}

		public SecondaryDomicileSource getEntry(int index) {
			return new SecondaryDomicileSource() {
				public String getMunicipality() {
					return "La Chaux-de-Fonds";
				}

				public String getPostalCode() {
					// Index 0 gets a postal code; any other index gets an empty string.
					return index == 0 ? "2300" : "";
				}
			};
		}

		public String getCode() {
			return "P";
		}

		public void setEditable(boolean editable) {
		}
	}

	@Test
	void maritalStatusIdFollowsTheStatusField() {
		ComboBoxField field = new ComboBoxField("status");
		// A one-element array lets the test change the status the lambda hands to the binder.
		CivilStatusCode[] status = { CivilStatusCode.Married };
		MaritalStatusBinder binder = new MaritalStatusBinder(field, () -> status[0]);
		// Before the field has any value the result is -1.
		assertEquals(-1, binder.getResult().getValue());

		// The field's text does not pick the status; any change makes the binder read the supplier
		// again, as the switch to Divorced with "y" shows.
		field.setValue("x");
		assertEquals(Zivilstand.verheiratet.getId(), binder.getResult().getValue());
		status[0] = CivilStatusCode.Divorced;
		field.setValue("y");
		assertEquals(Zivilstand.geschieden.getId(), binder.getResult().getValue());
	}
}
