/*
 * Keeps two child elements in step and forwards writes from the owner to the second one. Each
 * target gets a listener that, when a propagation passes through it, pushes the other target's
 * path, publishes an update on it, propagates from it and pops the path again. updateValue and
 * updateNamedValue always write to the second target.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.AbstractEntityType;

/**
 * Represents a link between two child objects. When data is set on one of them, 
 * the other one is updated too.
 */
class BidirectionalBinding implements Binding {
    
    final AbstractChildType firstTarget;
    final AbstractChildType secondTarget;
    private final boolean userScoped;
    final ArrayConstraintEntityBase owner;

    /**
     * Creates an instance providing the owner and the two targets to be bound.
     */
	public BidirectionalBinding(ArrayConstraintEntityBase owner, boolean userScoped, AbstractChildType first, AbstractChildType second) {
		this.owner = owner;
		this.userScoped = userScoped;
		this.firstTarget = first;
		this.secondTarget = second;
		// Register dependancy forward and backward to update on each change
		this.firstTarget.getDependencySpace().addDependant(new DependencyListener() {
			@Override
			public void onPropagated(Object changed, CalculationContext evalContext, Scoped event) {
				// Reacts only while the first target's path is in the context, so propagations
				// that never passed through it are ignored.
				if (evalContext.contains(firstTarget.getPath())) {
					try {
						evalContext.push(secondTarget.getPath());
						secondTarget.publishUpdate(evalContext);
						secondTarget.getDependencySpace().propagate(secondTarget, evalContext, event);
					}
					finally {
						evalContext.pop(secondTarget.getPath());
					}
				}
			}});				
		// Mirror of the listener above, carrying changes from the second target back to the first.
		this.secondTarget.getDependencySpace().addDependant(new DependencyListener() {
			@Override
			public void onPropagated(Object changed, CalculationContext evalContext, Scoped event) {
				if (evalContext.contains(secondTarget.getPath())) {
					try {
						evalContext.push(firstTarget.getPath());
						firstTarget.publishUpdate(evalContext);
						firstTarget.getDependencySpace().propagate(firstTarget, evalContext, event);
					}
					finally {
						evalContext.pop(firstTarget.getPath());
					}
				}
			}});
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public AbstractChildType getTarget() {
		return this.secondTarget;
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public boolean updateValue(CalculationContext evalContext, Object newValue, ChangeSource source) {
		// Only user changes on a user-scoped binding are fanned out per parent scope; other
		// changes go straight to the second target in the given context.
		if (this.userScoped && source==ChangeSource.USER) {
			boolean updated=false;
			// Update only targets, which are in user-scopes
			for (Item parentScope : this.owner.evalParentScopeIds(evalContext)) {
				CalculationContext updateContext=evalContext.forItem(parentScope);
				CalculationContext scope=this.owner.resolveScope(updateContext, evalContext, (AbstractEntityType)this.firstTarget, newValue);
				// A null scope skips that parent; the result is true if any scope reported an
				// update, and false when there are no parent scopes.
				if (scope!=null) {
					updated|=((ConstrainedEntity)this.secondTarget).updateValue(scope, newValue, source);
				}
			}
			return updated;
		}
		else {
			return ((ConstrainedEntity)this.secondTarget).updateValue(evalContext, newValue, source);
		}
	}    

	@Override
	public boolean updateNamedValue(CalculationContext evalContext, String name, Object newValue, ChangeSource source) {
		return ((ConstrainedEntity)this.secondTarget).updateValue(evalContext, name, newValue, source);
	}    

}
