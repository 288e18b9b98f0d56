package unnamed;

/**
 * A model element was reached before it could be used (e.g. before its domain context was set).
 * getElement names that element.
 */
public class ElementAccessException extends Exception {

	private static final long serialVersionUID = 1L;

	private final transient Object element;

	public ElementAccessException(String message, Object element) {
		super(message);
		this.element = element;
	}

	public Object getElement() {
		return element;
	}
}
