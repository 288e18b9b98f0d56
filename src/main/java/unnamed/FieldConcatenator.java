package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Keeps a field filled with the texts of other fields, joined by a separator; empty texts are
 * left out. It follows each change of the other fields.
 */
public class FieldConcatenator implements PropertyChangeListener {

	private final ComboBoxField target;
	private final String separator;
	private final Component2[] sources;

	public FieldConcatenator(ComboBoxField target, String separator, Component2... sources) {
		this.target = target;
		this.separator = separator;
		this.sources = sources;
		for (Component2 source : sources) {
			source.addChangeListener(this);
		}
		propertyChange(null);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		StringBuilder text = new StringBuilder();
		for (Component2 source : sources) {
			String part = source.getText().trim();
			if (!part.isEmpty()) {
				if (text.length() > 0) {
					text.append(separator);
				}
				text.append(part);
			}
		}
		target.applyValue(text.toString());
	}
}
