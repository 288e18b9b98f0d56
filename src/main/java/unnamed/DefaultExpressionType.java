package unnamed;

import com.beltavia.core.domain.jaxb.EnumValueFilterType;

/**
 * A filter of an enumeration resource: the value stays available while the expression is true.
 */
public class DefaultExpressionType extends EnumValueFilterType {

	private static final long serialVersionUID = 1L;
}
