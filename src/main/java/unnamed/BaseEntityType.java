package unnamed;

import com.beltavia.core.domain.jaxb.AbstractValueEntityType;

import java.text.ParseException;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Behaviour of the value entities (decimal, string, date, boolean): the value they hold in each
 * scope, plain or under a qualifier, its constraints, its default and whether it is calculated or
 * overridden. With the backing store enabled the plain value is kept as "backing".
 */
@XmlTransient
public abstract class BaseEntityType extends AbstractValueEntityType implements DataScope, ScopedElement {

	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = Logger.getLogger(BaseEntityType.class.getName());

	protected static final DataItemConverter s_valueConverter = new DataItemConverter();

	private transient boolean backingstoreEnabled;

	protected abstract DataItemType getDataItemType();

	public abstract ValueType getType();

	@Override
	public boolean isValueEntity() {
		return true;
	}

	@Override
	public boolean isEmpty(CalculationContext ctx) {
		return getValue(ctx) == null;
	}

	public boolean isBackingstoreEnabled() {
		return backingstoreEnabled;
	}

	public void enableBackingstore() {
		backingstoreEnabled = true;
	}

	public Object getValue(CalculationContext ctx) {
		return getValue(ctx, isBackingstoreEnabled() ? "backing" : null);
	}

	public Object getValue(CalculationContext ctx, String qualifier) {
		return ctx.getScope().getValue(getScopeKey(), qualifier);
	}

	/**
	 * Converts and constrains the value and stores it in the scope of ctx.
	 * 
	 * @return whether the stored value changed; false when a constraint rejected it
	 */
	public boolean updateValue(CalculationContext ctx, Object value, ChangeSource source) {
		boolean overrides = false;
		if (source == ChangeSource.USER && (isCalculated(ctx) || isDynamicDefault())) {
			// the user overrides a calculated value or a default that follows other values;
			// clearing it brings the calculated value or the default back
			if (value == null || "".equals(value)) {
				return updateOverrideState(ctx, false, source);
			}
			overrides = true;
		}
		Object constrained;
		try {
			constrained = applyConstraints(ctx, s_valueConverter.convert(value, getDataItemType()), source != ChangeSource.SILENT);
		} catch (ConstraintViolationException e) {
			LOGGER.fine("Rejected: " + e.getMessage());
			return false;
		}
		if (overrides) {
			updateOverrideState(ctx, true, source);
		}
		return updateValue(ctx, isBackingstoreEnabled() ? "backing" : null, constrained, source);
	}

	/**
	 * Stores the value as it is under the qualifier (null: the plain value).
	 */
	@Override
	public boolean updateValue(CalculationContext ctx, String qualifier, Object value, ChangeSource source) {
		if (updateItemValue(ctx.getScope().getUpdater(getScopeKey()), qualifier, value)) {
			if (source != ChangeSource.SILENT) {
				getDependencySpace().propagate(this, ctx, new ScopedFlags(FlagKind.VALUE, source));
				publishUpdate(ctx);
			}
			return true;
		}
		return false;
	}

	protected boolean updateItemValue(ItemUpdater itemUpdater, String qualifier, Object value) {
		return qualifier == null ? itemUpdater.updateValue(value) : itemUpdater.updateValue(qualifier, value);
	}

	/**
	 * @return the value as the constraints let it be stored
	 */
	protected Object applyConstraints(CalculationContext ctx, Object value, boolean notify) throws ConstraintViolationException {
		return value;
	}

	/**
	 * Whether the constraints take the value unchanged.
	 */
	public boolean canAcceptValue(CalculationContext ctx, Object value) {
		try {
			Object converted = s_valueConverter.convert(value, getDataItemType());
			return Objects.equals(converted, applyConstraints(ctx, converted, false));
		} catch (ConstraintViolationException e) {
			return false;
		}
	}

	public boolean isCalculated(CalculationContext ctx) {
		return getExpression() != null || getCalculate() != null;
	}

	public boolean isOverridden(CalculationContext ctx) {
		return Boolean.TRUE.equals(ctx.getScope().getFlag(getScopeKey(), FlagKind.OVERRIDE));
	}

	/**
	 * Value entities without constraints (boolean) have none.
	 */
	@Override
	public HasDynamics getConstraints() {
		return null;
	}

	/**
	 * Whether a calculation may set the value in the scope: it has one and is not overridden.
	 */
	@Override
	public boolean mayBeCalculated(CalculationContext ctx) {
		return isCalculated(ctx) && !isOverridden(ctx);
	}

	@Override
	public boolean updateCalculated(CalculationContext ctx, boolean calculated, ChangeSource source) {
		return updateOverrideState(ctx, !calculated, source);
	}

	/**
	 * A value that is no longer overridden is calculated again.
	 */
	@Override
	public boolean updateOverrideState(CalculationContext ctx, boolean overridden, ChangeSource source) {
		if (updateFlag(ctx, FlagKind.OVERRIDE, overridden, source)) {
			if (!overridden) {
				recalculate(ctx);
				applyDefault(ctx);
			}
			return true;
		}
		return false;
	}

	/**
	 * The formula of a calculated value: its expression, else its calculate element.
	 */
	private ExpressionBaseType getFormula() {
		return getExpression() != null ? getExpression() : getCalculate();
	}

	/** The entity's formulas report their failures about it. */
	@Override
	public String getIdentification() {
		return getPath();
	}

