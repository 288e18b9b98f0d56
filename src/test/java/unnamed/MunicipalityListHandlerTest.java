/*
 * Checks that the commune combo box on the identity page of a new NE declaration offers NE
 * municipalities such as Bevaix and Cortaillod, and that choosing one sets the declaration's
 * municipality.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.module.NE.tax.data.TaxData;

import org.junit.jupiter.api.Test;

/** The commune field of a new NE declaration's identity page offers the NE municipalities. */
class MunicipalityListHandlerTest {

	@Test
	void communeListOffersTheNeMunicipalitiesAndTheChosenOneIsTheDeclarationsCommune() {
		TaxRatesFactory.setTaxDataProvider(new TaxRatesLoader()); // as the program's start does
		TaxData declaration = new TaxData(new InstanceContext());
		// Section 1 is the identity page, where the commune group sits.
		AbstractTaxPage page = (AbstractTaxPage) declaration.getSection((byte) 1);
		ComboBoxField commune = page.getCommuneGroup().getCommune();

		List<String> offered = Arrays.asList(commune.getChoices());
		// On failure the message lists every offered choice joined by "|".
		assertTrue(offered.contains("Bevaix"), String.join("|", offered));
		assertTrue(offered.contains("Cortaillod"));
		// Selecting by index in the offered list writes the choice through to the declaration.
		commune.select(offered.indexOf("Bevaix"));
		assertEquals("Bevaix", declaration.getMunicipality());
	}
}
