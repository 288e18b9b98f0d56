package unnamed;

/**
 * The kind of municipality a list is filled with.
 */
public enum MunicipalityType {
    /**
     * addressablesFor lists VGemeinden for every value other than WGemeinden.
     */
    WGemeinden,
    VGemeinden
}
