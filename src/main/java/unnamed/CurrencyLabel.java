/*
 * Shows the editor model's value at the binding path as text, or "" when there is no value or no
 * model. The label registers with the model found when it is added to a container and deregisters
 * when removed, so the path must be set before it is added.
 */
package unnamed;

import javax.swing.JLabel;

/**
 * Shows the asset's value at the binding path, such as the code of its currency.
 */
public class CurrencyLabel extends JLabel implements AssetField {

	private static final long serialVersionUID = 1L;

	private String bindingPath;
	private transient EditorModel model;

	@Override
	public String getBindingPath() {
		return bindingPath;
	}

	@Override
	public void setBindingPath(String bindingPath) {
		this.bindingPath = bindingPath;
	}

	@Override
	public void refresh() {
		Object value = model == null ? null : model.getValue(bindingPath);
		setText(value == null ? "" : value.toString());
	}

	@Override
	public void addNotify() {
		super.addNotify();
		// A null path leaves the label without a model, so refresh shows "".
		model = bindingPath == null ? null : AssetField.findModel(this);
		if (model != null) {
			model.add(this);
		}
	}

	@Override
	public void removeNotify() {
		if (model != null) {
			model.remove(this);
			// Once removed, a later refresh shows "".
			model = null;
		}
		super.removeNotify();
	}
}
