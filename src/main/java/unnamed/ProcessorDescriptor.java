package unnamed;

/**
 * An actual parameter of a processor, as the processor created it from the model.
 */
public interface ProcessorDescriptor {

	ArgumentDefinition getArgument();

	/**
	 * The position of this parameter among those given for its argument.
	 */
	int index();

	Object getValue(CalculationContext ctx);

	/**
	 * Whether the parameter is a value of the model (a DataItem).
	 */
	boolean isData();

	DataItem asData();

	/**
	 * Whether the parameter is bound to an entity of the model.
	 */
	boolean isBound();

	/**
	 * Whether the processor may write the parameter.
	 */
	boolean hasWriter();

	DataItem getWriter();
}
