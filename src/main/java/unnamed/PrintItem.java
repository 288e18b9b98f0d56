package unnamed;

/**
 * A form, table or form document that takes part in a print unless it is hidden or locked.
 */
public interface PrintItem {

	boolean isRepeatable();

	boolean isHidden();

	boolean isLocked();
}
