package unnamed;

import com.beltavia.utc.calc.core.IUtcId;

/**
 * The child values a child deduction calculator can require.
 */
public enum ChildCalcId implements IUtcId {
	DateOfBirth, Income, Assets, ChildcareCost, ChildIndex, NumberOfChildren, WithParents, LivingAtHome,
	InSameHousehold, FinanciallyIndependent, GuardianOnly, SpecialCase, SpecialNeeds, InTraining, Studying,
	Apprentice, Enrolled, Working, Trainee
}
