/*
 * Forwards string and enumeration constraints from a delegate, mapping each context through the
 * owning DelegatingDataScope. A delegate with dynamics gets a listener that refreshes all of the
 * owner's elements on any change.
 */
package unnamed;

class DelegatingEnumerationScope extends DelegatingConstrained implements StringConstrained {

	public DelegatingEnumerationScope(DelegatingScope parent) {
		super(parent);
		StringConstrained delegate = getDelegate();
		if (delegate != null && delegate.hasDynamics()) {
			delegate.getDependencySpace().addDependant(new DependencyListener() {

				@Override
				public void onPropagated(Object source, CalculationContext context, Scoped changed) {
					getOwner().refreshElements(context);
				}

			});
		}
	}

	/**
	 * Reads the superclass accessor, because asEnumerationScope here returns this value.
	 */
	protected StringConstrained getDelegate() {
		return (StringConstrained) super.asEnumerationScope();
	}

	@Override
	public int getMaxLength() {
		return getDelegate().getMaxLength();
	}

	@Override
	public EnumerationData getEnumerationData(CalculationContext ctx) {
		// Returns null when the owner cannot map the context.
		CalculationContext pc = getOwner().mapContext(ctx);
		return (pc != null) ? getDelegate().getEnumerationData(pc) : null;
	}

	@Override
	public boolean isEnumerationLenient() {
		return getDelegate().isEnumerationLenient();
	}

	/**
	 * Like getDelegate, reads the superclass accessor because asParent is overridden to return
	 * this.
	 */
	public DelegatingDataScope getOwner() {
		return (DelegatingDataScope) super.asParent();
	}

	@Override
	protected HasDynamics asEnumerationScope() {
		return getDelegate();
	}

	@Override
	public DelegatingScope asParent() {
		return getOwner();
	}

}
