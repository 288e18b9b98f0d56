package unnamed;

/**
 * Kind of child deduction: the standard one, or the one for a child living outside.
 */
public enum DeductionType {
    STANDARD,
    RESIDENCE_EXTERNAL
}
