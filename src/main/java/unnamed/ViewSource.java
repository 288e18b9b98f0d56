package unnamed;

import com.beltavia.core.domain.jaxb.ViewSourceType;

/**
 * One source list of a view.
 */
public class ViewSource extends ViewSourceType {

	private static final long serialVersionUID = 1L;
}
