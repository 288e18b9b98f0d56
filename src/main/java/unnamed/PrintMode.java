package unnamed;

/**
 * Controls which pages of a print job are printed.
 */
public enum PrintMode {
	
	/**
	 * Prints all pages of a given print job.
	 */
	PrintWithSuplementaryPages,
	
	/**
	 * Prints all pages except the supplementary pages.
	 */
	PrintWithoutSuplementaryPages,
	 
	/**
	 * Prints only the supplementary pages.
	 */
	PrintOnlySuplementaryPages
	
}
