package unnamed;

import com.beltavia.core.domain.jaxb.ArrayElementSelectorType;

/**
 * Selects one element of a list entity by an index expression.
 */
public class ArrayElementSelector extends ArrayElementSelectorType {

	private static final long serialVersionUID = 1L;
}
