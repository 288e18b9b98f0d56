package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the bindings of a module's fields, each given by its key and spec, and makes them in a
 * context. A field is bound to the entity of the model at the path of its section and identifier.
 */
public class SimpleBindingSetBuilder {

	private final DocumentPart part;
	private final BindingOwner owner;
	private final BindingFactory factory;
	private final Map<FieldKey, List<BindingSpec>> specs = new LinkedHashMap<FieldKey, List<BindingSpec>>();

	public SimpleBindingSetBuilder(DocumentPart part, BindingOwner owner, BindingFactory factory) {
		this.part = part;
		this.owner = owner;
		this.factory = factory;
	}

	public DocumentPart getPart() {
		return part;
	}

	public BindingOwner getOwner() {
		return owner;
	}

	/** Binds the field as the spec says; a field bound twice gets both bindings. */
	public void bind(FieldKey key, BindingSpec spec) {
		List<BindingSpec> list = specs.get(key);
		if (list == null) {
			list = new ArrayList<BindingSpec>();
			specs.put(key, list);
		}
		list.add(spec);
	}

	/**
	 * The bindings, in the order their fields were first bound; each shows the model's value in its
	 * field at once. A field whose converter provides a path of its own is bound there.
	 */
	public List<Binding> build(CalculationContext context) {
		List<Binding> bindings = new ArrayList<Binding>();
		for (Map.Entry<FieldKey, List<BindingSpec>> entry : specs.entrySet()) {
			for (BindingSpec spec : entry.getValue()) {
				String path = spec.getConverter() instanceof ValueProvider
						&& ((ValueProvider) spec.getConverter()).getPath() != null
								? ((ValueProvider) spec.getConverter()).getPath()
								: pathOf(entry.getKey());
				Binding binding = factory.createBinding(entry.getKey(), context, path, spec.getMode());
				if (!isBound(binding)) {
					continue;
				}
				if (binding instanceof FormBinding) {
					((FormBinding) binding).show(part.getField(entry.getKey()), spec);
				}
				bindings.add(binding);
			}
		}
		return bindings;
	}

	/** Whether the binding is kept; every one is. */
	protected boolean isBound(Binding binding) {
		return true;
	}

	/** The model path of a field: its section's code and its identifier. */
	protected String pathOf(FieldKey key) {
		return "/" + part.getCode() + "/" + key.getId();
	}
}
