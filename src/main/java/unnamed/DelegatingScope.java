package unnamed;

/**
 * Shows a field of another entity in the element scopes of an owner: each element scope of the
 * owner is mapped to the scope of the field it shows. The active and enabled state of the field is
 * kept per element and refreshed from the field.
 */
abstract class DelegatingScope {

	private final ScopeOwner owner;

	private final ConstrainedEntity delegate;

	private final DependencySpace dependencySpace = new DependencySpaceImpl();

	private HasDynamics constraints;

	protected DelegatingScope(ScopeOwner owner, ConstrainedEntity delegate) {
		this.owner = owner;
		this.delegate = delegate;
	}

	public ModelNode asScope() {
		return delegate;
	}

	public ScopeOwner getScopeOwner() {
		return owner;
	}

	public DependencySpace getDependencySpace() {
		return dependencySpace;
	}

	/**
	 * The context of the field for a context of this scope: at the scope the owner gives for it;
	 * null when the owner has none or it no longer exists.
	 */
	public CalculationContext mapContext(CalculationContext ctx) {
		Item id;
		try {
			id = owner.verifyScopeId(ctx.getScopeId());
		} catch (IllegalArgumentException e) {
			return null;
		}
		CalculationContext mapped = id != null ? ctx.forItem(id) : null;
		return mapped != null && mapped.isValid() ? mapped : null;
	}

	public void refresh(CalculationContext ctx) {
		updateState(ctx, ChangeSource.MODEL);
	}

	/**
	 * Takes the active and enabled state of the field in the mapped scope; a scope without a mapped
	 * one is inactive and disabled.
	 */
	public void updateState(CalculationContext ctx, ChangeSource source) {
		CalculationContext mapped = mapContext(ctx);
		updateFlag(ctx, FlagKind.ACTIVE, mapped != null && delegate.isActive(mapped), source);
		updateFlag(ctx, FlagKind.ENABLED, mapped != null && delegate.isEnabled(mapped), source);
	}

	private void updateFlag(CalculationContext ctx, FlagKind flag, boolean value, ChangeSource source) {
		if (ctx.getScope().setFlag(getId(), flag, value)) {
			dependencySpace.propagate(this, ctx, new ScopedFlags(flag, source));
		}
	}

	public void updateActive(CalculationContext ctx) {
		updateState(ctx, ChangeSource.MODEL);
	}

	public void updateEnabled(CalculationContext ctx) {
		updateState(ctx, ChangeSource.MODEL);
	}

	public boolean isActive(CalculationContext ctx) {
		return !Boolean.FALSE.equals(ctx.getScope().getFlag(getId(), FlagKind.ACTIVE));
	}

	public boolean isEnabled(CalculationContext ctx) {
		return !Boolean.FALSE.equals(ctx.getScope().getFlag(getId(), FlagKind.ENABLED));
	}

	/**
	 * The field is configured with its own model.
	 */
	public void setDomainContext(ConfigContext ctx) {
	}

	public String getId() {
		return delegate.getId();
	}

	public FunctionDefinition getParent() {
		return delegate.getParent();
	}

	public String getPath() {
		return delegate.getPath();
	}

	public boolean isRelevant() {
		return delegate.isRelevant();
	}

	/**
	 * The field's constraints; an enumeration is read in the mapped scopes.
	 */
	public HasDynamics getConstraints() {
		if (constraints == null) {
			constraints = delegate.getConstraints() instanceof StringConstrained ? new DelegatingEnumerationScope(this)
					: delegate.getConstraints();
		}
		return constraints;
	}
}
