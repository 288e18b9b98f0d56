package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.tm.model.CH.TitelGruppenFilter;
import com.beltavia.tm.model.CH.ValorEntry3;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The sheet of a security in the shipped securities model written from the price list in the data
 * folder.
 */
class RevenueSheetWriterTest {

	@Test
	void theTitleAndTheDistributionsOfTheValorAreWrittenIntoTheSecurity() throws Exception {
		DomainEnvironment environment = new DomainEnvironment();
		environment.registerResource("securities", "tables/securities.xml");
		DomainModel model = (DomainModel) environment.loadModel(null, "securities", false);
		CalculationContext calc = new CalculationContextImpl(new CalculationStateImpl());
		model.initialize(calc);
		ReportTable securities = (ReportTable) model.findEntityByPath("/securities/securities");
		CalculationContext entry = calc.forItem(securities.insertNewElementScope(calc, 0, ChangeSource.USER));
		EvaluationContext session = ContextFactory.createSession(new BindingOwner() {
			public ModelNode resolve(String path) {
				return model.findEntityByPath("/securities/securities/" + path);
			}

			public ValueBinding getComponent(String key) {
				return null;
			}
		}, (ItemKey) entry.getScopeId(), null, false);

		KurslisteCacheEntry kursliste = new KurslisteCacheEntry(Canton.NE, 2016);
		ValorEntry3 valor = kursliste.getOneValor("1234567").get(0);
		RevenueSheetWriter writer = new RevenueSheetWriter(session, false);
		List<Boolean> told = new ArrayList<>();
		writer.setListener(told::add);
		writer.write(kursliste.getTitelList("1234567", (String[]) null, TitelGruppenFilter.Alle).get(0), valor,
				kursliste.getAusschuettung(1234567));
		kursliste.dispose();

		assertEquals("Muster Holding AG", value(model, entry, "detailedDescription"));
		assertEquals("CHF", value(model, entry, "currency"));
		assertEquals(0, new BigDecimal("55.5").compareTo((BigDecimal) value(model, entry, "taxValue")));
		ReportTable revenue = (ReportTable) model.findEntityByPath("/securities/securities/details/revenue");
		assertEquals(1, revenue.getElementScopes(entry).size());
		CalculationContext row = entry.forItem(revenue.getElementScope(entry, 0));
		assertEquals(new GregorianCalendar(2016, 4, 10).getTime(), value(model, row, "details/revenue/exDate"));
		assertEquals("5", value(model, row, "details/revenue/coupon"));
		assertEquals(Boolean.TRUE, value(model, row, "details/revenue/withholdingTax"));
		assertEquals(0, new BigDecimal("2.5").compareTo((BigDecimal) value(model, row, "details/revenue/regularRevenueCHF")));
		assertEquals("Dividende ordinaire", value(model, row, "details/revenue/bemerkung"));
		assertTrue(writer.isDirty());
		assertEquals(List.of(true), told);
	}

	private static Object value(DomainModel model, CalculationContext context, String path) {
		return ((ConstrainedEntity) model.findEntityByPath("/securities/securities/" + path)).getValue(context);
	}
}
