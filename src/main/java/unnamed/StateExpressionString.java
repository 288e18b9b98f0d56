package unnamed;

import com.beltavia.core.domain.jaxb.StateExpressionStringType;

/**
 * A StateExpression of type String.
 */
public class StateExpressionString extends StateExpressionStringType {
}
