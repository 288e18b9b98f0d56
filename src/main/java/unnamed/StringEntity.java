/*
 * Models a single string value whose constraints can cap its length and restrict it to an
 * enumeration. mergeIn folds another StringEntity's constraints into this one. setDomainContext
 * wires a listener that re-checks the value when a dynamic enumeration changes, and
 * applyConstraints trims and validates each value.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.StringEntityType;

import java.math.BigDecimal;
import java.util.List;
import java.util.logging.Logger;

/**
 * A single value of type {@code String}.
 */
public class StringEntity extends StringEntityType {
	
	private static final Logger LOG = Logger.getLogger(StringEntity.class.getName());

	@Override
	protected DataItemType getDataItemType() {
		return DataItemType.STRING;
	}
	
	@Override
	public void mergeIn(MergeContext config, Object entity) {
		if (entity instanceof StringEntity) {
			super.mergeIn(config, entity);

			StringEntity mergeEntity=(StringEntity)entity;
			// Defaults are merged after the superclass merge, into each side that has a constraint
			// set.
			if (null!=mergeEntity.getConstraintSet()) {
				config.getDefaults().mergeIn(config, mergeEntity);
			}
			if (null!=getConstraintSet()) {
				config.getDefaults().mergeIn(config, this);
			}
			
			if (null!=mergeEntity.getConstraints()) {				
				// With no own constraints, a fresh object takes the incoming enumeration and
				// maxChars references as they are.
				if (null==getConstraints()) {
					setConstraints(new StringConstraints());
					getConstraints().setEnumeration(mergeEntity.getConstraints().getEnumeration());
					getConstraints().setMaxChars(mergeEntity.getConstraints().getMaxChars());
				}
				else {
					if (null!=mergeEntity.getConstraints().getEnumeration()) {
						if (null==getConstraints().getEnumeration()) {
							getConstraints().setEnumeration(mergeEntity.getConstraints().getEnumeration());
						}
						else {
							// The merger runs first; then a non-null incoming value list replaces
							// ours, and a non-empty incoming parameter list replaces ours
							// entirely.
							StringConstraintMerger.merge(getConstraints(), mergeEntity.getConstraints());
							if (mergeEntity.getConstraints().getEnumeration().getValues()!=null) {
								getConstraints().getEnumeration().setValues(mergeEntity.getConstraints().getEnumeration().getValues());
							}
							if (mergeEntity.getConstraints().getEnumeration().getParams().size()>0) {
								getConstraints().getEnumeration().getParams().clear();
								getConstraints().getEnumeration().getParams().addAll(mergeEntity.getConstraints().getEnumeration().getParams());
							}
						}
					}					
					
					if (null!=mergeEntity.getConstraints().getMaxChars()) {
						this.getConstraints().setMaxChars(mergeEntity.getConstraints().getMaxChars());
					}
				}
			}	        
		} else {	        
			config.addError(this.getMergeId(), ValidationMessage.create(" incompatibel with " + entity.getClass().getName()));
		}
	}	
	
	@Override
	protected Object applyConstraints(CalculationContext evalContext, Object value, boolean notify) throws ConstraintViolationException {
		LOG.finest("Constraining string "+getPath()+": scope="+evalContext.getScope()+", value="+value);

		// A non-null value must be a String here; null values and entities without constraints
		// pass through unchanged.
		if (value!=null && getConstraints()!=null) {
			String s=(String)value;

			// MaxChars
			int maxLen=getConstraints().getMaxLength();
			// A limit of 0, which getMaxLength reports when maxChars is unset, means no limit;
			// with maxChars 5, "abcdefgh" becomes "abcde" and the event carries both strings.
			if (maxLen>0 && s.length()>maxLen) {
				// Trim the value
				s=s.substring(0, getConstraints().getMaxLength());
				publishUpdate(evalContext);
				if (notify) {
					publishEvent(evalContext, new StringConstraint(evalContext.getPathOf(getId()), value, s, StringConstraintType.MaxLength, maxLen));
				}
			}
			
			// Enumeration
			if (!getConstraints().isEnumerationLenient() && !getConstraints().getEnumerationValues(evalContext).contains(s)) {
				if (notify) {
					publishEvent(evalContext, new StringConstraint(evalContext.getPathOf(getId()), value, s, StringConstraintType.Enumeration));
				}
				throw new EnumerationValidation(evalContext.getPathOf(getId()), value, this.getConstraints().getEnumerationData(evalContext));
			}
			
			return s;
		}
		else {
			return value;
		}
	}

	@Override 
	public void setDomainContext(ConfigContext configContext) {
		super.setDomainContext(configContext);
		// Constraints must be set up before hasDynamics is asked, because their dependency space
		// only exists once a dynamic enumeration is configured.
		if (getConstraints()!=null) {
			getConstraints().setDomainContext(this, configContext);
			if (getConstraints().hasDynamics()) {
				getConstraints().getDependencySpace().addDependant(new DependencyListener() {
					@Override
					public void onPropagated(Object changed, CalculationContext evalContext, Scoped event) {
						enforceRigidEnumeration(evalContext);
					}
				});
			}
		}
	};
	
	final void enforceRigidEnumeration(CalculationContext evalContext) {
		publishUpdate(evalContext);

		// Update Failed Default
		if (getConstraints().isEnumerationRigid()) {
			Object value=getValue(evalContext);
			if (value!=null && !canAcceptValue(evalContext, value)) {
				if (getDefault()!=null && (isOverridden(evalContext) || !isCalculated(evalContext))) {
					Object defaultValue=evalDefault(evalContext);
					if (canAcceptValue(evalContext, defaultValue)) {
						// Set default value, if the current value was overriden or the the default is not an expression
						updateDefaultValue(evalContext, defaultValue, BooleanUtil.isTrue(getDefault().getDynamic()), ChangeSource.MODEL);
					}
					else {
						LOG.severe("Default value is not accepted by constraints. Target="+getPath());
					}
				}
				updateValue(evalContext, null, ChangeSource.MODEL);
			}
		}
	};
	
	@Override
	public Object getValue(CalculationContext evalContext, String qualifier) {
		// The value's index in the enumeration list as a BigDecimal, e.g. "B" in [A, B, C] gives
		// 1; a value missing from the list gives -1, and no constraints or values give null.
		if ("ordinal".equals(qualifier)) {
			List<?> values=this.getConstraints()!=null ? this.getConstraints().getEnumerationValues(evalContext) : null;
			if (values!=null) {
				return new BigDecimal(values.indexOf(this.getValue(evalContext)));
			}
			else {
				return null;
			}
		}
		else {
			return super.getValue(evalContext, qualifier);
		}
	}

	@Override
	public ValueType getType() {
		return ValueType.STRING;
	}

}
