/*
 * Each amount the deduction services read has a BigDecimal getter, and each has a RevenueId
 * constant that a service can pass to requires to say it reads that amount.
 */
package com.beltavia.utc.calc.core;

import java.math.BigDecimal;

/**
 * The revenue values the deduction services read.
 */
public interface IUtcRevenue {

	/**
	 * The constants match the getters by name and order; each P1 constant has a P2 twin, each
	 * backed by its own getter.
	 */
	enum RevenueId implements IUtcId {
		Gross, Net, AdjustedNet, Taxable, DiseaseAndAccidentRetentionBase, DonationsLimitBase,
		DebtInterestsLimitBase, DualIncomeDependentBaseP1, DualIncomeDependentBaseP2,
		DualIncomeDependentMaxP1, DualIncomeDependentMaxP2, PersonalContributionsP1,
		PersonalContributionsP2
	}

	BigDecimal getGross();

	BigDecimal getNet();

	BigDecimal getAdjustedNet();

	BigDecimal getTaxable();

	BigDecimal getDiseaseAndAccidentRetentionBase();

	BigDecimal getDonationsLimitBase();

	BigDecimal getDebtInterestsLimitBase();

	BigDecimal getDualIncomeDependentBaseP1();

	BigDecimal getDualIncomeDependentBaseP2();

	BigDecimal getDualIncomeDependentMaxP1();

	BigDecimal getDualIncomeDependentMaxP2();

	BigDecimal getPersonalContributionsP1();

	BigDecimal getPersonalContributionsP2();
}
