package unnamed;

/**
 * Kinds of deduction the deduction calculator computes.
 */
public enum DeductionType2 {
    DiseaseAndAccident
}
