/*
 * Implemented by objects that update themselves through updateUI2 when a theme changes.
 */
package unnamed;

public interface UIUpdatable {
	
	void updateUI2();

}
