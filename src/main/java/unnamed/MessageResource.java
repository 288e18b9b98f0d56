package unnamed;

/**
 * The text of a message key of the calculation's messages in the program's language, its arguments put in; the key itself when there is no such text.
 * <pre>
 * messageResource(key [, argument ...])
 * </pre>
 */
public class MessageResource extends TaxFunction {

	@Override
	public String getFunctionName() {
		return "messageResource";
	}

	@Override
	public String getSignature() {
		return getFunctionName() + "(key [, argument ...])";
	}

	@Override
	protected int getMinArgs() {
		return 1;
	}

	@Override
	protected int getMaxArgs() {
		return 10;
	}

	@Override
	protected Object calculate(CalculationContext context) {
		Object key = getParam(0).evaluate(context);
		if (key == null) {
			return null;
		}
		Object[] arguments = new Object[getArgCount() - 1];
		for (int i = 1; i < getArgCount(); i++) {
			arguments[i - 1] = getParam(i).evaluate(context);
		}
		return new MessageBundle(null, "warnings", AppContext.getInstance().getLocale()).format(key.toString(), arguments);
	}
}
