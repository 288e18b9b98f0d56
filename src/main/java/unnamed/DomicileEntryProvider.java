/*
 * Exposes secondary domicile entries by count and zero-based index.
 */
package unnamed;

public interface DomicileEntryProvider {

	int getEntryCount();
	
	SecondaryDomicileSource getEntry(int index);
	
}
