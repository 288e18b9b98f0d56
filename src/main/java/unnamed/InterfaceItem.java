package unnamed;

import com.beltavia.core.domain.jaxb.InterfaceItemType;

/**
 * One item of a declared interface.
 */
public class InterfaceItem extends InterfaceItemType {

	private static final long serialVersionUID = 1L;
}
