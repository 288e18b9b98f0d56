/*
 * Each amount the job-expense services read has a BigDecimal getter, and each has an Id constant
 * that a service can pass to requires to say it reads that amount.
 */
package com.beltavia.utc.calc.core;

import java.math.BigDecimal;

/**
 * The revenue values the job-expense services read.
 */
public interface IUtcPersonalRevenue {

	/**
	 * The constants carry the same names as the getters below, in the same order.
	 */
	enum Id implements IUtcId {
		JobExpensesFlatBase, JobExpensesSidelineFlatBase, QualificationExpensesFlatBase, DependentMain,
		DependentSideline, FireService, LumpSumAllowance, LumpSumExpensesFlatBase
	}

	BigDecimal getJobExpensesFlatBase();

	BigDecimal getJobExpensesSidelineFlatBase();

	BigDecimal getQualificationExpensesFlatBase();

	BigDecimal getDependentMain();

	BigDecimal getDependentSideline();

	BigDecimal getFireService();

	BigDecimal getLumpSumAllowance();

	BigDecimal getLumpSumExpensesFlatBase();
}
