package unnamed;

/**
 * Paper size.
 */
public enum PaperSize {
	
	/** Paper size A4. */
	A4, 
	
	/** Paper size A3. */
	A3
	
}
