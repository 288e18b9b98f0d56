/*
 * Declares the keys of the federal section as static constants, built in declaration order against
 * the single FederalFieldKeys context at FieldScopes.root under "federal" when the class
 * initializes. The four address keys are TextFields and every other key is a NumberField, listed
 * in alphabetical order of name. DeductionAmountModule loads this class into FieldRegistry in its
 * static initializer and binds the section's fields through FederalFieldBindings.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.FieldContext;
import unnamed.FieldScopes;
import unnamed.NumberField;
import unnamed.TextField;

/**
 * The fields of the federal values of the NE declaration (direct federal tax), each named "federal_" and its constant's name in the
 * form files.
 */
public final class FederalFieldKeys extends FieldContext {

	/**
	 * Private, so section is the one instance and every key below shares it.
	 */
	private FederalFieldKeys() {
		// The name given here matches the "federal_" prefix of each key name; a new key should
		// keep that prefix followed by its constant's name.
		super(FieldScopes.root, "federal");
	}

	/** Must stay above the fields, which are bound to it as they are made. */
	private static final FederalFieldKeys section = new FederalFieldKeys();

	/**
	 * The four ADDRESS_ keys are the only TextFields here, and each takes the trailing false that
	 * the NumberFields lack.
	 */
	public static final TextField ADDRESS_FIRST_NAMES = new TextField(section, "federal_ADDRESS_FIRST_NAMES", "", false);
	public static final TextField ADDRESS_LAST_NAMES = new TextField(section, "federal_ADDRESS_LAST_NAMES", "", false);
	public static final TextField ADDRESS_STREET_AND_NUMBER = new TextField(section, "federal_ADDRESS_STREET_AND_NUMBER", "", false);
	public static final TextField ADDRESS_ZIP_AND_CITY = new TextField(section, "federal_ADDRESS_ZIP_AND_CITY", "", false);
	/**
	 * CANTONAL_GROSS_TOTAL is a key of this federal section despite its prefix, so it is loaded
	 * together with the rest of this class.
	 */
	public static final NumberField CANTONAL_GROSS_TOTAL = new NumberField(section, "federal_CANTONAL_GROSS_TOTAL", "");
	/**
	 * The DEDUCTIONS_ keys follow one per kind of deduction, each its own NumberField; this class
	 * does not sum them or relate them to DEDUCTIONS_TOTAL1 or DEDUCTIONS_TOTAL_SOCIAL.
	 */
	public static final NumberField DEDUCTIONS_ALIMONIES = new NumberField(section, "federal_DEDUCTIONS_ALIMONIES", "");
	public static final NumberField DEDUCTIONS_BUSINESS_LOSSES = new NumberField(section, "federal_DEDUCTIONS_BUSINESS_LOSSES", "");
	public static final NumberField DEDUCTIONS_CHARITY_DONATIONS = new NumberField(section, "federal_DEDUCTIONS_CHARITY_DONATIONS", "");
	public static final NumberField DEDUCTIONS_CONTRIBUTIONS_AHVIV = new NumberField(section, "federal_DEDUCTIONS_CONTRIBUTIONS_AHVIV", "");
	public static final NumberField DEDUCTIONS_CONTRIBUTIONS_PILLARS2AND3A = new NumberField(section, "federal_DEDUCTIONS_CONTRIBUTIONS_PILLARS2AND3A", "");
	public static final NumberField DEDUCTIONS_DEBT_INTERESTS = new NumberField(section, "federal_DEDUCTIONS_DEBT_INTERESTS", "");
	public static final NumberField DEDUCTIONS_DISEASE_AND_ACCIDENT_COSTS = new NumberField(section, "federal_DEDUCTIONS_DISEASE_AND_ACCIDENT_COSTS", "");
	public static final NumberField DEDUCTIONS_FURTHER_TRAINING = new NumberField(section, "federal_DEDUCTIONS_FURTHER_TRAINING", "");
	public static final NumberField DEDUCTIONS_HANDICAP_COSTS = new NumberField(section, "federal_DEDUCTIONS_HANDICAP_COSTS", "");
	public static final NumberField DEDUCTIONS_INSURANCE_FEES_AND_SAVINGS_INTEREST = new NumberField(section, "federal_DEDUCTIONS_INSURANCE_FEES_AND_SAVINGS_INTEREST", "");
	public static final NumberField DEDUCTIONS_JOB_EXPENSES_MAIN = new NumberField(section, "federal_DEDUCTIONS_JOB_EXPENSES_MAIN", "");
	public static final NumberField DEDUCTIONS_JOB_EXPENSES_SIDELINE = new NumberField(section, "federal_DEDUCTIONS_JOB_EXPENSES_SIDELINE", "");
	public static final NumberField DEDUCTIONS_NON_PARENTAL_SUPERVISION = new NumberField(section, "federal_DEDUCTIONS_NON_PARENTAL_SUPERVISION", "");
	public static final NumberField DEDUCTIONS_PENSIONS = new NumberField(section, "federal_DEDUCTIONS_PENSIONS", "");
	public static final NumberField DEDUCTIONS_POLITICAL_DONATIONS = new NumberField(section, "federal_DEDUCTIONS_POLITICAL_DONATIONS", "");
	public static final NumberField DEDUCTIONS_SUPPORT_OF_PERSONS = new NumberField(section, "federal_DEDUCTIONS_SUPPORT_OF_PERSONS", "");
	public static final NumberField DEDUCTIONS_TAX_EXEMPT_CHILDREN = new NumberField(section, "federal_DEDUCTIONS_TAX_EXEMPT_CHILDREN", "");
	public static final NumberField DEDUCTIONS_TAX_EXEMPT_COUPLE = new NumberField(section, "federal_DEDUCTIONS_TAX_EXEMPT_COUPLE", "");
	public static final NumberField DEDUCTIONS_TAX_EXEMPT_DUAL_INCOME = new NumberField(section, "federal_DEDUCTIONS_TAX_EXEMPT_DUAL_INCOME", "");
	/**
	 * DEDUCTIONS_TOTAL1 sorts before DEDUCTIONS_TOTAL_SOCIAL because the digit 1 comes before the
	 * underscore in character order, which keeps the list alphabetical.
	 */
	public static final NumberField DEDUCTIONS_TOTAL1 = new NumberField(section, "federal_DEDUCTIONS_TOTAL1", "");
	public static final NumberField DEDUCTIONS_TOTAL_SOCIAL = new NumberField(section, "federal_DEDUCTIONS_TOTAL_SOCIAL", "");
	public static final NumberField FEDERAL_ADJUSTED_NET_TOTAL = new NumberField(section, "federal_FEDERAL_ADJUSTED_NET_TOTAL", "");
	/**
	 * FEDERAL_DEDUCTION_1 to FEDERAL_DEDUCTION_4 are four independent keys distinguished only by
	 * their suffix.
	 */
	public static final NumberField FEDERAL_DEDUCTION_1 = new NumberField(section, "federal_FEDERAL_DEDUCTION_1", "");
	public static final NumberField FEDERAL_DEDUCTION_2 = new NumberField(section, "federal_FEDERAL_DEDUCTION_2", "");
	public static final NumberField FEDERAL_DEDUCTION_3 = new NumberField(section, "federal_FEDERAL_DEDUCTION_3", "");
	public static final NumberField FEDERAL_DEDUCTION_4 = new NumberField(section, "federal_FEDERAL_DEDUCTION_4", "");
	/**
	 * The gross, net, adjusted net, taxable income and taxable total keys are separate fields; any
	 * link between their values lies outside this class.
	 */
	public static final NumberField FEDERAL_GROSS_TOTAL = new NumberField(section, "federal_FEDERAL_GROSS_TOTAL", "");
	public static final NumberField FEDERAL_NET_TOTAL = new NumberField(section, "federal_FEDERAL_NET_TOTAL", "");
	public static final NumberField FEDERAL_TAXABLE_INCOME = new NumberField(section, "federal_FEDERAL_TAXABLE_INCOME", "");
	public static final NumberField FEDERAL_TAXABLE_TOTAL = new NumberField(section, "federal_FEDERAL_TAXABLE_TOTAL", "");
	/**
	 * The P1 and P2 job-expense keys differ only in that part of the name; each is a separate
	 * NumberField.
	 */
	public static final NumberField JOB_EXPENSES_P1_PREMAIN_IFD = new NumberField(section, "federal_JOB_EXPENSES_P1_PREMAIN_IFD", "");
	public static final NumberField JOB_EXPENSES_P2_PREMAIN_IFD = new NumberField(section, "federal_JOB_EXPENSES_P2_PREMAIN_IFD", "");
	/**
	 * PERSONAL_DATA_IDENTIFICATION and TAX_MUNICIPALITY_CITY are NumberField keys, not TextFields
	 * like the address keys.
	 */
	public static final NumberField PERSONAL_DATA_IDENTIFICATION = new NumberField(section, "federal_PERSONAL_DATA_IDENTIFICATION", "");
	/**
	 * REVENUE_LOTTERIES is the only REVENUE_ key here; CommonFieldKeys holds LOTTERY_WINNINGS_1
	 * and LOTTERY_WINNINGS_2 under "common_", which are different keys.
	 */
	public static final NumberField REVENUE_LOTTERIES = new NumberField(section, "federal_REVENUE_LOTTERIES", "");
	public static final NumberField TAX_MUNICIPALITY_CITY = new NumberField(section, "federal_TAX_MUNICIPALITY_CITY", "");
}
