/*
 * Supplies the municipality and postal code of one secondary domicile.
 */
package unnamed;

public interface SecondaryDomicileSource {

	String getMunicipality();
	
	String getPostalCode();
	
}
