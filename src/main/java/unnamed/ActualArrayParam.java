/*
 * A list-valued processor parameter that hands both setup and descriptor creation to the static
 * helpers of ActualCompositeParam, passing the list flag as true.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.ActualArrayParamType;

import java.text.ParseException;

/**
 * A processor parameter that is a list of entries (its parts).
 */
public class ActualArrayParam extends ActualArrayParamType implements ActualParam {

	private static final long serialVersionUID = 1L;

	@Override
	public void setDomainContext(ConfigContext ctx, FunctionDefinition parent) throws ParseException {
		ActualCompositeParam.configure(this, ctx, parent);
	}

	@Override
	public ProcessorDescriptor createProcessorParam(GenericProcessor processor, String prefix) throws ParseException {
		return ActualCompositeParam.create(this, processor, prefix, true);
	}
}
