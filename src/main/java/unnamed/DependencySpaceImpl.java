/*
 * Keeps dependants in registration order; propagate calls each one's onPropagated with the same
 * source, context and scope.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class DependencySpaceImpl implements DependencySpace {

	private static final Logger logger = 
			Logger.getLogger(DependencySpaceImpl.class.getName());

	private final List<DependencyListener> dependants;

	public DependencySpaceImpl() {
		this.dependants = new ArrayList<DependencyListener>();
	}

	@Override
	public void addDependant(DependencyListener l) {
		// There is no duplicate check, so a listener added twice is notified twice per propagate.
		this.dependants.add(l);
	}

	@Override
	public void propagate(Object source, CalculationContext context, Scoped scope) {
		for (DependencyListener l : dependants) {
			l.onPropagated(source, context, scope);
		}
	}
}
