package unnamed;

/**
 * The tariff applied: basic, family, or the basic tariff with splitting.
 */
public enum TariffType {
    Single,
    Family,
    Splitting,
    SingleWithChildren
}
