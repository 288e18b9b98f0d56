/*
 * Creates the single context of the alimonies paid and binds thirty-one fields to it: text, date,
 * count and amount fields plus two tables. The private constructor runs once, while the static
 * section field is initialized, and that instance is passed to every field constructor. This is
 * why the section field precedes them in textual, and so initialization, order.
 * ReceivedAlimonyFields declares the same constant names with the same field types, differing only
 * in the prefix of the name strings. A change to one set therefore reaches the other only if it is
 * made there too.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.DateField;
import unnamed.FieldContext;
import unnamed.FieldScopes;
import unnamed.IntegerField;
import unnamed.NumberField;
import unnamed.TableField;
import unnamed.TextField;

/**
 * The fields of the alimonies paid, each named "paidAlimony_" and its constant's name in the
 * form files.
 */
public final class PaidAlimonyFields extends FieldContext {

	/**
	 * Private, so the static section field is the one instance. Its name is the "paidAlimony"
	 * prefix that opens every field name string below.
	 */
	private PaidAlimonyFields() {
		super(FieldScopes.root, "paidAlimony");
	}

	/** Must stay above the fields, which are bound to it as they are made. */
	private static final PaidAlimonyFields section = new PaidAlimonyFields();

	public static final TextField ADDRESS = new TextField(section, "paidAlimony_ADDRESS", "", false);
	/**
	 * CHILD and PARTNER_ALIMONY_DETAILS are the only TableFields. Every other field, including the
	 * CHILD_ and PARTNER_ALIMONY_ ones, takes the section itself as its context, not a table.
	 */
	public static final TableField CHILD = new TableField(section, "paidAlimony_CHILD", "");
	public static final NumberField CHILDREN_ADULT_TOTAL = new NumberField(section, "paidAlimony_CHILDREN_ADULT_TOTAL", "");
	public static final NumberField CHILDREN_TOTAL = new NumberField(section, "paidAlimony_CHILDREN_TOTAL", "");
	public static final DateField CHILD_BIRTH_DATE = new DateField(section, "paidAlimony_CHILD_BIRTH_DATE", "");
	public static final TextField CHILD_FIRST_NAME = new TextField(section, "paidAlimony_CHILD_FIRST_NAME", "", false);
	/**
	 * A child has a first and a second row, declared field for field alike. Each row has a
	 * DateField range, an IntegerField count of months, a monthly amount and an amount split into
	 * ADULT and MINOR.
	 */
	public static final NumberField CHILD_FIRST_ROW_AMOUNT_ADULT = new NumberField(section, "paidAlimony_CHILD_FIRST_ROW_AMOUNT_ADULT", "");
	public static final NumberField CHILD_FIRST_ROW_AMOUNT_MINOR = new NumberField(section, "paidAlimony_CHILD_FIRST_ROW_AMOUNT_MINOR", "");
	public static final DateField CHILD_FIRST_ROW_DATE_FROM = new DateField(section, "paidAlimony_CHILD_FIRST_ROW_DATE_FROM", "");
	public static final DateField CHILD_FIRST_ROW_DATE_TO = new DateField(section, "paidAlimony_CHILD_FIRST_ROW_DATE_TO", "");
	public static final NumberField CHILD_FIRST_ROW_MONTHLY_AMOUNT = new NumberField(section, "paidAlimony_CHILD_FIRST_ROW_MONTHLY_AMOUNT", "");
	public static final IntegerField CHILD_FIRST_ROW_MONTHS = new IntegerField(section, "paidAlimony_CHILD_FIRST_ROW_MONTHS", "");
	/**
	 * CHILD_INDEX is a whole-number IntegerField, while CHILD_UUID_CHOOSER, further down, is a
	 * TextField.
	 */
	public static final IntegerField CHILD_INDEX = new IntegerField(section, "paidAlimony_CHILD_INDEX", "");
	public static final NumberField CHILD_SECOND_ROW_AMOUNT_ADULT = new NumberField(section, "paidAlimony_CHILD_SECOND_ROW_AMOUNT_ADULT", "");
	public static final NumberField CHILD_SECOND_ROW_AMOUNT_MINOR = new NumberField(section, "paidAlimony_CHILD_SECOND_ROW_AMOUNT_MINOR", "");
	public static final DateField CHILD_SECOND_ROW_DATE_FROM = new DateField(section, "paidAlimony_CHILD_SECOND_ROW_DATE_FROM", "");
	public static final DateField CHILD_SECOND_ROW_DATE_TO = new DateField(section, "paidAlimony_CHILD_SECOND_ROW_DATE_TO", "");
	public static final NumberField CHILD_SECOND_ROW_MONTHLY_AMOUNT = new NumberField(section, "paidAlimony_CHILD_SECOND_ROW_MONTHLY_AMOUNT", "");
	public static final IntegerField CHILD_SECOND_ROW_MONTHS = new IntegerField(section, "paidAlimony_CHILD_SECOND_ROW_MONTHS", "");
	public static final TextField CHILD_UUID_CHOOSER = new TextField(section, "paidAlimony_CHILD_UUID_CHOOSER", "", false);
	public static final TextField FIRST_NAME = new TextField(section, "paidAlimony_FIRST_NAME", "", false);
	public static final TextField LAST_NAME = new TextField(section, "paidAlimony_LAST_NAME", "", false);
	/**
	 * The partner alimony uses one flat set of fields: an amount, a date range, a month count, a
	 * monthly amount, a total and a details table.
	 */
	public static final NumberField PARTNER_ALIMONY_AMOUNT = new NumberField(section, "paidAlimony_PARTNER_ALIMONY_AMOUNT", "");
	public static final DateField PARTNER_ALIMONY_DATE_FROM = new DateField(section, "paidAlimony_PARTNER_ALIMONY_DATE_FROM", "");
	public static final DateField PARTNER_ALIMONY_DATE_TO = new DateField(section, "paidAlimony_PARTNER_ALIMONY_DATE_TO", "");
	public static final TableField PARTNER_ALIMONY_DETAILS = new TableField(section, "paidAlimony_PARTNER_ALIMONY_DETAILS", "");
	public static final NumberField PARTNER_ALIMONY_MONTHLY_AMOUNT = new NumberField(section, "paidAlimony_PARTNER_ALIMONY_MONTHLY_AMOUNT", "");
	public static final IntegerField PARTNER_ALIMONY_MONTHS = new IntegerField(section, "paidAlimony_PARTNER_ALIMONY_MONTHS", "");
	public static final NumberField PARTNER_ALIMONY_TOTAL = new NumberField(section, "paidAlimony_PARTNER_ALIMONY_TOTAL", "");
	/**
	 * RECEIVER_P1 and RECEIVER_P2 are two separate NumberFields, using the same P1/P2 suffix style
	 * as PensionFieldKeys.
	 */
	public static final NumberField RECEIVER_P1 = new NumberField(section, "paidAlimony_RECEIVER_P1", "");
	public static final NumberField RECEIVER_P2 = new NumberField(section, "paidAlimony_RECEIVER_P2", "");
}
