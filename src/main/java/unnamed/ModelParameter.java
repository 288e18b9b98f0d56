/*
 * Binds one argument of a rule to a model entity and exposes it as a readable and writable data
 * item. Each operation first resolves the caller's context to the entity's own context through
 * targetContext; when that yields null, writes and acceptance checks report false and publishing
 * does nothing. Writes, publishing and override changes run between enter and leave of this
 * parameter's processing key on the caller's context. Only the dirty flag of the apply methods can
 * skip that bracket. Reads go straight to the inherited read helpers without it.
 */
package unnamed;

import java.util.logging.Logger;

/**
 * implements binding for
 * argument/parameter/model-values
 * for binding processors to model scopes.
 * 
 * <p>
 * Operates as a value model.
 */
class ModelParameter extends ParameterBase<ConstrainedEntity> implements DataItem {

	// //////////////////////////////////////////
	// -- Constants -- //
	// //////////////////////////////////////////

	private static final Logger logger = Logger.getLogger(ModelParameter.class.getName());


	// //////////////////////////////////////////
	// -- Implementation -- //
	// //////////////////////////////////////////

	public ModelParameter(AbstractRule rule, ArgumentDefinition arg, GlobalsReference globalsRef, String id) {
		// Output and bidirectional arguments get a backing store on the element; other natures,
		// BIDI_DIRECT included, do not.
		super(rule, arg, globalsRef, id);

		// OUTPUT and BIDI arguments keep their own stored value.
		if ((getArgument().getNature() == ArgumentNature.OUTPUT) || (getArgument().getNature() == ArgumentNature.BIDI)) {
			element.enableBackingstore();
		}
	}


	// //////////////////////////////////////////
	// -- ParameterBase Implementation -- //
	// //////////////////////////////////////////

	@Override
	public boolean accepts (CalculationContext ctx, Object value) {
		// A value that has no target context to land in is never accepted.
		CalculationContext fullCtx = targetContext(ctx);
		if (fullCtx != null) {
			return element.canAcceptValue(fullCtx, value);
		} else {
			return false;
		}
	}



	// //////////////////////////////////////////
	// -- DataItem Implementation -- //
	// //////////////////////////////////////////

	@Override
	public boolean setValue (CalculationContext ctx, Object value, ChangeSource scope) {
		// Public setters always pass dirty=true, so the update is marked as in progress on the
		// context.
		return applyValue(ctx, value, scope, true);
	}

	@Override
	public boolean setKeyedValue(CalculationContext ctx, String key, Object value, ChangeSource scope) {
		return applyKeyedValue(ctx, key, value, scope, true);
	}

	/**
	 * With dirty=false the enter/leave bracket is skipped and only the resolved element update
	 * runs.
	 */
	@Override
	public boolean applyValue (CalculationContext ctx, Object value, final ChangeSource scope, boolean dirty) {
		if (dirty) {
			ctx.enter(processingKey());
		}
		try {
			CalculationContext targetCtx = targetContext(ctx);
			if (targetCtx != null) {
				return element.updateValue(targetCtx, value, scope);
			} else {
				return false;
			}
		} finally {
			// Leaving in finally keeps enter and leave balanced even if updateValue throws, so
			// isEntered does not stay true for this key.
			if (dirty) {
				ctx.leave(processingKey());
			}
		}
	}


	/**
	 * set the value associated with the given context dimension key to the given value.
	 * 
	 * @param ctx
	 * @param key
	 * @param value
	 * @param source
	 * @param dirty whether to enter and leave this parameter's processing around the update
	 * @return true, if the value has been accepted
	 */
	public boolean applyKeyedValue(CalculationContext ctx, String key, Object value, ChangeSource source, boolean dirty) {
		// Same flow as applyValue, but the value is stored under the given context dimension key.
		if (dirty) {
			ctx.enter(processingKey());
		}
		try {
			CalculationContext targetCtx = targetContext(ctx);
			if (targetCtx != null) {
				return element.updateValue(targetCtx, key, value, source);
			} else {
				return false;
			}
		} finally {
			if (dirty) {
				ctx.leave(processingKey());
			}
		}
	}

	@Override
	public void publish (CalculationContext ctx) {
		// Unlike the apply methods, publishing always brackets its work, with no dirty flag.
		ctx.enter(processingKey());
		try {
			CalculationContext targetCtx = targetContext(ctx);
			// The element must implement Publishable or the cast throws. After publishing,
			// dependents receive a VALUE change with MODEL source, so listeners that react only to
			// USER changes ignore it.
			if (targetCtx != null) {

				((Publishable) element).publishUpdate(targetCtx);

				// propagate a model-scoped value change to the dependents.
				element.getDependencySpace().propagate(element, targetCtx, new ScopedFlags(FlagKind.VALUE, ChangeSource.MODEL));
			}
		} finally {
			ctx.leave(processingKey());
		}
	}

	@Override
	public Object getValue(CalculationContext ctx) {
		return readValue(ctx);
	}


	@Override
	public Object getValue (CalculationContext ctx, String key) {
		return readKeyedValue(ctx, key);
	}

	@Override
	public boolean isCalculated (CalculationContext ctx) {
		return element.isCalculated(targetContext(ctx));
	}

	@Override
	public boolean isOverridden (CalculationContext ctx) {
		return element.isOverridden(targetContext(ctx));
	}

	@Override
	public void setOverridden (CalculationContext ctx, boolean flag) {
		// The override state is always changed with MODEL as the change source, and nothing
		// happens when no target context exists.
		ctx.enter(processingKey());
		try {
			CalculationContext fullCtx = targetContext(ctx);
			if (fullCtx != null) {
				element.updateOverrideState(fullCtx, flag,ChangeSource.MODEL);
			}
		} finally {
			ctx.leave(processingKey());
		}
	}

	@Override
	public boolean isData () {
		return true;
	}

	@Override
	public DataItem asData () {
		return this;
	}

	@Override
	public ConstrainedEntity getElement () {
		return element;
	}

	@Override
	public String getId () {
		// Reports the element's id, not the id passed to the constructor.
		return getElement().getId();
	}

	@Override
	public boolean isRelevant () {
		return element.isRelevant();
	}
}
