package unnamed;

import com.beltavia.core.domain.jaxb.EnumerationValueType;

/**
 * One value of a declared enumeration.
 */
public class EnumerationValue extends EnumerationValueType {

	private static final long serialVersionUID = 1L;
}
