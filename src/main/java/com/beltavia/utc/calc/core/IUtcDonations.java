package com.beltavia.utc.calc.core;

/**
 * The donations handed to the deduction functions.
 */
public interface IUtcDonations {

	enum DonationsId implements IUtcId {
		POLITICAL
	}
}
