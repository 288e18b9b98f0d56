package com.beltavia.utc.calc.core;

/**
 * The subject a {@link TaxCalcServiceFactory} offers services for.
 */
public enum UtcServiceTopic {
	JobExpenses,
	SocialDeduction,
	Securities
}
