/*
 * Result handle that can also take a boolean flag and be released.
 */
package unnamed;

public interface ManagedResult extends ResultHandle {
	
    void setFlag(boolean b);
    
    void release();
}
