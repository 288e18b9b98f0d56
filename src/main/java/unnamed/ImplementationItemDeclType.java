package unnamed;

import com.beltavia.core.domain.jaxb.ImplementationItemType;

/**
 * One implemented item of an interface: the expression giving its value.
 */
public class ImplementationItemDeclType extends ImplementationItemType {

	private static final long serialVersionUID = 1L;
}
