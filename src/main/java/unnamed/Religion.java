package unnamed;

/**
 * Confession as the form model codes it.
 */
public enum Religion {
    RomanCatholic("rom-cath"),
    EvangelicReformed("ev-ref"),
    ChristianCatholic("christcath"),
    Israelic("israelic"),
    Other("other"),
    None("none");

    private final String code;

    Religion(String code) {
        this.code = code;
    }

    /**
     * The religion of the code; null for an unknown code or null.
     */
    public static Religion fromString(String code) {
        for (Religion r : values()) {
            if (r.code.equals(code)) {
                return r;
            }
        }
        return null;
    }
}
