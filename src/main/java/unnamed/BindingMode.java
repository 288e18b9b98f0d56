package unnamed;

/**
 * The direction values take through a binding.
 */
public enum BindingMode {
	/** Values go both ways between the form and the model. */
	TwoWay,
	/** The form shows the model's value and writes none back. */
	OneWayToSource
}
