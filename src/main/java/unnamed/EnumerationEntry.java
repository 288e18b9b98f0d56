/*
 * One enumeration entry, giving a value together with an array of arguments.
 */
package unnamed;

public interface EnumerationEntry {
	
	public Object getValue();
	
	public Object[] getArgs();
}
