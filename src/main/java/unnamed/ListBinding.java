package unnamed;

import java.util.List;
import java.util.Locale;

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
		if (component instanceof PageGroupBase) {
			setPath(context);
		}
	}

	public ListComponent getComponent() {
		return component;
	}

	/** The bindings of one row, in the row's context. */
	public List<Binding> bindRow(CalculationContext rowContext, Query row) {
		return resolver.resolveBindings(rowContext, row);
	}

	/**
	 * Binds anew in the context: a page group gets one page for each element of the list, each
	 * bound in its element's context.
	 */
	@Override
	public void setPath(CalculationContext context) {
		super.setPath(context);
		if (component instanceof PageGroupBase && getTarget() instanceof ArrayEntity && context != null) {
			PageGroupBase group = (PageGroupBase) component;
			List<Item> elements = ((ArrayEntity) getTarget()).getElementScopes(context);
			group.setChildCount(elements.size());
			for (int i = 0; i < elements.size(); i++) {
				Query row = (Query) group.getChildAt(i);
				bindRow(context.forItem(elements.get(i)), row);
				row.onChange(false);
			}
		}
	}

	/** Binds anew in the context; the rows' texts follow the language through their own bindings. */
	public void localize(CalculationContext context, Locale locale) {
		setPath(context);
	}
}
