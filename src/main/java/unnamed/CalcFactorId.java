/*
 * Constants naming the job-expense inputs a service can require, each usable where an IUtcId is
 * expected; they are declared in ASCII order of their names.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcId;

/**
 * The job-expense input values a service can require.
 */
public enum CalcFactorId implements IUtcId {
	ActivityFactorMain,
	AssociationFeeEffective, AssociationFeeExpenses, AssociationFeeFlat,
	CateringDaysSubsidized, CateringDaysUnsubsidized, CateringShiftDaysSubsidized, CateringShiftDaysUnsubsidized,
	CateringShiftSubsidized, CateringShiftUnsubsidized, CateringSubsidized, CateringUnsubsidized,
	Further, FurtherEffective, FurtherExpenses, FurtherFlat, FurtherReductionFactor,
	QualificationEffective, QualificationExpenses, QualificationFlat,
	ReentryEffective, ReentryExpenses, ReentryFlat,
	SidelineEffective, SidelineExpenses, SidelineFlat, SidelineReductionFactor,
	/**
	 * ASCII order puts TransportMotorVehicle before TransportMotorbike; ordinals follow
	 * declaration order, so inserting a constant shifts those after it.
	 */
	TransportBike, TransportBikeUsed, TransportCar, TransportCompanyMotorVehicle, TransportDistanceCar,
	TransportDistanceMotorbike, TransportMotorVehicle, TransportMotorbike, TransportPriceCar,
	TransportPriceMotorbike, TransportPublicEffective, TransportPublicExpenses,
	WeekdayStayTransportEffective,
	WorkloadFactor
}
