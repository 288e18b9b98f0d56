package unnamed;

/**
 * A field that shows the link pop-up of the page even when it lies outside the page's controls.
 */
public interface PopupTrigger {
}
