package unnamed;

/**
 * A frame that stores its state (size, position, panels) in the preferences before it closes.
 */
public interface StatefulFrame {

	void storeState();
}
