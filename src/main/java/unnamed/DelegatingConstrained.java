package unnamed;

/**
 * The constraints of a field shown by a delegating scope; changes of them are told to the scope's
 * listeners.
 */
abstract class DelegatingConstrained implements HasDynamics {

	private final DelegatingScope parent;

	protected DelegatingConstrained(DelegatingScope parent) {
		this.parent = parent;
	}

	/**
	 * The constraints of the field the parent shows, or null.
	 */
	protected HasDynamics asEnumerationScope() {
		return ((ConstrainedEntity) parent.asScope()).getConstraints();
	}

	public DelegatingScope asParent() {
		return parent;
	}

	@Override
	public boolean hasDynamics() {
		HasDynamics constraints = asEnumerationScope();
		return constraints != null && constraints.hasDynamics();
	}

	@Override
	public DependencySpace getDependencySpace() {
		return asParent().getDependencySpace();
	}
}
