/*
 * Reads the authority number, canton code and tax year, looks the authority up in the tax data
 * obtained by configure, and writes its address lines joined by newlines to the address output.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.ITaxRates;

/**
 * The address of the tax authority of the domicile, from the module's data of the tax year: its office, street and postcode with place, one line below the other; null for an unknown authority.
 */
public class TaxMunicipalityAddress extends AbstractRule {

	private static final RuleArgument AUTHORITY = new RuleArgument("authority", ArgumentNature.INPUT, false);

	private static final RuleArgument CANTON = new RuleArgument("canton", ArgumentNature.INPUT, false);

	private static final RuleArgument TAXYEAR = new RuleArgument("taxYear", ArgumentNature.INPUT, false);

	private static final RuleArgument ADDRESS = new RuleArgument("address", ArgumentNature.OUTPUT, false);

	/**
	 * Set by configure. It stays null when the context holds no ITaxDataProvider, and process then
	 * writes a null address.
	 */
	private ITaxDataProvider taxDataProvider;

	@Override
	public void configure(ConfigContext ctx) {
		super.configure(ctx);
		Object provider = ctx.getValue(BaseFunction.TAX_DATA_PROVIDER);
		taxDataProvider = provider instanceof ITaxDataProvider ? (ITaxDataProvider) provider : null;
	}

	@Override
	protected void process(CalcContext context, CalculationContext calc, Scoped event) {
		Object id = getValue(calc, AUTHORITY);
		Object year = getValue(calc, TAXYEAR);
		// A null canton gives no module, which leads to a null address, so Module.fromString is
		// reached only with a non-null code.
		Module module = getString(calc, CANTON) != null ? Module.fromString(getString(calc, CANTON)) : null;
		ITaxRates rates = taxDataProvider != null && year instanceof Number ? taxDataProvider.getTaxData(((Number) year).intValue()) : null;
		// Each missing link short-circuits to null before the lookup: no provider, a non-numeric
		// year, no module or a non-numeric id.
		IBehoerde authority = rates != null && module != null && id instanceof Number
				? rates.getModuleData(module).getBehoerden().get(((Number) id).intValue()) : null;
		if (authority == null) {
			setValue(calc, ADDRESS, null);
			return;
		}
		StringBuilder address = new StringBuilder();
		for (String line : new String[] { authority.getAdresse1(), authority.getAdresse2(), authority.getAdresse3(),
				authority.getPlz() + " " + authority.getOrt() }) {
			// Null or blank lines are skipped and kept lines are trimmed. For example, office "Tax
			// Office ", empty lines two and three, postcode 8000 and place Town give "Tax
			// Office\n8000 Town".
			if (line != null && !line.trim().isEmpty()) {
				// The newline goes only before a line that follows another, so the text never
				// starts with one.
				address.append(address.length() > 0 ? "\n" : "").append(line.trim());
			}
		}
		setValue(calc, ADDRESS, address.toString());
	}

	@Override
	protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
		return RuleArgument.find(name, AUTHORITY, CANTON, TAXYEAR, ADDRESS);
	}
}
