package unnamed;

/**
 * A form of the form list as the print engine asks it whether it prints.
 */
public interface FormNode {

	/** Whether the form is printed even where printing is not allowed. */
	boolean isForcePrint();
}
