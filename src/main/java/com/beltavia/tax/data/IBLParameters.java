package com.beltavia.tax.data;

/**
 * Canton BL parameters: the income-tax rate curve, child deductions, family rate and fire-service
 * levy parameters.
 */
public interface IBLParameters {
	/** @deprecated use {@link #getSteuersatz(double, double)} */
	@Deprecated
	double getSteuersatz(double satzbestimmendesEinkommen);

	double getSteuersatz(double satzbestimmendesEinkommen, double steuerbaresEinkommen);

	double getKinderAbzug();

	double getEffectiveSatzbestimmendesEinkommen(double ratedefiningIncome, boolean useFamilyRate, int childrenCount);

	double getKinderAbzugKirchensteuerReformiert();

	IBLFeuerwehrParam getFeuerwehrParams(int taxCommunityId);
}