	@Override
	public FunctionDefinition getScopeHolder() {
		return getParent();
	}

	/** The text of the formula of a calculated value; null for a value without one. */
	public String getFormulaText() {
		return getFormula() != null ? getFormula().getValue() : null;
	}

	/**
	 * Stores the value of the formula in the scope of ctx, unless the user overrides it.
	 * 
	 * @return whether the stored value changed
	 */
	public boolean recalculate(CalculationContext ctx) {
		if (!mayBeCalculated(ctx)) {
			return false;
		}
		// a formula that comes back to its own value while it is calculated is reported, not
		// followed round
		String key = "recalculate:" + getPath() + ":" + ctx.getScopeId();
		if (ctx.isEntered(key)) {
			publishEvent(ctx, new ModelResourcesImpl.EvaluationError("cycle", getFormula().getValue(), getPath()));
			return false;
		}
		ctx.enter(key);
		try {
			return updateValue(ctx, getFormula().eval(ctx), ChangeSource.MODEL);
		} finally {
			ctx.leave(key);
		}
	}

	@Override
	public boolean hasDefault(CalculationContext ctx) {
		return getDefault() != null;
	}

	@Override
	public boolean isDefaultActive(CalculationContext ctx) {
		return hasDefault(ctx) && !isOverridden(ctx);
	}

	public Object evalDefault(CalculationContext ctx) {
		return getDefault() != null ? s_valueConverter.convert(getDefault().eval(ctx), getDataItemType()) : null;
	}

	private boolean isDynamicDefault() {
		return getDefault() != null && BooleanUtil.isTrue(getDefault().getDynamic());
	}

	/**
	 * Stores the value of a dynamic default of a value that is not calculated, unless the user
	 * overrides it.
	 */
	private void applyDefault(CalculationContext ctx) {
		if (isDynamicDefault() && !isCalculated(ctx) && isDefaultActive(ctx)) {
			updateDefaultValue(ctx, evalDefault(ctx), true, ChangeSource.MODEL);
		}
	}

	/**
	 * Stores the default; a value from a dynamic default is not an override.
	 */
	public boolean updateDefaultValue(CalculationContext ctx, Object value, boolean dynamic, ChangeSource source) {
		boolean changed = updateValue(ctx, value, source);
		if (dynamic) {
			ctx.getScope().setFlag(getScopeKey(), FlagKind.OVERRIDE, false);
		}
		return changed;
	}

	/**
	 * Takes the value of scope from when scope owner has none.
	 */
	public void mergeValue(CalculationContext owner, CalculationContext from) {
		Object value = getValue(from);
		if (value != null && getValue(owner) == null) {
			updateValue(owner, value, ChangeSource.MODEL);
		}
	}

	@Override
	public void mergeIn(MergeContext context, Object other) {
		super.mergeIn(context, other);
		if (other instanceof BaseEntityType) {
			BaseEntityType with = (BaseEntityType) other;
			if (with.getExpression() != null) {
				setExpression(with.getExpression());
			}
			if (with.getCalculate() != null) {
				setCalculate(with.getCalculate());
			}
			if (with.getDefault() != null) {
				setDefault(with.getDefault());
			}
		}
	}

	@Override
	public void setDomainContext(ConfigContext ctx) {
		super.setDomainContext(ctx);
		for (ExpressionBaseType expression : new ExpressionBaseType[] { getExpression(), getCalculate(), getDefault() }) {
			if (expression != null) {
				try {
					expression.parse(ctx, this, getParent());
				} catch (ParseException e) {
					LOGGER.log(Level.SEVERE, getPath() + ": invalid expression", e);
				}
			}
		}
		FunctionParameter formula = getFormula() != null ? getFormula().getExpression() : null;
		if (formula != null && formula.getDependencySpace() != null) {
			formula.getDependencySpace().addDependant(new DependencyListener() {
				@Override
				public void onPropagated(Object source, CalculationContext calc, Scoped event) {
					recalculate(calc);
				}
			});
		}
		FunctionParameter defaultValue = isDynamicDefault() ? getDefault().getExpression() : null;
		if (defaultValue != null && defaultValue.getDependencySpace() != null) {
			defaultValue.getDependencySpace().addDependant(new DependencyListener() {
				@Override
				public void onPropagated(Object source, CalculationContext calc, Scoped event) {
					applyDefault(calc);
				}
			});
		}
	}

	/**
	 * The entity has its data in the element scopes of its parent.
	 */
	@Override
	public Item verifyScopeId(Item id) throws IllegalArgumentException {
		return getParent().verifyScopeId(id);
	}

	@Override
	public Item adjustScopeId(Item id) throws IllegalArgumentException {
		return verifyScopeId(id).truncate(getScopeDepth());
	}

	/**
	 * The state follows the entity's state expressions and its parent.
	 */
	@Override
	public void updateState(CalculationContext ctx, ChangeSource source) {
		updateActive(ctx);
		updateEnabled(ctx);
	}

	@Override
	public ModelNode asScope() {
		return this;
	}

	/**
	 * Sets the state of the entity in the scope, and its default when it has no value yet.
	 */
	@Override
	protected void initialize(CalculationContext ctx) {
		updateActive(ctx);
		updateEnabled(ctx);
		if (getDefault() != null && getValue(ctx) == null) {
			updateValue(ctx, evalDefault(ctx), ChangeSource.MODEL);
		}
		recalculate(ctx);
	}
}
