package unnamed;

/**
 * Enumeration representing tax jurisdiction types.
 */
public enum Jurisdiction {
    /**
     * Cantonal tax jurisdiction (state-level taxes).
     */
    Cantonal,
    
    /**
     * Federal tax jurisdiction (national taxes).
     */
    Federal,
    
    /**
     * Foreign country tax jurisdiction.
     */
    ForeignCountry
}
