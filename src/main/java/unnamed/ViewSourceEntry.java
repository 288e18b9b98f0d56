package unnamed;

import com.beltavia.core.domain.jaxb.ViewSourceEntryType;

/**
 * One entry of a view source: a local entity and the expression that fills it.
 */
public class ViewSourceEntry extends ViewSourceEntryType {

	private static final long serialVersionUID = 1L;
}
