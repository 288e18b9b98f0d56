package unnamed;

/**
 * A parsed expression; its dependency space tells of changes of the values it reads.
 */
public interface FunctionParameter extends DependencySpaceOwner {

	Object evaluate(CalculationContext ctx);

	default Object getValue(CalculationContext ctx) {
		return evaluate(ctx);
	}
}
