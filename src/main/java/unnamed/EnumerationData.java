/*
 * Exposes a named enumeration as a list of values and a list of entries.
 */
package unnamed;

import java.util.List;

public interface EnumerationData {
	
	public String getName();
	
	public List<?> getValues();

	public List<EnumerationEntry> getEntries();
}
