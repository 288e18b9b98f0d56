package unnamed;

/**
 * Gender as the form model codes it ("male", "female").
 */
public enum Gender {
    Male("male"),
    Female("female");

    private final String code;

    Gender(String code) {
        this.code = code;
    }

    /**
     * The gender of the code; null for an unknown code or null.
     */
    public static Gender fromString(String code) {
        for (Gender g : values()) {
            if (g.code.equals(code)) {
                return g;
            }
        }
        return null;
    }
}
