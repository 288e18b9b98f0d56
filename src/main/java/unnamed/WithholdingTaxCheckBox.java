/*
 * Binds a check box to a Boolean at a binding path in an EditorModel. The model is looked up and
 * registered with in addNotify, and dropped in removeNotify. A click writes the selection there
 * while auto-commit is on, and refresh reads it back. Without a binding path, or outside a
 * hierarchy, nothing is written and refresh clears the box.
 */
package unnamed;

import javax.swing.JCheckBox;

/**
 * Whether the revenue of an asset bears the withholding tax, the asset's value at the binding path.
 */
public class WithholdingTaxCheckBox extends JCheckBox implements AssetField {

	private static final long serialVersionUID = 1L;

	private String bindingPath;
	/**
	 * The text last given, kept apart from the text shown so that setLabelVisible(true) can show
	 * it again after hiding.
	 */
	private String label;
	private boolean labelVisible = true;
	private boolean autoCommit = true;
	private transient EditorModel model;

	public WithholdingTaxCheckBox() {
		addActionListener(e -> {
			if (autoCommit && model != null) {
				model.setValue(bindingPath, Boolean.valueOf(isSelected()));
			}
		});
	}

	public void setLabelVisible(boolean labelVisible) {
		this.labelVisible = labelVisible;
		super.setText(labelVisible ? label : null);
	}

	@Override
	public void setText(String text) {
		this.label = text;
		super.setText(labelVisible ? text : null);
	}

	/** Whether a click reaches the model at once. */
	public void setAutoCommit(boolean autoCommit) {
		this.autoCommit = autoCommit;
	}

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
		setSelected(model != null && Boolean.TRUE.equals(model.getValue(bindingPath)));
	}

	@Override
	public void addNotify() {
		super.addNotify();
		model = bindingPath == null ? null : AssetField.findModel(this);
		if (model != null) {
			model.add(this);
		}
	}

	@Override
	public void removeNotify() {
		if (model != null) {
			model.remove(this);
			model = null;
		}
		super.removeNotify();
	}
}
