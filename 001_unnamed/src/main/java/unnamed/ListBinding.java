package unnamed;

import java.util.List;

/**
 * Binds a list element of a form page to a list entity of the model. The bindings of each row are
 * made by the resolver, in the row's context.
 */
public class ListBinding extends FormBinding {

	private final ListComponent component;
	private final BindingResolver resolver;

	public ListBinding(ListComponent component, CalculationContext context, String path, ModelNode target,
			BindingMode mode, BindingResolver resolver) {
		super(null, context, path, target, mode);
		this.component = component;
		this.resolver = resolver;
	}

	public ListComponent getComponent() {
		return component;
	}

	/** The bindings of one row, in the row's context. */
	public List<Binding> bindRow(CalculationContext rowContext, Query row) {
		return resolver.resolveBindings(rowContext, row);
	}
}
