package unnamed;

import java.awt.Component;

/**
 * A field of an asset panel: it shows the value of the asset's model at its binding path and
 * writes what the user enters back there. It joins the model of its panel when it is shown.
 */
public interface AssetField extends ValueBinding {

	String getBindingPath();

	void setBindingPath(String path);

	/** Shows the value the model holds now. */
	void refresh();

	@Override
	default String getKey() {
		return getBindingPath();
	}

	/** The model of the asset panel the field is shown in, null outside one. */
	static EditorModel findModel(Component field) {
		for (Component c = field; c != null; c = c.getParent()) {
			if (c instanceof AbstractAssetPanel) {
				return ((AbstractAssetPanel) c).getDataModel();
			}
		}
		return null;
	}
}
