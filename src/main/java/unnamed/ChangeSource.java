package unnamed;

/**
 * Who caused a change: the model itself, the user, or the model without notifying listeners.
 */
public enum ChangeSource {
	MODEL, USER, SILENT
}
