package unnamed;

/**
 * Kernel eval-context.
 * 
 */
public interface ExpressionContext extends ExpressionScope
{
	/**
	 * Returns the session context.
	 * 
	 * @return der Session-Kontext
	 */
	EvaluationContext getSession();

	/**
	 * Sets a custom attribute.
	 * 
	 * @param name
	 *            der Name
	 * @param value
	 *            der Wert
	 */
	void putAttribute(String name, Object value);
}
