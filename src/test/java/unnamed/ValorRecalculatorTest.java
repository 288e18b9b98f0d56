/*
 * Values a share through ValorRecalculator using a copy of the price-list database and adds the
 * share to the securities list. It then changes the share's tax value in the copy with SQL and
 * checks that recalculateValoren carries the new figure into both the position and the list entry.
 * The data path setting points at the copy only for the duration of each test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.beltavia.app.tool.MainControllerImpl;
import com.beltavia.app.tool.TaxInstanceContext;

import java.awt.EventQueue;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The securities of a declaration valued again after the price list changed.
 */
class ValorRecalculatorTest {

	/**
	 * The copied database lives in this temporary folder, so the SQL update below changes only the
	 * copy and never data/kl.
	 */
	@TempDir
	Path dir;

	@AfterEach
	void restoreDataPath() throws Exception {
		// The property is removed after each test so that later tests no longer read the copy.
		ContextSettings.settings().remove("alternativeDataPath");
	}

	@Test
	void thePriceListUpdateValuesTheSecuritiesAgainWithTheChangedYearEndPrice() throws Exception {
		Files.createDirectories(dir.resolve("kl"));
		Files.copy(Path.of("data/kl/kl.mv.db"), dir.resolve("kl/kl.mv.db"));
		ContextSettings.settings().setProperty("alternativeDataPath", dir.toString());

		TaxInstanceContext context = new TaxInstanceContext();
		Document2 declaration = BareDeclaration.shown(context);
		// A minimal document part with the code WH whose setEditable does nothing; it is
		// registered below as the DA_1 source of the recalculator.
		DocumentPart securities = new DocumentPart(declaration, (byte) 16) {
			@Override
			public String getCode() {
				return "WH";
			}

			@Override
			public void setEditable(boolean editable) {
			}
		};
		ValorRecalculator recalculator = ValorRecalculator.of(declaration);
		recalculator.register(ImportSource.DA_1, securities);

		Position2 share = new Position2();
		share.setValorNumber("1234567");
		share.setSecurity(AssetType2.Aktie);
		share.getResult(0).setDepot(10.0);
		recalculator.setRowPosition(share, 0);
		// Running an empty task with invokeAndWait lets every event already queued run first, so
		// the assertions that follow see the filled position.
		EventQueue.invokeAndWait(() -> {
		});
		assertEquals("Muster Holding AG", share.getTitel());
		assertEquals(555.0, share.getResult(0).getSteuerwert());
		KurslisteUI.Securities list = KurslisteUI.securitiesOf(context, declaration);
		KurslisteUI.addFromKursliste(list, KurslisteFactory.getKursliste(context, false), "1234567");
		MainControllerImpl commands = new MainControllerImpl(context, null);
		commands.recalculateValoren();

		try (Connection c = DriverManager.getConnection("jdbc:h2:file:" + dir + "/kl/kl", "KLDBAdmin", "<DB_PASSWORD>");
				Statement s = c.createStatement()) {
			// The new tax value of 60 per unit must give 10 × 60 = 600 after the second
			// recalculation.
			s.execute("update Valor set Steuerwert = 60 where Valornummer = 1234567");
		}
		commands.recalculateValoren();
		assertEquals(600.0, share.getResult(0).getSteuerwert());
		// compareTo ignores scale, so a value such as 60.00 still matches 60.
		assertEquals(0, new BigDecimal(60).compareTo((BigDecimal) list.entry(0).getValue("taxValue")));
	}
}
