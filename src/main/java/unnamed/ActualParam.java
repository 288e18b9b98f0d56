package unnamed;

import com.beltavia.core.domain.jaxb.ActualParamType;

import java.text.ParseException;

/**
 * An actual parameter of a processor element: parsed against the processor's parent, then handed
 * to the processor as one of its parameters.
 */
public interface ActualParam extends ActualParamType {

	void setDomainContext(ConfigContext ctx, FunctionDefinition parent) throws ParseException;

	/**
	 * @param prefix
	 *            put before the name: the names of the enclosing composite parameters, each
	 *            followed by a dot
	 */
	ProcessorDescriptor createProcessorParam(GenericProcessor processor, String prefix) throws ParseException;
}
