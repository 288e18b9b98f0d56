package unnamed;

/**
 * Collects the bindings of the page of a list row (for example one canton's tax result): only the
 * fields whose path the model holds are bound, since the row's bindings are refreshed by their
 * targets' paths.
 */
public class BindingSetBuilder extends SimpleBindingSetBuilder {

	public BindingSetBuilder(DocumentPart part, BindingOwner owner, BindingFactory factory) {
		super(part, owner, factory);
	}

	@Override
	protected boolean isBound(Binding binding) {
		return binding.getTarget() != null;
	}
}
