package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.beltavia.tax.components.interfaces.Zivilstand;

import org.junit.jupiter.api.Test;

/**
 * Helpers of the NE pages: the canton names of the tax helper, and the marital status id that
 * follows the status field.
 */
class NeHelpersTest {

	@Test
	void cantonCodesAndNames() {
		CantonRegistry cantons = TaxHelper.getCantonRegistry();
		assertEquals("NE", cantons.getCodeByName(" neuchâtel "));
		assertEquals("Neuchâtel", cantons.getNameByCode("NE"));
		assertNull(cantons.getCodeByName("Neuenburg"));
	}

	@Test
	void maritalStatusIdFollowsTheStatusField() {
		ComboBoxField field = new ComboBoxField("status");
		CivilStatusCode[] status = { CivilStatusCode.Married };
		MaritalStatusBinder binder = new MaritalStatusBinder(field, () -> status[0]);
		assertEquals(-1, binder.getResult().getValue());

		field.setValue("x");
		assertEquals(Zivilstand.verheiratet.getId(), binder.getResult().getValue());
		status[0] = CivilStatusCode.Divorced;
		field.setValue("y");
		assertEquals(Zivilstand.geschieden.getId(), binder.getResult().getValue());
	}
}
