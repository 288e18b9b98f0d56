package unnamed;

/**
 * SimpleBindingSetBuilder under the name the pages of list rows use.
 */
public class BindingSetBuilder extends SimpleBindingSetBuilder {

	public BindingSetBuilder(DocumentPart part, BindingOwner owner, BindingFactory factory) {
		super(part, owner, factory);
	}
}
