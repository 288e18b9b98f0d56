/*
 * Represents a decimal entity that rounds incoming values to an increment with a configurable
 * mode. It can also keep the unrounded value under separate qualifiers and hands constraint checks
 * to its DecimalConstraints. Merging overlays another entity's rounding and constraint settings
 * onto this one. setDomainContext passes the context on to the constraints so their bound
 * expressions get parsed.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.DecimalEntityType;
import com.beltavia.core.domain.jaxb.DecimalRoundMode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.logging.Logger;

/**
 * A decimal value entity with optional rounding and constraints.
 */
public class DecimalEntity extends DecimalEntityType {

	private static final Logger LOGGER = Logger.getLogger(DecimalEntity.class.getName());
	
	@Override
	protected DataItemType getDataItemType() {
		return DataItemType.DECIMAL;
	}
	
	@Override
	public void mergeIn(MergeContext context, Object cn) {
		
		// A source of any other type only records a merge error and leaves this entity unchanged.
		if( cn instanceof DecimalEntity ) {
			
			super.mergeIn(context, cn);
			
			DecimalEntity cne = (DecimalEntity)cn;
			
			/*
			 * handle changed constraint-sets
			 */
			if( null!=cne.getConstraintSet() ) {
				// Constraint-set defaults go into the source before its settings are read, and
				// into this entity after its rounding has been taken over.
				context.getDefaults().mergeIn(context, cne);
			}
			
			/*
			 * let be destination overwrite source
			 */
			if( cne.getRound()!=null ) {
				setRound(cne.getRound());
			}
			if( null!=getConstraintSet() ) {
				context.getDefaults().mergeIn(context, this);
			}
			if( null!=cne.getConstraints() ) {
				// Without existing constraints, all three fields are copied, nulls included. With
				// existing ones, only the source's non-null fields overwrite.
				if( null==getConstraints() ) {
					setConstraints(new DecimalConstraints());
					getConstraints().setMinValue(cne.getConstraints().getMinValue());
					getConstraints().setMaxValue(cne.getConstraints().getMaxValue());
					getConstraints().setMaxDigits(cne.getConstraints().getMaxDigits());
				} else {
					if( null!=cne.getConstraints().getMinValue() ) {
						getConstraints().setMinValue(cne.getConstraints().getMinValue());
					}
					if( null!=cne.getConstraints().getMaxValue() ) {
						getConstraints().setMaxValue(cne.getConstraints().getMaxValue());
					}
					if( null!=cne.getConstraints().getMaxDigits() ) {
						getConstraints().setMaxDigits(cne.getConstraints().getMaxDigits());
					}
				}
			}
			
		} else {
			context.addError(getMergeId(), ValidationMessage.of("incompatibel with "+cn.getClass().getName()));
		}
	}

	@Override
	public void setDomainContext(ConfigContext context) {
		super.setDomainContext(context);
		if( null!=getConstraints() ) {
			// This runs after the superclass setup, so the entity's parent is in place when the
			// bound expressions are parsed against it.
			getConstraints().setDomainContext(this, context);
		}
	}
	
	private BigDecimal roundValue( BigDecimal backingValue ) {
		
		if( backingValue==null ) {
			return null;
		}
		
		// Missing round settings, or a missing mode or multiplier alone, fall back to half-up and
		// a zero multiplier field by field.
		DecimalRoundMode mode = DecimalRoundDefaults.DEFAULT_MODE;
		
		BigDecimal multiplier = DecimalRoundDefaults.DEFAULT_MULTIPLIER;
		
		if( getRound()!=null ) {
			if( getRound().getMultiplier()!=null ) {
				multiplier = getRound().getMultiplier();
			}
			if( getRound().getMode()!=null ) {
				mode = getRound().getMode();
			}
		}
		
		RoundingMode roundingMode = null;
		// NO_ROUNDING returns the value untouched; each other listed mode maps to the JDK rounding
		// mode of the same name.
		switch( mode ) {
			case HALF_UP:roundingMode = RoundingMode.HALF_UP; break;
			case CEILING:roundingMode = RoundingMode.CEILING; break;
			case DOWN:roundingMode = RoundingMode.DOWN; break;
			case FLOOR:roundingMode = RoundingMode.FLOOR; break;
			case HALF_DOWN:roundingMode = RoundingMode.HALF_DOWN; break;
			case UP:roundingMode = RoundingMode.UP; break;
			case NO_ROUNDING:
				return backingValue;
		}
		
		return DecimalMath.roundToIncrement(backingValue, roundingMode, multiplier);
	}
	
	@Override
	protected boolean updateItemValue(ItemUpdater itemUpdater,
			String qualifier, Object value) {
		if( qualifier==null || "backing".equals(qualifier) ) {
			
			// The input is converted to a decimal before rounding; a null converts to null and
			// stays null.
			BigDecimal roundedValue = roundValue((BigDecimal)s_valueConverter.convert(value, getDataItemType()));
			
			// A null qualifier writes the plain value, while "backing" writes the backing slot.
			boolean valueUpdated = qualifier==null?
					itemUpdater.updateValue(roundedValue):
					itemUpdater.updateValue("backing", roundedValue);
			
			// With keepExact, the raw, unconverted input is also stored under "exact" or
			// "exact-backing", matching the qualifier. The result is true if either write changed
			// something.
			if( getRound()!=null && Boolean.TRUE.equals(getRound().getKeepExact()) ) {
				boolean exactUpdated = qualifier==null?
						itemUpdater.updateValue("exact", value):
						itemUpdater.updateValue("exact-backing", value);
				
				valueUpdated = valueUpdated || exactUpdated;
			}
			
			return valueUpdated;
		} else {
			return super.updateItemValue(itemUpdater, qualifier, value);
		}
	}

	@Override
	public Object getValue(CalculationContext context, String qualifier) {
		// Reading "exact" picks the backing or plain exact slot depending on the backing store.
		// Without keepExact it falls back to the normal value.
		if( "exact".equals(qualifier)) {
			if( getRound()!=null && Boolean.TRUE.equals(getRound().getKeepExact()) ) {
				if( isBackingstoreEnabled() ) {
					return super.getValue(context, "exact-backing");
				} else {
					return super.getValue(context, "exact");
				}
			} else {
				return getValue(context);
			}
		} else if( "calculated-value".equals(qualifier)) {
			// "calculated-value" is rounded on read, using the same settings as writes.
			BigDecimal backingValue = (BigDecimal)s_valueConverter.convert(super.getValue(context, qualifier), getDataItemType());
			return roundValue(backingValue);
		} else {
			return super.getValue(context, qualifier);
		}
	}

	@Override
	protected Object applyConstraints (CalculationContext calculationContext, 
			Object o, boolean triggerEvents) throws ConstraintViolationException {
		
		if( getConstraints()!=null ) {
			// With constraints present, DecimalConstraints.apply may clamp the value or throw;
			// otherwise the superclass rule applies.
			return getConstraints().apply(this, calculationContext, o, triggerEvents);
		} else {
			return super.applyConstraints(calculationContext, o, triggerEvents);
		}
	}

	@Override
	public ValueType getType() {
		return ValueType.DECIMAL;
	}
}
