package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The context expressions of a session are evaluated in: the model's tables, the services, the
 * session, custom attributes, and who is told of the results and of what the evaluation read.
 */
public class DefaultExpressionContext implements ExpressionContext {

	private final CubeRegistry registry;

	private final ServiceContainer container;

	private final EvaluationContext session;

	private final Map<String, Object> attributes = new HashMap<String, Object>();

	private ResultCallback resultCallback;

	private ModelListener modelListener;

	public DefaultExpressionContext(CubeRegistry registry, ServiceContainer container, EvaluationContext session) {
		this.registry = registry;
		this.container = container;
		this.session = session;
		if (container != null && session != null) {
			session.setRegistry(container.getRegistry());
		}
	}

	public CubeRegistry getRegistry() {
		return registry;
	}

	public ServiceContainer getContainer() {
		return container;
	}

	@Override
	public EvaluationContext getSession() {
		return session;
	}

	@Override
	public void putAttribute(String name, Object value) {
		attributes.put(name, value);
	}

	public Object getAttribute(String name) {
		return attributes.get(name);
	}

	public ResultCallback getResultCallback() {
		return resultCallback;
	}

	public void setResultCallback(ResultCallback callback) {
		this.resultCallback = callback;
	}

	public ModelListener getModelListener() {
		return modelListener;
	}

	public void setModelListener(ModelListener listener) {
		this.modelListener = listener;
	}
}
