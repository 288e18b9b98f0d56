package unnamed;

import com.beltavia.core.domain.jaxb.ExpressionStringType;

import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An expression of the model (the element's text), parsed once the model is configured and then
 * evaluated against a calculation.
 */
public class ExpressionBaseType extends ExpressionStringType {

	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = Logger.getLogger(ExpressionBaseType.class.getName());

	private transient FunctionParameter expression;

	public FunctionParameter getExpression() {
		return expression;
	}

	/**
	 * null until the expression is parsed.
	 */
	public Object eval(CalculationContext ctx) {
		return expression != null ? expression.evaluate(ctx) : null;
	}

	public void parse(ConfigContext ctx, ScopedElement element, FunctionDefinition scope) throws ParseException {
		if (getValue() == null) {
			LOGGER.warning("Expression is empty.");
			return;
		}
		ModelResources resources = ctx.getResources();
		if (resources == null) {
			LOGGER.warning("No parser found.");
			return;
		}
		try {
			expression = resources.parseExpression(element, scope, getValue());
		} catch (ElementAccessException e) {
			LOGGER.log(Level.SEVERE, "Unexpected", e);
		}
	}
}
