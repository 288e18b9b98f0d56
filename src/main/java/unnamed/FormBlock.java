package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * A block of a form page whose fields are filled from other fields of the page: it fills them
 * again whenever a field it listens to changes.
 */
public abstract class FormBlock implements PropertyChangeListener {

	protected final AbstractTaxPage data;

	protected FormBlock(AbstractTaxPage data) {
		this.data = data;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		fillForm();
	}

	protected abstract void fillForm();
}
