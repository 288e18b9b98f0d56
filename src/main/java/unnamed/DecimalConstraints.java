/*
 * Clamps or rejects a decimal value against a digit limit and optional lower and upper bound
 * expressions, and reports each change through the owning DecimalEntity. setDomainContext parses
 * the min and max expressions against the entity's parent. apply then evaluates those expressions
 * in the given calculation context. The digit limit is checked first and ends the check when it
 * fires. Only after that are the interval bounds applied, min before max, each either clamping
 * (inclusive) or throwing (exclusive).
 */
package unnamed;

import com.beltavia.core.domain.jaxb.DecimalConstraintsType;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DecimalConstraints extends DecimalConstraintsType implements
		DecimalConstrained {

	private static final Logger LOGGER = Logger.getLogger(DecimalConstraints.class.getName());

	@Override
	public boolean hasDynamics() {
		
		// Only the bound expressions count as dynamic; a digit limit alone leaves this false.
		return getMinValue()!=null || getMaxValue()!=null;
	}

	@Override
	public DependencySpace getDependencySpace() {
		return null;
	}
	
	@Override
	public BigDecimal getMaximumValue(CalculationContext context) {
		if( getMaxValue()!=null ) {
			Object o = getMaxValue().eval(context);
			// A bound whose expression yields anything other than a BigDecimal, null included, is
			// treated as absent.
			if( o instanceof BigDecimal ) {
				return (BigDecimal)o;
			}
		}
		return null;
	}
	
	@Override
	public BigDecimal getMinimumValue(CalculationContext context) {
		if( getMinValue()!=null ) {
			Object o = getMinValue().eval(context);
			if( o instanceof BigDecimal ) {
				return (BigDecimal)o;
			}
		}
		return null;
	}
	
	public int getMaximumDigits() {
		if( getMaxDigits()!=null ) {
			return getMaxDigits().intValue();
		}
		// Zero means no digit limit, and apply skips the digit check for it.
		return 0;
	}
	
	public void setDomainContext( DecimalEntity entity, ConfigContext context ) {
		if( getMinValue()!=null && getMinValue().getValue()!=null ) {
			try {
				// A malformed expression is only logged, and setup goes on with the other bound.
				getMinValue().parse(context, null, entity.getParent());
			} catch (ParseException e) {
				LOGGER.log(Level.WARNING, "Invalid min-value-expression.", e);
			}
		}
		if( getMaxValue()!=null && getMaxValue().getValue()!=null ) {
			try {
				getMaxValue().parse(context, null, entity.getParent());
			} catch (ParseException e) {
				LOGGER.log(Level.WARNING, "Invalid max-value-expression.", e);
			}
		}
	}
	
	public Object apply( DecimalEntity entity, CalculationContext calculationContext, Object o, boolean triggerEvents ) throws ConstraintViolationException {
		if( o==null ) {
			// Null values pass through with no check and no event.
			return o;
		}
		
		BigDecimal value = (BigDecimal)o;
		
		// test max digits first
		int maximumDigits = getMaximumDigits();
		if( maximumDigits>0 ) {
			
			// With 3 digits the bound is 1000, so any value with absolute size 1000 or more is out
			// of range.
			BigDecimal maxDigitBound = BigDecimal.TEN.pow(maximumDigits);
			if( value.abs().compareTo(maxDigitBound)>=0 ) {
				
				// value is out-of range
				// normalize value to the largest magnitude below the max digit bound, keeping its sign
				BigDecimal tmpValue = value.subtract(value.subtract(maxDigitBound));
				BigDecimal normalizedValue = value.signum()<0 ? tmpValue.subtract(BigDecimal.ONE).negate() : tmpValue.subtract(BigDecimal.ONE);
				
				// The entity is told of the changed value whether or not events are requested; the
				// event carries the original input and the normalized value.
				entity.publishUpdate(calculationContext);
				
				if( triggerEvents ) {
					entity.publishEvent( 
							calculationContext, 
							new DecimalConstraint( 
									calculationContext.getPathOf(entity.getId()),
									o,
									normalizedValue,
									DecimalConstraintType.MaxDigits,
									null,
									new Integer(maximumDigits)));
				}
					
				// Returning here means the min and max bounds are never applied to a value that
				// hit the digit limit.
				return normalizedValue;
			}
		}
		
		// test min|max interval
		
		BigDecimal minimumValue = getMinimumValue(calculationContext);
		
		BigDecimal maximumValue = getMaximumValue(calculationContext);

		/*
		 * Check for non-sense combinations of boundaries.
		 * In this cases, ignore the constraints.
		 */
		if( minimumValue!=null && maximumValue!=null && minimumValue.compareTo(maximumValue)>0 ) {
			// For contradictory bounds such as [5,3], nothing is clamped or thrown; the value
			// passes through as given.
			LOGGER.warning(calculationContext.getPathOf(entity.getId())+": "+"ignoring illegal constraint range ["+minimumValue+","+maximumValue+"]");
			return value;
		}
		
		// When both bounds exist, events report Range instead of Minimum or Maximum.
		boolean combinatedRange = minimumValue!=null && maximumValue!=null;

		if( minimumValue!=null ) {
			// An inclusive minimum clamps a smaller value up to the bound; an exclusive one
			// rejects it below.
			if( BooleanUtil.isTrue(getMinValue().getInclusive()) ) {
				if( value.compareTo(minimumValue)<0 ) {
					
					value = minimumValue;
					
					DecimalConstraintType constraintType = combinatedRange?DecimalConstraintType.Range:DecimalConstraintType.Minimum;
					
					entity.publishUpdate(calculationContext);
					
					if( triggerEvents ) {
						entity.publishEvent(
								calculationContext,
								new DecimalConstraint( 
										calculationContext.getPathOf(entity.getId()),
										o,
										value,
										constraintType,
										getMinValue().getMessageKey(),
										minimumValue, 
										maximumValue));
					}
				}
			} else {
				// compareTo < 1 means value ≤ minimum, so with an exclusive minimum of 0 the value
				// 0 itself is rejected. The event goes out before the throw, and no update is
				// published because the value was not changed.
				if( value.compareTo(minimumValue)<1 ) {
					DecimalConstraintType constraintType = combinatedRange?DecimalConstraintType.Range:DecimalConstraintType.Minimum;
					
					if( triggerEvents ) {
						entity.publishEvent(
								calculationContext,
								new DecimalConstraint( 
										calculationContext.getPathOf(entity.getId()),
										o,
										value,
										constraintType,
										getMinValue().getMessageKey(),
										minimumValue, 
										maximumValue));
					}
					throw new ConstraintViolationException(calculationContext.getPathOf(entity.getId()), minimumValue);
				}
			}
		}
		
		// This check sees the value as it may have been clamped by the minimum step above.
		if( maximumValue!=null ) {
			if( BooleanUtil.isTrue(getMaxValue().getInclusive()) ) {
				if( value.compareTo(maximumValue)>0 ) {

					value = maximumValue;
					
					DecimalConstraintType constraintType = combinatedRange?DecimalConstraintType.Range:DecimalConstraintType.Maximum;
					
					entity.publishUpdate(calculationContext);
					
					if( triggerEvents ) {
						entity.publishEvent(
								calculationContext,
								new DecimalConstraint( 
										calculationContext.getPathOf(entity.getId()),
										o,
										value,
										constraintType,
										getMaxValue().getMessageKey(),
										minimumValue, 
										maximumValue));
					}
				}
			} else {
				// compareTo > -1 means value ≥ maximum, so an exclusive maximum rejects the bound
				// itself.
				if( value.compareTo(maximumValue)>-1 ) {
					
					DecimalConstraintType constraintType = combinatedRange?DecimalConstraintType.Range:DecimalConstraintType.Maximum;
					
					if( triggerEvents ) {
						entity.publishEvent(
								calculationContext,
								new DecimalConstraint( 
										calculationContext.getPathOf(entity.getId()),
										o,
										value,
										constraintType,
										getMaxValue().getMessageKey(),
										minimumValue,
										maximumValue));
					}
					throw new ConstraintViolationException(calculationContext.getPathOf(entity.getId()), maximumValue);
				}
			}
		}
		
		// This is either the input or the clamped bound.
		return value;
	}

}
