package unnamed;

import java.util.logging.Logger;

/**
 * Factory für Evaluation-Contexte und Referenzauflöser.
 * 
 */
public class ContextFactory
{
	// ----------------------------------------------------------------------------
	private static final Logger	logger	= Logger
												.getLogger(ContextFactory.class
														.getName());

	/**
	 * Erzeugt einen Session-Kontext.
	 * 
	 * @param scope
	 *            weiterer Scope
	 * @param model
	 *            das Root-Modell
	 * @param format
	 *            Format-Option
	 * @param useCache
	 *            Cache-Option
	 * @return der Kontext
	 */
	public static EvaluationContext createSession(
			final BindingOwner scope, final ItemKey model,
			final String format, final boolean useCache)
	{
		// Every call returns a new session context.
		return new SessionContext(scope, model, format, useCache);
	}

	/**
	 * Erzeugt einen Ausdrucks-Kontext.
	 * 
	 * @param model
	 *            Domain-Modell
	 * @param session
	 *            der Session-Kontext
	 * @param callback
	 *            Result callback
	 * @return der Ausdrucks-Kontext
	 */
	public static ExpressionContext createDefaultContext(
			final CubeRegistry model, final EvaluationContext session,
			final ResultCallback callback)
	{
		// Each default context gets its own new ServiceContainer with a new event bus and
		// registry.
		return createContext(model,
				new ServiceContainer(), session, callback);
	}

	public static ExpressionContext createContext(
			final CubeRegistry registry,
			final ServiceContainer container,
			final EvaluationContext session,
			final ResultCallback callback)
	{
		return createContextWithListener(registry, container, session,
				callback, null);
	}

	/**
	 * Erzeugt einen Ausdrucks-Kontext.
	 * 
	 * @param registry
	 *            Domain-Cubes
	 * @param container
	 *            die Dienste
	 * @param session
	 *            der Session-Kontext
	 * @param callback
	 *            Result callback
	 * @param listener
	 *            der model listener
	 * @return der Ausdrucks-Kontext
	 */
	public static ExpressionContext createContextWithListener(
			final CubeRegistry registry,
			final ServiceContainer container,
			final EvaluationContext session,
			final ResultCallback callback,
			final ModelListener listener)
	{
		DefaultExpressionContext result = new DefaultExpressionContext(registry,
				container, session);

		// A null callback or listener is simply left unset on the context.
		if (callback != null)
			result.setResultCallback(callback);
		if (listener != null)
			result.setModelListener(listener);
		return result;
	}

	/**
	 * Erzeugt einen model-Listener.
	 * 
	 * @return der Listener
	 */
	public static ModelListener createListener()
	{
		return new DefaultModelListener();
	}

	public static ManagedResult createProcessor(final TableComponent cube,
			final ResultOwner owner, final ExpressionContext exprContext)
	{
		// Every call returns a new processor bound to the given cube, owner and expression
		// context.
		return new DefaultManagedResult(cube,
				owner, exprContext);
	}
}
