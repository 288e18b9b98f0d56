/*
 * A composite processor parameter whose static helpers also serve ActualArrayParam: configure
 * hands the context and parent to each part in order, and create builds each part's descriptor
 * under the composite's dotted name before the processor combines them.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.ActualCompositeParamType;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * A processor parameter made of named parts; a part's name is prefixed with the composite's name
 * and a dot.
 */
public class ActualCompositeParam extends ActualCompositeParamType implements ActualParam {

	private static final long serialVersionUID = 1L;

	@Override
	public void setDomainContext(ConfigContext ctx, FunctionDefinition parent) throws ParseException {
		configure(this, ctx, parent);
	}

	@Override
	public ProcessorDescriptor createProcessorParam(GenericProcessor processor, String prefix) throws ParseException {
		return create(this, processor, prefix, false);
	}

	static void configure(ActualCompositeParamType param, ConfigContext ctx, FunctionDefinition parent) throws ParseException {
		for (ActualParam part : param.getActualParams()) {
			part.setDomainContext(ctx, parent);
		}
	}

	static ProcessorDescriptor create(ActualCompositeParamType param, GenericProcessor processor, String prefix, boolean list)
			throws ParseException {
		String name = prefix + param.getName();
		List<ProcessorDescriptor> parts = new ArrayList<ProcessorDescriptor>();
		for (ActualParam part : param.getActualParams()) {
			// Example: prefix "a." and name "b" give "a.b", so a part named "c" gets the prefix
			// "a.b." and ends up named "a.b.c".
			parts.add(part.createProcessorParam(processor, name + "."));
		}
		return processor.createParam(name, parts, list);
	}
}
