/*
 * Computes a holding position's tax value (Steuerwert) and yield (Ertrag) from a price list
 * (Kursliste) for the period of the main module's tax data. process picks the path. A position
 * with an ExtendedPosition detail that ValorMatcher accepts goes to a bond calculator or a
 * PositionContainer. An all-positions entry is computed from its own nominal, price and interest
 * rate. Any other position is driven by the first valor entry for its valor number through
 * applyByType. Each apply method clears a value instead of setting it when the holding does not
 * qualify.
 */
package unnamed;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.TaxInstanceContext;
import com.beltavia.tm.model.CH.AusschuettungEntry;
import com.beltavia.tm.model.CH.ICHKursliste3;
import com.beltavia.tm.model.CH.TitelEntry;
import com.beltavia.tm.model.CH.TitelGruppenFilter;
import com.beltavia.tm.model.CH.ValorEntry3;
import com.beltavia.tm.model.CH.Waehrung;
import com.beltavia.utc.calc.core.ITaxRegistry;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.logging.Logger;

public class ValorProcessor implements ValorHandler {
	private static final Logger LOGGER = Logger.getLogger(ValorProcessor.class.getName());
	
	@Override
	public boolean process(InstanceContext context, ICHKursliste3 kursliste, Position2 position) {
		if(position.getDetail() != null) {
			// A detail that is not an ExtendedPosition returns false at once, as does one the
			// Kursliste does not match; neither falls through to the valor-number path below.
			if(!(position.getDetail() instanceof ExtendedPosition)) {
				return false;
			}
			
			final ExtendedPosition positionItem = (ExtendedPosition)position.getDetail();
			
			if(ValorMatcher.matches(kursliste, positionItem)) {
				final Document2 taxData = context.getMainModule().getTaxData();
				
				DateRange2 processedRange = new DateRange2(taxData.getStartDate(), taxData.getEndDate());
				
				// The cast means this path requires the context to be a TaxInstanceContext.
				ITaxRegistry registry = ((TaxInstanceContext)context).getUtcContext().getTaxRegistry();
				
				if(positionItem.isBond()) {
					BondTaxCalculator bondCalculator = new BondTaxCalculator(registry, kursliste, processedRange);									
					bondCalculator.calculate(positionItem);
					bondCalculator.applyResult(positionItem);
				} else {
					ZuAbgangTableModel table = new ZuAbgangTableModel(AppLogging.getTransactionLog(), processedRange);
					PositionContainer positionContainer = new PositionContainer(registry, AppLogging.getCalculationLog(), AppLogging.getErrorLog(), kursliste, processedRange);
					positionContainer.setTableModel(table);
					positionContainer.load(context, positionItem);
					
					boolean hasBesitzDatum = positionContainer.hasBesitzDatum();
	
					// Ownership dates are initialised only when none were loaded, so existing ones
					// survive into applyTo.
					if(!hasBesitzDatum) {
						positionContainer.initBesitzDatum();
					}
					
					positionContainer.applyTo(positionItem);
				}
				
				return true;
			}
			
			return false;
		}
		
		//Handle "ALL POSITIONS"
		if (position.isAllPositions()) {
			applyAllPositions(context.getMainModule().getTaxData(), position);
			return true;
		}
		
		//Handle position by valor number		
		List<ValorEntry3> entries = kursliste.getOneValor(position.getValorNumber());
		
		//Valor not found in Kursliste, ignore
		if(entries == null || entries.size() <= 0) {
			return false;
		}
		
		//Get the valor entry of the valor, use first only if more than one
		ValorEntry3 valorEntry = entries.get(0);
		
		// Only the first title and the first valor entry are used; the distributions are those
		// AusschuettungFilter keeps for the valor number.
		List<TitelEntry> titelEntries = kursliste.getTitelList(position.getValorNumber(), (String[]) null, TitelGruppenFilter.Alle);
		List<AusschuettungEntry> ausschuettungEntries = AusschuettungFilter.filterEntries(valorEntry.getValornummer(), kursliste.getAusschuettung(valorEntry.getValornummer()));
		
		if(titelEntries.size() > 0) {
			position.setTitel(titelEntries.get(0).getTitelString());
		}
		
		position.setWaehrung(valorEntry.getWaehrungscode());
		position.setMitVerrechnungSteuerAbzug(valorEntry.isMitVerrechnungSteuerAbzug());			
		// Values go into result 0 only; the position's other results stay untouched on this path.
		applyByType(context.getMainModule().getTaxData(), position, position.getResult(0), valorEntry, ausschuettungEntries);
		
		return true;
	}
	
