package unnamed;

/**
 * The two contribution bands of the unemployment insurance.
 */
public enum InsuranceType {
    ALV1,
    ALV2
}
