/*
 * Evaluates a date entity's fixed-year, minimum and maximum expressions and applies them to a
 * candidate value. setDomainContext must run first so that each expression is parsed against the
 * entity's parent. The getters then evaluate the expressions per calculation context. apply uses
 * those results to rewrite the year, clamp to inclusive bounds or reject values outside exclusive
 * bounds. Each change publishes an update on the entity and, on request, a DateConstraint event.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.DateConstraintsType;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DateConstraints extends DateConstraintsType implements
		DateConstrained {

	private static final Logger LOGGER = Logger
			.getLogger(DateConstraints.class.getName());

	/**
	 * Each expression with a value is parsed on its own, and a ParseException is only logged as a
	 * warning, so one bad expression does not stop the others from being parsed.
	 */
	public void setDomainContext(DateConstraintEntity entity,
			ConfigContext configContext) {
		if (getFixedYear() != null && getFixedYear().getValue() != null) {
			try {
				getFixedYear().parse(configContext, null, entity.getParent());
			} catch (ParseException ex) {
				LOGGER.log(Level.WARNING, "Invalid fixed-year-expression.", ex);
			}
		}
		if (getMinValue() != null && getMinValue().getValue() != null) {
			try {
				getMinValue().parse(configContext, null, entity.getParent());
			} catch (ParseException ex) {
				LOGGER.log(Level.WARNING, "Invalid min-value-expression.", ex);
			}
		}
		if (getMaxValue() != null && getMaxValue().getValue() != null) {
			try {
				getMaxValue().parse(configContext, null, entity.getParent());
			} catch (ParseException ex) {
				LOGGER.log(Level.WARNING, "Invalid max-value-expression.", ex);
			}
		}
	}

	/**
	 * True when any expression object is present, even one whose value is null.
	 */
	@Override
	public boolean hasDynamics() {
		return getFixedYear() != null || getMinValue() != null
				|| getMaxValue() != null;
	}

	/**
	 * A null or non-numeric result means no fixed year; a numeric result is truncated, so 2021.7
	 * becomes 2021.
	 */
	@Override
	public Integer getFixedYear(CalculationContext calcContext) {
		if (getFixedYear() != null) {
			Object result = getFixedYear().eval(calcContext);
			if (result instanceof Number) {
				return new Integer(((Number) result).intValue());
			}
		}
		return null;
	}

	/**
	 * A result that is not a Date counts as no bound, the same as an absent expression;
	 * getMaximumValue follows the same rule.
	 */
	@Override
	public Date getMinimumValue(CalculationContext calcContext) {
		if (getMinValue() != null) {
			Object result = getMinValue().eval(calcContext);
			if (result instanceof Date) {
				return (Date) result;
			}
		}
		return null;
	}

	@Override
	public Date getMaximumValue(CalculationContext calcContext) {
		if (getMaxValue() != null) {
			Object result = getMaxValue().eval(calcContext);
			if (result instanceof Date) {
				return (Date) result;
			}
		}
		return null;
	}

	@Override
	public DependencySpace getDependencySpace() {
		return null;
	}

	/**
	 * A null value passes through untouched. A fixed year wins over the bounds: when the year
	 * differs it is replaced and the method returns at once, so 5 Mar 2019 with fixed year 2021
	 * becomes 5 Mar 2021 with no range check. The default Calendar is lenient, so 29 Feb moved
	 * into a non-leap year rolls to 1 Mar.
	 */
	protected Object apply(DateConstraintEntity entity,
			CalculationContext calcContext, Object value, boolean raiseEvents)
			throws ConstraintViolationException {
		if (value == null) {
			return value;
		}
		Date retval = (Date) value;

		Integer fixedYear = getFixedYear(calcContext);
		if (fixedYear != null) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(retval);
			if (cal.get(Calendar.YEAR) != fixedYear.intValue()) {
				cal.set(Calendar.YEAR, fixedYear.intValue());
				retval = cal.getTime();
				entity.publishUpdate(calcContext);
				if (raiseEvents) {
					entity.publishEvent(calcContext, new DateConstraint(
							calcContext.getPathOf(entity.getId()), value, retval,
							DateConstraintType.FixedYear, null, fixedYear));
				}
				return retval;
			}
		}

		Date min = getMinimumValue(calcContext);
		Date max = getMaximumValue(calcContext);

		// An inverted range such as min 10 Jan and max 5 Jan is logged, and the value is returned
		// unchanged rather than clamped.
		if (min != null && max != null && min.after(max)) {
			LOGGER.warning(calcContext.getPathOf(entity.getId())
					+ ": ignoring illegal constraint range [" + min + "," + max
					+ "]");
			return retval;
		}

		boolean both = (min != null && max != null);

		// An inclusive bound clamps the value to the bound. An exclusive bound, including one
		// whose inclusive flag is unset, keeps the value and throws after publishing, so a value
		// equal to an exclusive minimum is rejected. The event type is Range whenever both bounds
		// exist.
		if (min != null) {
			if (BooleanUtil.isTrue(getMinValue().getInclusive())) {
				if (retval.before(min)) {
					retval = min;
					DateConstraintType type = (both) ? DateConstraintType.Range
							: DateConstraintType.Minimum;
					entity.publishUpdate(calcContext);
					if (raiseEvents) {
						entity.publishEvent(calcContext,
								new DateConstraint(calcContext.getPathOf(entity.getId()), value,
										retval, type,
										getMinValue().getMessageKey(), min, max));
					}
				}
			} else {
				if (!retval.after(min)) {
					DateConstraintType type = (both) ? DateConstraintType.Range
							: DateConstraintType.Minimum;
					entity.publishUpdate(calcContext);
					if (raiseEvents) {
						entity.publishEvent(calcContext,
								new DateConstraint(calcContext.getPathOf(entity.getId()), value,
										retval, type,
										getMinValue().getMessageKey(), min, max));
					}
					throw new ConstraintViolationException(
							calcContext.getPathOf(entity.getId()), min);
				}
			}
		}
		// The maximum check runs on the value already clamped to the minimum.
		if (max != null) {
			if (BooleanUtil.isTrue(getMaxValue().getInclusive())) {
				if (retval.after(max)) {
					retval = max;
					DateConstraintType type = (both) ? DateConstraintType.Range
							: DateConstraintType.Maximum;
					entity.publishUpdate(calcContext);
					if (raiseEvents) {
						entity.publishEvent(calcContext,
								new DateConstraint(calcContext.getPathOf(entity.getId()), value,
										retval, type,
										getMaxValue().getMessageKey(), min, max));
					}
				}
			} else {
				if (!retval.before(max)) {
					DateConstraintType type = (both) ? DateConstraintType.Range
							: DateConstraintType.Maximum;
					entity.publishUpdate(calcContext);
					if (raiseEvents) {
						entity.publishEvent(calcContext,
								new DateConstraint(calcContext.getPathOf(entity.getId()), value,
										retval, type,
										getMaxValue().getMessageKey(), min, max));
					}
					throw new ConstraintViolationException(
							calcContext.getPathOf(entity.getId()), max);
				}
			}
		}

		return retval;
	}

}
