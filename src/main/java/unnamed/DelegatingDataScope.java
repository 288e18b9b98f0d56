/*
 * Presents another entity's DataScope under a different scope owner, forwarding each value and
 * state query after translating the context with mapContext. When mapping yields no context,
 * queries return a fallback instead: null for values, false for most flags and updates, and true
 * for mayBeCalculated. Changes propagated by the delegate are fanned out to every element of the
 * scope owner, refreshing each valid element context and re-propagating through this scope's own
 * dependency space.
 */
package unnamed;

class DelegatingDataScope extends DelegatingScope implements DataScope {

	/**
	 * The listener is registered once per instance, so each change the delegate propagates
	 * triggers propagateChange.
	 */
	public DelegatingDataScope(ScopeOwner owner, ConstrainedEntity delegate) {
		super(owner, delegate);
		getDelegate().getDependencySpace().addDependant(new DependencyListener() {

			@Override
			public void onPropagated(Object source, CalculationContext context, Scoped changed) {
				propagateChange(context, changed);
			}
		});
	}

	@Override
	public void updateState(CalculationContext ctx, ChangeSource source) {
		super.updateState(ctx, source);
	}

	protected void propagateChange(CalculationContext ctx, Scoped changed) {
		for (Item item : getScopeOwner().getElementIds(ctx)) {
			CalculationContext sub = ctx.forItem(item);
			// Invalid element contexts are skipped and are neither refreshed nor notified.
			if (sub.isValid()) {
				refresh(sub);
				getDependencySpace().propagate(this, sub, changed);
			}
		}
	}

	/**
	 * Calls the superclass asScope directly, since this class's asScope calls back into
	 * getDelegate.
	 */
	public DataScope getDelegate() {
		return (DataScope) super.asScope();
	}

	/**
	 * Acts as a leaf: it matches only once all path parts are consumed and returns null while
	 * parts remain.
	 */
	@Override
	public DataNode findNode(int depth, String[] parts) {
		if (depth < parts.length) {
			return null;
		}
		return this;
	}

	@Override
	public boolean hasDefault(CalculationContext ctx) {
		return getDelegate().hasDefault(ctx);
	}

	@Override
	public boolean isDefaultActive(CalculationContext ctx) {
		return getDelegate().isDefaultActive(ctx);
	}

	@Override
	public Object evalDefault(CalculationContext ctx) {
		CalculationContext mc = mapContext(ctx);
		return (mc != null) ? getDelegate().evalDefault(mc) : null;

	}

	@Override
	public Object getValue(CalculationContext ctx) {
		CalculationContext mc = mapContext(ctx);
		return (mc != null) ? getDelegate().getValue(mc) : null;
	}

	@Override
	public Object getValue(CalculationContext ctx, String name) {
		CalculationContext mc = mapContext(ctx);
		return (mc != null) ? getDelegate().getValue(mc, name) : null;
	}

	@Override
	public boolean isCalculated(CalculationContext ctx) {
		CalculationContext mc = mapContext(ctx);
		return (mc != null) ? getDelegate().isCalculated(mc) : false;
	}

	@Override
	public boolean isOverridden(CalculationContext ctx) {
		CalculationContext mc = mapContext(ctx);
		return (mc != null) ? getDelegate().isOverridden(mc) : false;
	}

	@Override
	public boolean updateCalculated(CalculationContext ctx, boolean value, ChangeSource source) {
		CalculationContext mc = mapContext(ctx);
		return (mc != null) ? getDelegate().updateCalculated(mc, value, source) : false;
	}

	@Override
	public boolean canAcceptValue(CalculationContext ctx, Object value) {
		CalculationContext mc = mapContext(ctx);
		return (mc != null) ? getDelegate().canAcceptValue(mc, value) : false;
	}

	@Override
	public boolean updateValue(CalculationContext ctx, Object value, ChangeSource source) {
		CalculationContext mc = mapContext(ctx);
		return (mc != null) ? getDelegate().updateValue(mc, value, source) : false;
	}

	@Override
	public boolean updateValue(CalculationContext ctx, String name, Object value, ChangeSource source) {
		CalculationContext mc = mapContext(ctx);
		return (mc != null) ? getDelegate().updateValue(mc, name, value, source) : false;
	}

	@Override
	public void enableBackingstore() {
		getDelegate().enableBackingstore();
	}

	/**
	 * Without a mapped context, the scope is assumed able to be calculated.
	 */
	@Override
	public boolean mayBeCalculated(CalculationContext ctx) {
		CalculationContext mc = mapContext(ctx);
		return (mc != null) ? getDelegate().mayBeCalculated(mc) : true;
	}

	@Override
	public boolean updateOverrideState(CalculationContext ctx, boolean overridden, ChangeSource source) {
		CalculationContext mc = mapContext(ctx);
		return (mc != null) ? getDelegate().updateOverrideState(mc, overridden, source) : false;
	}
	
	/**
	 * Ids pass through unchanged here, whereas adjustScopeId has the scope owner verify them.
	 */
	@Override
	public Item verifyScopeId(Item id) throws IllegalArgumentException {
		return id;
	}
	
	@Override
	public Item adjustScopeId(Item id) throws IllegalArgumentException {
		return getScopeOwner().verifyScopeId(id);
	}

	/**
	 * Refreshes every element context without propagating; DelegatingEnumerationScope calls this
	 * when dynamic enumeration data changes.
	 */
	void refreshElements(CalculationContext ctx) {
		for (Item item : getScopeOwner().getElementIds(ctx)) {
			refresh(ctx.forItem(item));
		}
	}

	@Override
	public ModelNode asScope() {
		return getDelegate();
	}

}
