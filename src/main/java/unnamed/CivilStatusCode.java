package unnamed;

/**
 * Civil status as the form model codes it.
 */
public enum CivilStatusCode {
    Single("single"),
    Married("married"),
    Divorced("divorced"),
    Separated("separated"),
    Widowed("widowed"),
    RegisteredPartnership("reg-ps"),
    RP_Widowed("rp-widowed"),
    RP_Divorced("rp-divorced"),
    RP_Separated("rp-separated");

    private final String code;

    CivilStatusCode(String code) {
        this.code = code;
    }

    /**
     * The civil status of the code; null for an unknown code or null.
     */
    public static CivilStatusCode fromString(String code) {
        for (CivilStatusCode c : values()) {
            if (c.code.equals(code)) {
                return c;
            }
        }
        return null;
    }
}
