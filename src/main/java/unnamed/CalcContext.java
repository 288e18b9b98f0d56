package unnamed;

import java.util.List;

/**
 * The calculation as a processor sees it when one of its parameters changed: the parameter, the
 * list element it changed in, and the rejections of the change.
 */
public interface CalcContext extends CalculationContext {

	ProcessorDescriptor getDescriptor();

	/**
	 * This context for another element, still bound to the same parameter.
	 */
	CalcContext boundTo(Item element);

	/**
	 * The list element the parameter changed in.
	 */
	Item getIndex();

	List<ChangeRejection> getRejections();
}
