package com.beltavia.utc.calc.core;

/**
 * The values of a taxable person the services read.
 */
public interface IUtcTaxablePerson {

	enum Id implements IUtcId {
		Age, Gender, HasPaidPillar2
	}

	enum Gender {
		Male, Female
	}

	int getAge();

	Gender getGender();

	boolean hasPaidPillar2();
}
