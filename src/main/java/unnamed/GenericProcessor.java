package unnamed;

import java.text.ParseException;
import java.util.List;

/**
 * A processor created for a processor element of a model: it gets its id, a label unique in its
 * registry and its actual parameters, and takes part in the model life cycle.
 */
public interface GenericProcessor {

	void setId(String id);

	void setLabel(String label);

	void configure(ConfigContext ctx);

	/**
	 * A parameter given by one expression (null when it could not be parsed), with the flags the
	 * model gives it.
	 * 
	 * @throws ParseException
	 *             when the processor takes no argument of that name
	 */
	ProcessorDescriptor createParam(String name, FunctionParameter value, List<String> flags) throws ParseException;

	/**
	 * A parameter made of the given parts: a composite, or (list) an array of entries.
	 */
	ProcessorDescriptor createParam(String name, List<ProcessorDescriptor> parts, boolean list) throws ParseException;

	void addParam(ProcessorDescriptor param);

	void ensureScopes(CalculationContext ctx);

	void initialize(CalculationContext ctx);

	void upgrade(CalculationContext ctx);
}
