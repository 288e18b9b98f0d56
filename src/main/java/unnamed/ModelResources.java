package unnamed;

import java.text.ParseException;

/**
 * Parses the expressions and domain paths of a model.
 */
public interface ModelResources {

	/**
	 * @throws ElementAccessException
	 *             when an element the expression refers to is not configured yet
	 */
	FunctionParameter parseExpression(ScopedElement element, FunctionDefinition scope, String expression)
			throws ElementAccessException, ParseException;

	GlobalsReference resolve(ScopedElement element, FunctionDefinition scope, String path)
			throws ElementAccessException, ParseException;
}
