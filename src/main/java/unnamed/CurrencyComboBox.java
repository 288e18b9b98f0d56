package unnamed;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * A choice of an asset panel among codes shown by their names (currencies, countries). The chosen
 * code is the asset's value at the binding path; while the asset has none, the default (else the
 * first code) is chosen for it.
 */
public class CurrencyComboBox extends JComboBox<String> implements AssetField {

	private static final long serialVersionUID = 1L;

	private final Map<String, String> names = new HashMap<String, String>();
	private String bindingPath;
	private String defaultValue;
	private boolean autoCommit;
	private boolean refreshing;
	private transient EditorModel model;

	public CurrencyComboBox() {
		setRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
					boolean focus) {
				return super.getListCellRendererComponent(list, names.getOrDefault(value, value == null ? "" : value.toString()),
						index, selected, focus);
			}
		});
		addActionListener(e -> {
			if (autoCommit) {
				commit();
			}
		});
		addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				commit();
			}
		});
	}

	public void setItems(String[] codes, String[] itemNames) {
		names.clear();
		for (int i = 0; i < codes.length && i < itemNames.length; i++) {
			names.put(codes[i], itemNames[i]);
		}
		refreshing = true;
		setModel(new DefaultComboBoxModel<String>(codes));
		refreshing = false;
		refresh();
	}

	/** The code, or the name of the code, chosen while the asset has no value. */
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	/** Whether a choice reaches the model at once rather than when the user leaves the box. */
	public void setAutoCommit(boolean autoCommit) {
		this.autoCommit = autoCommit;
	}

	public void setTabIndex(int tabIndex) {
		putClientProperty("tabIndex", Integer.valueOf(tabIndex));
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
		Object value = model == null ? null : model.getValue(bindingPath);
		String code = value != null ? value.toString() : codeOf(defaultValue);
		refreshing = true;
		if (code != null) {
			setSelectedItem(code);
		} else {
			setSelectedIndex(getItemCount() > 0 ? 0 : -1);
		}
		refreshing = false;
	}

	private String codeOf(String codeOrName) {
		for (Map.Entry<String, String> entry : names.entrySet()) {
			if (entry.getValue().equals(codeOrName)) {
				return entry.getKey();
			}
		}
		return codeOrName;
	}

	private void commit() {
		if (model != null && !refreshing) {
			model.setValue(bindingPath, getSelectedItem());
		}
	}

	@Override
	public void addNotify() {
		super.addNotify();
		model = bindingPath == null ? null : AssetField.findModel(this);
		if (model != null) {
			model.add(this);
			if (model.getValue(bindingPath) == null && getSelectedItem() != null) {
				commit();
			}
		}
	}

	@Override
	public void removeNotify() {
		if (model != null) {
			commit();
			model.remove(this);
			model = null;
		}
		super.removeNotify();
	}

}
