package unnamed;

import com.beltavia.core.domain.jaxb.ValueExpressionStringType;

/**
 * The value expression of a value entity.
 */
public class ValueExpressionString extends ValueExpressionStringType {

	private static final long serialVersionUID = 1L;
}
