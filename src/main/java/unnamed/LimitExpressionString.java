package unnamed;

import com.beltavia.core.domain.jaxb.LimitExpressionStringType;

/**
 * A limit (minimum or maximum) given as an expression.
 */
public class LimitExpressionString extends LimitExpressionStringType {

	private static final long serialVersionUID = 1L;
}
