package unnamed;

import com.beltavia.core.domain.jaxb.EnumerationType;

/**
 * An enumeration declared in the model, looked up by id.
 */
public class EnumerationDeclType extends EnumerationType {

	private static final long serialVersionUID = 1L;
}
