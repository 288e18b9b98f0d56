/*
 * Creates the one context for the insurance fee reduction and binds thirty fields to it: amounts,
 * whole counts, one yes/no field and two text fields. The private constructor runs once, while the
 * static section field is initialized, and every field constructor then receives that instance as
 * its first argument. Java initializes static fields in textual order, so the section field must
 * come before the first field. The fields never refer to one another and may be reordered freely
 * below it.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.BooleanField;
import unnamed.FieldContext;
import unnamed.FieldScopes;
import unnamed.IntegerField;
import unnamed.NumberField;
import unnamed.TextField;

/**
 * The fields of the insurance fee reduction, each named "insuranceFeeReduction_" and its constant's name in the
 * form files.
 */
public final class InsuranceFeeReductionFields extends FieldContext {

	/**
	 * Private, so the static section field holds the only instance. The name passed to the
	 * superclass is the same string every field name below starts with, before its underscore.
	 */
	private InsuranceFeeReductionFields() {
		super(FieldScopes.root, "insuranceFeeReduction");
	}

	/** Must stay above the fields, which are bound to it as they are made. */
	private static final InsuranceFeeReductionFields section = new InsuranceFeeReductionFields();

	/**
	 * Each name string is the section prefix, an underscore and the constant's exact name.
	 * Renaming a constant without its string, or the string without the constant, breaks the match
	 * the form files rely on.
	 */
	public static final NumberField ADJUSTED_REVENUE = new NumberField(section, "insuranceFeeReduction_ADJUSTED_REVENUE", "");
	public static final NumberField ADULT_AMOUNT = new NumberField(section, "insuranceFeeReduction_ADULT_AMOUNT", "");
	public static final NumberField ADULT_EDUCATION_AMOUNT = new NumberField(section, "insuranceFeeReduction_ADULT_EDUCATION_AMOUNT", "");
	/**
	 * Counts are IntegerFields and the amounts beside them are NumberFields. The ADULT,
	 * ADULT_EDUCATION, YOUNG, YOUNG_EDUCATION and CHILD groups each pair one _NUMBER count with
	 * one _AMOUNT.
	 */
	public static final IntegerField ADULT_EDUCATION_NUMBER = new IntegerField(section, "insuranceFeeReduction_ADULT_EDUCATION_NUMBER", "");
	public static final IntegerField ADULT_NUMBER = new IntegerField(section, "insuranceFeeReduction_ADULT_NUMBER", "");
	public static final NumberField AHV_N13 = new NumberField(section, "insuranceFeeReduction_AHV_N13", "");
	public static final NumberField ALIMONIES = new NumberField(section, "insuranceFeeReduction_ALIMONIES", "");
	public static final NumberField ASSET_PERCENTAGE = new NumberField(section, "insuranceFeeReduction_ASSET_PERCENTAGE", "");
	public static final NumberField ASSET_REDUCTION = new NumberField(section, "insuranceFeeReduction_ASSET_REDUCTION", "");
	public static final NumberField CHILD_AMOUNT = new NumberField(section, "insuranceFeeReduction_CHILD_AMOUNT", "");
	public static final IntegerField CHILD_NUMBER = new IntegerField(section, "insuranceFeeReduction_CHILD_NUMBER", "");
	/**
	 * CLASSIFICATION and HEADER are the only TextFields of the section. Unlike the other field
	 * types, they take a fourth constructor argument, false in both.
	 */
	public static final TextField CLASSIFICATION = new TextField(section, "insuranceFeeReduction_CLASSIFICATION", "", false);
	public static final NumberField CONTRIBUTIONS_AHV_IV = new NumberField(section, "insuranceFeeReduction_CONTRIBUTIONS_AHV_IV", "");
	/**
	 * The section's single BooleanField, so it holds a true/false value rather than an amount.
	 */
	public static final BooleanField GET_DATA_FROM_TAX_DECLARATION = new BooleanField(section, "insuranceFeeReduction_GET_DATA_FROM_TAX_DECLARATION", "");
	public static final TextField HEADER = new TextField(section, "insuranceFeeReduction_HEADER", "", false);
	public static final NumberField INHERITANCE_COMMUNITIES = new NumberField(section, "insuranceFeeReduction_INHERITANCE_COMMUNITIES", "");
	/**
	 * INITIAL_ASSET and INITIAL_REVENUE each come as a _1 and a _2 field, declared as four
	 * separate NumberFields.
	 */
	public static final NumberField INITIAL_ASSET_1 = new NumberField(section, "insuranceFeeReduction_INITIAL_ASSET_1", "");
	public static final NumberField INITIAL_ASSET_2 = new NumberField(section, "insuranceFeeReduction_INITIAL_ASSET_2", "");
	public static final NumberField INITIAL_REVENUE_1 = new NumberField(section, "insuranceFeeReduction_INITIAL_REVENUE_1", "");
	public static final NumberField INITIAL_REVENUE_2 = new NumberField(section, "insuranceFeeReduction_INITIAL_REVENUE_2", "");
	public static final NumberField JOB_EXPENSES = new NumberField(section, "insuranceFeeReduction_JOB_EXPENSES", "");
	public static final NumberField JOB_EXPENSES_SIDELINE = new NumberField(section, "insuranceFeeReduction_JOB_EXPENSES_SIDELINE", "");
	/**
	 * NUMBER_ADULT and NUMBER_CHILD carry their own name strings, distinct from ADULT_NUMBER and
	 * CHILD_NUMBER above, so each of those pairs is two separately named fields.
	 */
	public static final IntegerField NUMBER_ADULT = new IntegerField(section, "insuranceFeeReduction_NUMBER_ADULT", "");
	public static final IntegerField NUMBER_CHILD = new IntegerField(section, "insuranceFeeReduction_NUMBER_CHILD", "");
	public static final NumberField REDUCTION_TOTAL = new NumberField(section, "insuranceFeeReduction_REDUCTION_TOTAL", "");
	public static final NumberField RELEVANT_REVENUE = new NumberField(section, "insuranceFeeReduction_RELEVANT_REVENUE", "");
	public static final NumberField YOUNG_AMOUNT = new NumberField(section, "insuranceFeeReduction_YOUNG_AMOUNT", "");
	public static final NumberField YOUNG_EDUCATION_AMOUNT = new NumberField(section, "insuranceFeeReduction_YOUNG_EDUCATION_AMOUNT", "");
	public static final IntegerField YOUNG_EDUCATION_NUMBER = new IntegerField(section, "insuranceFeeReduction_YOUNG_EDUCATION_NUMBER", "");
	public static final IntegerField YOUNG_NUMBER = new IntegerField(section, "insuranceFeeReduction_YOUNG_NUMBER", "");
}
