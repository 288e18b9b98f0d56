package unnamed;

/**
 * The module of a declaration that holds the taxpayer's identity, with the place the declaration
 * is filed from.
 */
public interface MainModule {

	/** The postal code of the taxpayer's address, null while none is entered. */
	String getPostalCode();

	/** The municipality the taxpayer lives in, null while none is entered. */
	String getMunicipality();
}
