/*
 * Writes a small H2 price-list database into a temp folder with one company, one category, one
 * share valor, one distribution with two remarks, one currency and a timestamp. It points the
 * alternativeDataPath setting at that folder and loads a KurslisteCacheEntry for NE and 2016. It
 * then checks title searches, valor lookups, distributions, currencies and the list's timestamp
 * against the inserted rows. The entry is disposed in a finally block and the setting is removed
 * after each test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.tm.model.CH.AusschuettungEntry;
import com.beltavia.tm.model.CH.TitelEntry;
import com.beltavia.tm.model.CH.TitelGruppenFilter;
import com.beltavia.tm.model.CH.ValorEntry3;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KurslisteCacheEntryTest {

	@TempDir
	Path dir;

	@AfterEach
	void restoreDataPath() throws Exception {
		// The setting is shared through ContextSettings, so it is removed to keep the temp path
		// out of other tests.
		ContextSettings.settings().remove("alternativeDataPath");
	}

	@Test
	void readsTitleValorDistributionsAndCurrencyFromTheH2Kursliste() throws Exception {
		// The database is created as kl/kl inside the temp folder, the folder the data-path
		// setting is later pointed at.
		try (Connection c = DriverManager.getConnection("jdbc:h2:file:" + dir + "/kl/kl", "KLDBAdmin", "<DB_PASSWORD>");
				Statement s = c.createStatement()) {
			s.execute("create table Gesellschaft(Gesellschafts_Id int, Bezeichnung varchar, KurBez varchar, Sub_Fonds varchar, Ort varchar)");
			s.execute("create table Kategorie(Kategorie_Id int, Kategorie varchar)");
			s.execute("create table Valor(Valornummer int, Gesellschafts_Id int, Waehrungscode varchar, Nominalwert double,"
					+ " Zins double, Rueckzahlungsdatum date, Steuerwert double, SteuerwertBL double, Emissionsjahr int,"
					+ " Isocode varchar, Kategorie_Id int, ISIN varchar, Land varchar, InstrumentType varchar,"
					+ " Datum_Kotiert_Ab date, QuotationType int, Emissionspreis double, Rueckzahlungspreis double)");
			s.execute("create table Ausschuettung(Ausschuettungs_Id int, Gesellschafts_Id int, Valornummer int, EX_Datum varchar,"
					+ " Zahlbar_bis varchar, Coupon varchar, Bruttobetrag_CHF double, Steuerbetrag double, Abkuerzung varchar,"
					+ " Zinssatz21 double, ZinsDat21 varchar, withHoldingTax boolean, paymentAscertained boolean,"
					+ " taxEvent boolean, capitalGain boolean, gratis boolean)");
			s.execute("create table Bemerkung(Gesellschafts_Id int, Valornummer int, Bemerkung varchar)");
			s.execute("create table Waehrung(Waehrungscode varchar, Kurs double, Pro int, Land varchar, Name varchar, YearEndPrice double)");
			s.execute("create table Param(ParaNr int, LMutDat timestamp)");
			s.execute("insert into Gesellschaft values (7, 'Muster Holding AG', 'MUSTER', null, 'Neuchâtel')");
			s.execute("insert into Kategorie values (1, 'Aktien')");
			// Valor 1234567 belongs to company 7, is in CHF, has category 1 (Aktien), a Steuerwert
			// of 55.5, ISIN CH0012345678 and instrument type SHARE.
			s.execute("insert into Valor values (1234567, 7, 'CHF', 10, 0, null, 55.5, 60, 2001, 'CHF', 1, 'CH0012345678', 'CH',"
					+ " 'SHARE', null, 1, 0, 0)");
			// The distribution has 2.5 CHF gross, 0.875 tax, withholding tax and
			// payment-ascertained set, and the tax-event flag cleared.
			s.execute("insert into Ausschuettung values (1, 7, 1234567, '10.05.2016', '12.05.2016', '5', 2.5, 0.875, 'KG', 0, null,"
					+ " true, true, false, false, false)");
			// Two remarks for the same valor, which are read back joined by a newline in insert
			// order.
			s.execute("insert into Bemerkung values (7, 1234567, 'first'), (7, 1234567, 'second')");
			s.execute("insert into Waehrung values ('EUR', 1.09, 1, 'EU', 'Euro', 1.07)");
			// This Param timestamp is what getKLTimeStamp returns, compared below with a
			// local-time calendar.
			s.execute("insert into Param values (1, timestamp '2017-01-15 00:00:00')");
		}
		ContextSettings.settings().setProperty("alternativeDataPath", dir.toString());

		KurslisteCacheEntry kl = new KurslisteCacheEntry(Canton.NE, 2016);
		try {
			// The entry needs loading before load and no longer needs it afterwards.
			assertTrue(kl.needsLoading());
			kl.load(null);
			assertFalse(kl.needsLoading());

			// The lowercase term "holding" finds "Muster Holding AG" with the CH-only filter, the
			// ISIN finds it with no filter, and the valor number finds nothing with the US-only
			// filter.
			List<TitelEntry> titles = kl.getTitelList("holding", (String[]) null, TitelGruppenFilter.NurCH);
			assertEquals(1, titles.size());
			assertEquals("Muster Holding AG", titles.get(0).getBezeichnung());
			assertEquals(1, kl.getTitelList("CH0012345678", (String[]) null, TitelGruppenFilter.Alle).size());
			assertEquals(0, kl.getTitelList("1'234'567", (String[]) null, TitelGruppenFilter.NurUS).size());

			List<ValorEntry3> valors = kl.getValoren(titles.get(0).getId(), new String[] { "SHARE" }, TitelGruppenFilter.Alle);
			assertEquals(1, valors.size());
			assertEquals(55.5, valors.get(0).getSteuerwert());
			// The valor number is given with apostrophe separators and still matches 1234567.
			ValorEntry3 one = kl.getOneValor("1'234'567").get(0);
			assertEquals("Aktien", one.getKategorie());
			assertEquals("CH", one.getCountry());
			assertEquals("CH0012345678", one.getIsin());
			assertEquals("SHARE", one.getInstrumentType());
			assertEquals(2001, one.getEmissionsjahr());
			// Type, CHF flag and withholding-deduction flag are derived values, checked here for
			// this one share row.
			assertEquals(ValorEntry3.Type.Akt, one.getType());
			assertTrue(one.isCodeISO_CHF());
			assertTrue(one.isMitVerrechnungSteuerAbzug());

			List<AusschuettungEntry> payouts = kl.getAusschuettung(1234567);
			assertEquals(1, payouts.size());
			assertEquals(2.5, payouts.get(0).getBetrag_CHF());
			assertEquals("first\nsecond", payouts.get(0).getBemerkung());
			assertTrue(payouts.get(0).isWithHoldingTax());
			assertEquals(0.875, payouts.get(0).getSteuerbetrag());
			assertTrue(payouts.get(0).isPaymentAscertained());
			assertFalse(payouts.get(0).isTaxEvent());

			assertEquals("Euro", kl.getWaehrung("EUR").getName());
			// CHF is not in the Waehrung table, yet it has a name and a year-end rate of 1.0, and
			// the sorted list holds two entries: EUR and CHF.
			assertEquals("Schweizer Franken", kl.getWaehrung("CHF").getName());
			assertEquals(1.0, kl.getWaehrung("CHF").getYearEndRate());
			assertEquals(2, kl.getWaehrungSortedList().size());
			assertEquals(new GregorianCalendar(2017, 0, 15).getTimeInMillis(), kl.getKLTimeStamp().getTime());
			assertEquals(2016, kl.getTaxYear());
		} finally {
			kl.dispose();
		}
	}
}
