package unnamed;

import com.beltavia.core.domain.jaxb.ImplementationType;

/**
 * The declaration that a structure implements an interface.
 */
public class Implementation extends ImplementationType {

	private static final long serialVersionUID = 1L;
}
