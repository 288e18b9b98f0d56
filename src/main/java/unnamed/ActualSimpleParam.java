/*
 * A leaf processor parameter: setup parses its expression against the parent with a null second
 * argument, and creation hands the processor the prefixed name, the expression and its flags.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.ActualSimpleParamType;

import java.text.ParseException;

/**
 * A processor parameter given by one expression, parsed against the processor's parent.
 */
public class ActualSimpleParam extends ActualSimpleParamType implements ActualParam {

	private static final long serialVersionUID = 1L;

	@Override
	public void setDomainContext(ConfigContext ctx, FunctionDefinition parent) throws ParseException {
		parse(ctx, null, parent);
	}

	@Override
	public ProcessorDescriptor createProcessorParam(GenericProcessor processor, String prefix) throws ParseException {
		return processor.createParam(prefix + getName(), getExpression(), getFlags());
	}
}
