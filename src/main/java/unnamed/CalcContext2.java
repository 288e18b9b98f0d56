/*
 * Read-only accessors for one person's job-expense inputs, in transport, catering, further-expense
 * and fee, and qualification, sideline and re-entry groups; every value is a BigDecimal except the
 * bike-use flag.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * The job-expense values of one person handed to the job-expense services. A value that is not
 * entered is null.
 */
public interface CalcContext2 {

	// transport
	BigDecimal carDistance();

	/**
	 * Accessors without a get prefix, such as this one, are not JavaBeans properties, so bean
	 * introspection sees only the get and is methods.
	 */
	BigDecimal carPrice();

	BigDecimal motorbikeDistance();

	BigDecimal motorbikePrice();

	BigDecimal motorVehicleCost();

	BigDecimal motorVehicleExpenses();

	/**
	 * A primitive boolean, so unlike the amounts it cannot be null and has no not-entered state.
	 */
	boolean isBikeUsed();

	BigDecimal bikeUsedShare();

	BigDecimal transportDays();

	BigDecimal publicEffectiveBase();

	BigDecimal standardBase();

	BigDecimal standardExpenses();

	BigDecimal standardAdditional();

	BigDecimal standardDeduction();

	BigDecimal weekdayStayAmount();

	BigDecimal getBikeFactor();

	BigDecimal getCarFactorMain();

	BigDecimal getCarFactorSecondary();

	BigDecimal getActivityFactorMain();

	// catering
	BigDecimal cateringDaysSubsidized();

	BigDecimal cateringDaysUnsubsidized();

	BigDecimal cateringShiftDaysSubsidized();

	BigDecimal cateringShiftDaysUnsubsidized();

	BigDecimal cateringSubsidized();

	BigDecimal cateringUnsubsidized();

	BigDecimal cateringShiftSubsidized();

	BigDecimal cateringShiftUnsubsidized();

	BigDecimal workloadFactor();

	// further expenses and association fees
	BigDecimal getFurther();

	BigDecimal getFurtherEffective();

	BigDecimal getFurtherExpenses();

	BigDecimal getFurtherFlat();

	BigDecimal getFurtherException();

	BigDecimal getFurtherReductionFactor();

	BigDecimal getAssociationFeeExpenses();

	BigDecimal associationFeeEffective();

	BigDecimal associationFeeStandard();

	BigDecimal effectiveRevenue();

	BigDecimal standardRevenueFirst();

	BigDecimal standardRevenueSecond();

	// qualification, sideline, re-entry
	BigDecimal getQualificationEffective();

	/**
	 * Qualification, sideline and re-entry each have an effective accessor beside flat or standard
	 * ones, so each kind of expense can be read both ways.
	 */
	BigDecimal getQualificationExpenses();

	BigDecimal getQualificationFlat();

	BigDecimal getSidelineEffective();

	BigDecimal getSidelineReductionFactor();

	BigDecimal getSidelineStandardFirst();

	BigDecimal getSidelineStandardSecond();

	BigDecimal getReentryEffective();

	BigDecimal getReentryStandard();
}
