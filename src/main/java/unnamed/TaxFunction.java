/*
 * Routes the framework's acceptsParameter check through isRelevantArgument, which subclasses
 * override to narrow the argument changes they react to, and exposes getItemId as getUtcId.
 */
package unnamed;

/**
 * A tax function calculating by its own rules.
 */
public abstract class TaxFunction extends AbstractCalculation<Object> {

	protected boolean isRelevantArgument(CalculationContext context, ItemChange change) {
		return super.acceptsParameter(context, change);
	}

	@Override
	protected boolean acceptsParameter(CalculationContext context, ItemChange parameter) {
		return isRelevantArgument(context, parameter);
	}

	protected com.beltavia.utc.calc.core.IUtcId getUtcId(String interfaceName, String itemName) {
		return getItemId(interfaceName, itemName);
	}
}
