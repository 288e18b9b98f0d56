/*
 * Looks up a security in a canton's price list by its valor number and writes the currency, tax
 * value, country and category into the rule's outputs. process reads the valor and canton inputs
 * and fetches the canton's list from KurslisteService. It sets each output from the first matching
 * entry, or to null when any step finds nothing. parseArgument resolves names against the six
 * declared arguments.
 */
package unnamed;

import com.beltavia.tm.model.CH.ICHKursliste3;
import com.beltavia.tm.model.CH.ValorEntry3;
import java.math.BigDecimal;
import java.util.List;

/**
 * Fills a security from the price list of the module by its valor number: currency, tax value, country and category; an unknown number or a price list that is not loaded leaves them empty.
 */
public class Kursliste extends AbstractRule {

	private static final RuleArgument VALOR = new RuleArgument("valor", ArgumentNature.INPUT, false);

	private static final RuleArgument CANTON = new RuleArgument("canton", ArgumentNature.INPUT, false);

	private static final RuleArgument CURRENCY = new RuleArgument("currency", ArgumentNature.OUTPUT, true);

	private static final RuleArgument TAXVALUE = new RuleArgument("taxValue", ArgumentNature.OUTPUT, true);

	private static final RuleArgument COUNTRY = new RuleArgument("country", ArgumentNature.OUTPUT, true);

	private static final RuleArgument CATEGORY = new RuleArgument("category", ArgumentNature.OUTPUT, true);

	/**
	 * Writes an output only when its count is above zero, so an output with a count of zero is
	 * never set.
	 */
	private void set(CalculationContext calc, RuleArgument argument, Object value) {
		if (count(argument) > 0) {
			setValue(calc, argument, value);
		}
	}

	@Override
	protected void process(CalcContext context, CalculationContext calc, Scoped event) {
		String valor = getString(calc, VALOR);
		String canton = getString(calc, CANTON);
		// A null canton skips the service call entirely.
		ICHKursliste3 prices = canton != null ? KurslisteService.getInstance().get(canton) : null;
		// A missing list, or a null or blank valor, skips the lookup; a valor of " 123 " is looked
		// up as "123".
		List<ValorEntry3> found = prices != null && valor != null && !valor.trim().isEmpty() ? prices.getOneValor(valor.trim()) : null;
		// When the lookup returns several entries, only the first is used.
		ValorEntry3 entry = found != null && !found.isEmpty() ? found.get(0) : null;
		set(calc, CURRENCY, entry != null ? entry.getWaehrungscode() : null);
		set(calc, TAXVALUE, entry != null ? BigDecimal.valueOf(entry.getSteuerwert()) : null);
		set(calc, COUNTRY, entry != null ? entry.getCountry() : null);
		set(calc, CATEGORY, entry != null ? entry.getKategorie() : null);
	}

	@Override
	protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
		return RuleArgument.find(name, VALOR, CANTON, CURRENCY, TAXVALUE, COUNTRY, CATEGORY);
	}
}
