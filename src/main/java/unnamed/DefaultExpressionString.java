/*
 * Adds nothing to the generated expression-string type it extends.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.DefaultExpressionStringType;

public class DefaultExpressionString extends DefaultExpressionStringType {
}
