package unnamed;

/**
 * The session of an asset editor: the entities below the asset's entry of the securities model,
 * found by their paths, read in the calculation at that entry.
 */
public class DefaultClosure extends SessionContext {

	public DefaultClosure(final EditorModel asset, boolean useCache) {
		super(new BindingOwner() {
			@Override
			public ModelNode resolve(String path) {
				return asset.resolve(path);
			}

			@Override
			public ValueBinding getComponent(String key) {
				return null;
			}
		}, (ItemKey) asset.getEntry().getScopeId(), null, useCache);
	}
}
