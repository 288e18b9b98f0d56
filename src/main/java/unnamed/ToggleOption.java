package unnamed;

/**
 * An option of a form page that the user turns on and off; state 1 is on.
 */
public interface ToggleOption {

	int getState();
}
