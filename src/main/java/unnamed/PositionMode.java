package unnamed;

/**
 * Where a listing or header is placed relative to the form it belongs to.
 */
public enum PositionMode {
	POSITION_AFTER_PAGE, POSITION_AFTER_PRINTOUT, POSITION_AFTER_FORM, POSITION_AFTER_MAINFORM
}
