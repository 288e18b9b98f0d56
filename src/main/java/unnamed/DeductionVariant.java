package unnamed;

/**
 * Whether a deduction is computed on the default or on the regular income.
 */
public enum DeductionVariant {
    Default,
    Regular
}
