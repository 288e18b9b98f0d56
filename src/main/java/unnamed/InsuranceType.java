package unnamed;

/**
 * The two contribution bands of the unemployment insurance, and the old-age, disability,
 * income-compensation and maternity insurances together.
 */
public enum InsuranceType {
    ALV1,
    ALV2,
    AHVIVEOMSV
}
