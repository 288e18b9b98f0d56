package unnamed;

import java.beans.PropertyChangeListener;

/**
 * A simple rule on one or more values that is either fulfilled or not.
 */
public interface Checker {

	/**
	 * @return true when the rule is fulfilled
	 */
	boolean check();

	/**
	 * @return the value shown first when the rule is not fulfilled
	 */
	Component2 getValue();

	Component2[] getValues();

	void addChangeListener(PropertyChangeListener listener);

	void removeChangeListener(PropertyChangeListener listener);
}
