package unnamed;

/**
 * A function without parameters that reads a setting of the program.
 */
public abstract class BuiltinFunction extends BaseFunction {

	@Override
	public abstract Object evaluate(CalculationContext context);

	@Override
	public String getUsage() {
		return getFunctionName() + "()";
	}

	@Override
	protected int getMinArgs() {
		return 0;
	}

	@Override
	protected int getMaxArgs() {
		return 0;
	}
}
