package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds the fields of one form section to the entities of the calculation model, by their paths.
 * A subclass lists the bindings in createBindings. Every path goes through getClientId with the
 * same map, which puts each path in the place the declaration keeps it (for example the row of a
 * list the section stands for).
 */
public abstract class FormDataMapper implements BindingResolver {

	private final DocumentPart part;
	private final BindingOwner owner;
	private final BindingFactory factory;
	private final Map<String, String> contextPaths = new HashMap<String, String>();
	private ValueBinding component;

	protected FormDataMapper(DocumentPart part, BindingOwner owner, BindingFactory factory) {
		this.part = part;
		this.owner = owner;
		this.factory = factory;
	}

	/** The bindings of the section's fields in the context. */
	public abstract List<Binding> createBindings(CalculationContext context, Map<String, String> contextPaths);

	/** A row of a list binding made here is bound as the section itself, in the row's context. */
	@Override
	public List<Binding> resolveBindings(CalculationContext context, Query row) {
		return createBindings(context, contextPaths);
	}

	public DocumentPart getPart() {
		return part;
	}

	public BindingOwner getOwner() {
		return owner;
	}

	/**
	 * The path in the place the map gives: the longest key of the map that starts the path is
	 * replaced by its value. A path no key starts is kept as it is.
	 */
	protected String getClientId(String path, Map<String, String> map) {
		contextPaths.clear();
		contextPaths.putAll(map);
		String longest = null;
		for (String prefix : map.keySet()) {
			if (path.startsWith(prefix) && (longest == null || prefix.length() > longest.length())) {
				longest = prefix;
			}
		}
		return longest == null ? path : map.get(longest) + path.substring(longest.length());
	}

	/**
	 * The context the entities below the path are read in. A structure of the model shares the
	 * scope of its parent: only the rows of a list have scopes of their own, and a list binding
	 * hands each row its context. So the context of a structure's path is the given one.
	 */
	protected CalculationContext getContext(CalculationContext context, String path) {
		return context;
	}

	protected Binding createBinding(FieldKey key, CalculationContext context, String path) {
		return factory.createBinding(key, context, path, BindingMode.TwoWay);
	}

	protected Binding createTableBinding(FieldKey key, CalculationContext context, String path, String[] columns,
			ConverterSpec[] columnFields) {
		return factory.createTableBinding(key, context, path, columns, columnFields);
	}

	protected Binding createListBinding(ListComponent list, CalculationContext context, String path,
			BindingResolver resolver) {
		return factory.createListBinding(list, context, path, BindingMode.TwoWay, resolver);
	}

	/** Whether a form page shows a list element for the key; getComponent then returns it. */
	protected boolean hasListComponent(FieldKey key) {
		component = owner.getComponent(key.getId());
		return component instanceof ListComponent;
	}

	/** The element hasListComponent found last. */
	protected ValueBinding getComponent() {
		return component;
	}
}
