package unnamed;

import com.beltavia.core.domain.jaxb.ViewType;

/**
 * A view: a list entity filled from the elements of other lists.
 */
public class View extends ViewType {

	private static final long serialVersionUID = 1L;
}
