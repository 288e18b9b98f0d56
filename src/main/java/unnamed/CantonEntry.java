package unnamed;

/**
 * Represents a single canton with its code and name.
 */
class CantonEntry {
    /**
     * Code and name are set only in the constructor and have no setters, so an entry never changes
     * after the registry builds it.
     */
    private String code;
    private String name;
    final CantonRegistry registry;

    /**
     * Creates a new canton entry.
     * 
     * @param reg the parent registry
     * @param cantonCode the canton code
     * @param cantonName the canton name
     */
    public CantonEntry(CantonRegistry reg, String cantonCode, String cantonName) {
        registry = reg;
        code = cantonCode;
        name = cantonName;
    }

    /**
     * Gets the canton code.
     * 
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * Gets the canton name.
     * 
     * @return the name
     */
    public String getName() {
        return name;
    }
}