	private void applyByType(Document2 taxData, Position2 position, PositionResult result, ValorEntry3 valorEntry, List<AusschuettungEntry> ausschuettungen) {
		// Akt and Anl count distributions, Opt gets the tax value alone, and Obl takes the
		// currency path; any other type leaves the result unchanged.
		switch(valorEntry.getType()) {
		case Akt:
		case Anl:
			applyValorEntry(taxData, position, result, valorEntry, ausschuettungen, true);
			break;
		case Opt:
			applyValorEntry(taxData, position, result, valorEntry, ausschuettungen, false);
			break;
		case Obl:
			applyEntryWithCurrency(taxData, position, result, valorEntry, ausschuettungen);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void applyValorEntry(Document2 taxData, Position2 position, PositionResult result, ValorEntry3 valorEntry, List<AusschuettungEntry> ausschuettungen, boolean shareFields) {	
		position.fillFromValor(result, valorEntry, false);

		Date endDate = taxData.getEndDate();
		double depot = 0.0;
		if(result.getDepot() != null) {
			depot = result.getDepot().doubleValue();
		}

		// The tax value is set only for a holding with a depot amount, entered before the period
		// end and not exited by it. E.g. depot 10 and Steuerwert 123.45 give 1234.5, Anteil 50
		// makes that 617.25, floored to 617.
		if((result.getEntryDate() == null || result.getEntryDate().before(endDate)) && (result.getExitDate() == null || result.getExitDate().after(endDate)) && result.getDepot() != null) {
			double steuerwert = depot * valorEntry.getSteuerwert();
			if(result.getAnteil() != null) {
				steuerwert = (steuerwert / 100) * result.getAnteil().doubleValue();
			}
			result.setSteuerwert(Math.floor(steuerwert));
		} else {
			result.setSteuerwertValue(null);
		}
		
		double calcAusschuettungen = 0.0;
		if(shareFields) {			
			for(int i = 0; i < ausschuettungen.size(); i++) {
				AusschuettungEntry ausschuettung = ausschuettungen.get(i);
				calcAusschuettungen += result.calcAusschuettung(ausschuettung);
			}
		}
		
		// Rounds to three decimals, e.g. 1.23456 becomes 1.235.
		result.setQuantity(Math.round(result.getQuantity() * 1000D) / 1000D);
		
		if(calcAusschuettungen > 0) {
			result.setErtrag(FormClearer.toAmount(calcAusschuettungen));
		} else {
			result.setErtragValue(null);
		}
	}
	
	@Override
	public void applyAllPositions(Document2 taxData, Position2 position) {	
		for(int i = 0; i < position.getResultCount(); i++) {
			PositionResult result = position.getResult(i);
			applyPosition(taxData, position, result);
		}
	}

	private void applyPosition(Document2 taxData, Position2 position, PositionResult result) {
		Date startDate = taxData.getStartDate();
		Date endDate = taxData.getEndDate();
		double depot = 0.0;
		
		if(result.getDepot() != null) {
			depot = result.getDepot().doubleValue();
		}
		
		int[] dates = parsePeriod(position.getPeriod());
		
		// Besides being held at period end, the period's end year must exceed the end date's year.
		// E.g. depot 2, nominal 1000 and Kurs 98.5 give 2*1000*98.5/100 = 1970.
		if((result.getEntryDate() == null || result.getEntryDate().before(endDate)) && (result.getExitDate() == null || result.getExitDate().after(endDate)) && result.getDepot() != null && dates[1] > FormFields.getYear(endDate)) {
			result.setSteuerwert(Math.floor(depot * result.getNominal() * result.getKurs() / 100));
		} else {
			result.setSteuerwertValue(null);
		}
		
		double dividende = 0.0;
		// Yearly interest from rate and base, e.g. 2.5 and 10000 give 250; the checks below can
		// zero it.
		double value = (result.getZinssatz() / 100.0) * result.getZinsbasis();
		
		if(position.getFaelligkeit() != null) {
			GregorianCalendar cal = new GregorianCalendar();
			cal.setTime(position.getFaelligkeit());
			// The due date keeps its day and month but moves into the tax year; no interest if the
			// holding is not held on it.
			cal.set(Calendar.YEAR, AppContext.getInstance().getTaxYear());
			Date faelligkeit = cal.getTime();
			
			if(faelligkeit != null && result.isHeldAt(faelligkeit) == false) {
				value = 0;
			}
		}
		
		// A period starting in or after the start date's year earns no interest; parsePeriod's
		// default start of 0 never trips this.
		if(dates[0] >= FormFields.getYear(startDate)) {
			value = 0;
		}
		
		if(value > 0) {
			result.setErtrag(FormClearer.toAmount(value));
		} else {
			result.setErtragValue(null);
		}
	}
	
	@Override
	public void applyEntryWithCurrency(Document2 taxData, Position2 position, PositionResult result, ValorEntry3 entry, List<AusschuettungEntry> ausschuettungen) {	
		position.fillFromValor(result, entry, true);

		Date endDate = taxData.getEndDate();
		double depot = 0.0;
		if(result.getDepot() != null) {
			depot = result.getDepot().doubleValue();
		}
		double steuerwert = entry.getSteuerwert();

		// With a currency set, the tax value is converted by the year-end rate per unit count
		// (Pro, 0 treated as 1), and an entry coded CHF looks up CHF instead. E.g. 101.5 at 1.08
		// per 1 gives 109.62, and depot 5000 then gives 5000*109.62/100, floored to 5481.
		if(position.getWaehrung().length() > 0) {
			WaehrungEntries we = WaehrungEntries.getInstance(taxData.getContext(), true);
			Waehrung w = we.getWaehrung(entry.isCodeISO_CHF() ? "CHF" : position.getWaehrung());
			double pro = w.getPro() != 0 ? w.getPro() : 1;
			steuerwert *= (w.getYearEndRate() / pro);
		}

		if((result.getEntryDate() == null || result.getEntryDate().before(endDate)) && (result.getExitDate() == null || result.getExitDate().after(endDate)) && result.getDepot() != null) {
			result.setSteuerwert(Math.floor(depot * steuerwert / 100));
		} else {
			result.setSteuerwertValue(null);
		}

		double calcAusschuettungen = 0.0;
		// Unlike applyValorEntry, distributions are always summed here, using the entry's nominal
		// value.
		for(int i = 0; i < ausschuettungen.size(); i++) {
			AusschuettungEntry ausschuettung = ausschuettungen.get(i);			
			calcAusschuettungen += result.calcObligationAusschuettung(entry.getNominalwert(), ausschuettung);
		}

		result.setQuantity(Math.round(result.getQuantity() * 1000D) / 1000D);

		if(calcAusschuettungen > 0) {
			result.setErtrag(FormClearer.toAmount(calcAusschuettungen));
		} else {
			result.setErtragValue(null);
		}
	}
	
	private int[] parsePeriod(String period) {
		int []result = new int[2];
		result[0] = 0;
		result[1] = AppContext.getInstance().getTaxYear();
		
		// Expects "start/end" years, e.g. "2019/2024" gives [2019, 2024]. Fewer than two parts
		// returns [0, tax year], and an unparsable part keeps its default, so "x/2024" gives [0,
		// 2024].
		String[] parts = period.split("\\/");
		if(parts.length < 2) {
			return result;
		}
		
		try {
			result[0] = Integer.parseInt(parts[0]);
		} catch (NumberFormatException ignored) {
		}
		
		try {
			result[1] = Integer.parseInt(parts[1]);
		} catch (NumberFormatException ignored) {
		}
		
		return result;
	}
}
