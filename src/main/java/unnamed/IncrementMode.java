package unnamed;

/**
 * When printed page numbers advance: after each form, or after the form a listing belongs to.
 */
public enum IncrementMode {
	INCREMENTAL_AFTER_FORM, INCREMENTAL_AFTER_TARGET_FORM, EACH_LISTING_SEPARATE
}
