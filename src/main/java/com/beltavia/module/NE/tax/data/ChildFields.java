/*
 * Defines the keys of one child's form as public static constants, each built against the single
 * ChildFields context, which sits at FieldScopes.root under the name "child". The constants are
 * typed by the kind of field they are (text, number, integer, date, boolean, table). Java builds
 * them in declaration order when the class initializes, so touching any constant or loading the
 * class creates every key at once. ChildrenModule loads this class into FieldRegistry in its
 * static initializer and binds the child's form in the context of the child chosen in its list.
 */
package com.beltavia.module.NE.tax.data;

import unnamed.BooleanField;
import unnamed.DateField;
import unnamed.FieldContext;
import unnamed.FieldScopes;
import unnamed.IntegerField;
import unnamed.NumberField;
import unnamed.TableField;
import unnamed.TextField;

/**
 * The fields of the form of one child, each named "child_" and its constant's name in the
 * form files.
 */
public final class ChildFields extends FieldContext {

	/**
	 * Private, so the static section below is the only instance, and no other code can make a
	 * second context of this kind.
	 */
	private ChildFields() {
		// The name passed here matches the "child_" prefix of every key name below; a key added
		// later should keep that prefix followed by its own constant's name.
		super(FieldScopes.root, "child");
	}

	/** Must stay above the fields, which are bound to it as they are made. */
	private static final ChildFields section = new ChildFields();

	/**
	 * The constants are listed in alphabetical order of their names; TextField keys take a
	 * trailing false that the other field kinds do not, and every key gets an empty third
	 * argument, so a new text key needs all four arguments.
	 */
	public static final TextField ADDRESS = new TextField(section, "child_ADDRESS", "", false);
	public static final TextField AGE_INFO = new TextField(section, "child_AGE_INFO", "", false);
	/**
	 * ALIMONY_ADULT_TOTAL and ALIMONY_CONTROLS_COVER are NumberField keys, so if they are bound in
	 * ChildrenModule's form they take the NumberField branch of its reset loop and start out null
	 * each time a child is bound.
	 */
	public static final NumberField ALIMONY_ADULT_TOTAL = new NumberField(section, "child_ALIMONY_ADULT_TOTAL", "");
	public static final NumberField ALIMONY_CONTROLS_COVER = new NumberField(section, "child_ALIMONY_CONTROLS_COVER", "");
	/**
	 * ALIMONY_DETAILS is a TableField, the one kind ChildrenModule's reset loop leaves untouched
	 * when it binds another child; the ALIMONY_DETAILS_ keys after it share its prefix, but
	 * nothing in this class ties them to the table.
	 */
	public static final TableField ALIMONY_DETAILS = new TableField(section, "child_ALIMONY_DETAILS", "");
	public static final NumberField ALIMONY_DETAILS_AMOUNT_ADULT = new NumberField(section, "child_ALIMONY_DETAILS_AMOUNT_ADULT", "");
	public static final NumberField ALIMONY_DETAILS_AMOUNT_MINOR = new NumberField(section, "child_ALIMONY_DETAILS_AMOUNT_MINOR", "");
	public static final NumberField ALIMONY_DETAILS_COVER = new NumberField(section, "child_ALIMONY_DETAILS_COVER", "");
	/**
	 * The period is held as two separate DateField keys, DATE_FROM and DATE_TO, so each is read
	 * and written on its own.
	 */
	public static final DateField ALIMONY_DETAILS_DATE_FROM = new DateField(section, "child_ALIMONY_DETAILS_DATE_FROM", "");
	public static final DateField ALIMONY_DETAILS_DATE_TO = new DateField(section, "child_ALIMONY_DETAILS_DATE_TO", "");
	public static final NumberField ALIMONY_DETAILS_MONTHLY_AMOUNT = new NumberField(section, "child_ALIMONY_DETAILS_MONTHLY_AMOUNT", "");
	/**
	 * ALIMONY_DETAILS_MONTHS and ALIMONY_TOTAL_MONTHS are IntegerField keys, a type distinct from
	 * the NumberField used for the amounts around them.
	 */
	public static final IntegerField ALIMONY_DETAILS_MONTHS = new IntegerField(section, "child_ALIMONY_DETAILS_MONTHS", "");
	public static final TextField ALIMONY_LABEL = new TextField(section, "child_ALIMONY_LABEL", "", false);
	public static final TextField ALIMONY_OTHER_PERSON_LABEL = new TextField(section, "child_ALIMONY_OTHER_PERSON_LABEL", "", false);
	public static final TextField ALIMONY_RECEIVER_LABEL = new TextField(section, "child_ALIMONY_RECEIVER_LABEL", "", false);
	/**
	 * The four ALIMONY_RECEIVER_P keys differ only in their suffixes (P1_1, P1_2, P2_1, P2_2);
	 * each is its own key, so code reading them must name each one.
	 */
	public static final NumberField ALIMONY_RECEIVER_P1_1 = new NumberField(section, "child_ALIMONY_RECEIVER_P1_1", "");
	public static final NumberField ALIMONY_RECEIVER_P1_2 = new NumberField(section, "child_ALIMONY_RECEIVER_P1_2", "");
	public static final NumberField ALIMONY_RECEIVER_P2_1 = new NumberField(section, "child_ALIMONY_RECEIVER_P2_1", "");
	public static final NumberField ALIMONY_RECEIVER_P2_2 = new NumberField(section, "child_ALIMONY_RECEIVER_P2_2", "");
	public static final TextField ALIMONY_RELATION_ID = new TextField(section, "child_ALIMONY_RELATION_ID", "", false);
	/**
	 * ALIMONY_TOTAL_1 to ALIMONY_TOTAL_3 are likewise three independent NumberField keys.
	 */
	public static final NumberField ALIMONY_TOTAL_1 = new NumberField(section, "child_ALIMONY_TOTAL_1", "");
	public static final NumberField ALIMONY_TOTAL_2 = new NumberField(section, "child_ALIMONY_TOTAL_2", "");
	public static final NumberField ALIMONY_TOTAL_3 = new NumberField(section, "child_ALIMONY_TOTAL_3", "");
	public static final IntegerField ALIMONY_TOTAL_MONTHS = new IntegerField(section, "child_ALIMONY_TOTAL_MONTHS", "");
	public static final TextField ALIMONY_TYPE_LABEL = new TextField(section, "child_ALIMONY_TYPE_LABEL", "", false);
	public static final TextField ALIMONY_WARNING_LABEL = new TextField(section, "child_ALIMONY_WARNING_LABEL", "", false);
	public static final TextField ALIMONY_WARNING_MESSAGE = new TextField(section, "child_ALIMONY_WARNING_MESSAGE", "", false);
	/**
	 * BIRTH_DATE here belongs to the child's form; ChildListFields declares its own BIRTH_DATE
	 * under "childList_", a different key object with the same constant name.
	 */
	public static final DateField BIRTH_DATE = new DateField(section, "child_BIRTH_DATE", "");
	/**
	 * CUSTODY_OWNER_1 to CUSTODY_OWNER_4 are four separate BooleanField keys, and nothing in this
	 * class relates them to one another.
	 */
	public static final BooleanField CUSTODY_OWNER_1 = new BooleanField(section, "child_CUSTODY_OWNER_1", "");
	public static final BooleanField CUSTODY_OWNER_2 = new BooleanField(section, "child_CUSTODY_OWNER_2", "");
	public static final BooleanField CUSTODY_OWNER_3 = new BooleanField(section, "child_CUSTODY_OWNER_3", "");
	public static final BooleanField CUSTODY_OWNER_4 = new BooleanField(section, "child_CUSTODY_OWNER_4", "");
	/**
	 * DEDUCTION and DEDUCTION_CH form one of four pairs (with EXTERNAL_CARE_DEDUCTION,
	 * INSURANCE_DEDUCTION and SUPPORT_DEDUCTION) whose second key only adds the _CH suffix; both
	 * keys of each pair are NumberFields kept apart.
	 */
	public static final NumberField DEDUCTION = new NumberField(section, "child_DEDUCTION", "");
	public static final NumberField DEDUCTION_CH = new NumberField(section, "child_DEDUCTION_CH", "");
	/**
	 * EDUCATION_LOCATION and ESTIMATED_EDUCATION_END also exist in ChildListFields under the
	 * "childList_" prefix; the two sets are distinct keys, so a value in one is not a value in the
	 * other.
	 */
	public static final TextField EDUCATION_LOCATION = new TextField(section, "child_EDUCATION_LOCATION", "", false);
	public static final NumberField ESTIMATED_EDUCATION_END = new NumberField(section, "child_ESTIMATED_EDUCATION_END", "");
	public static final NumberField EXTERNAL_CARE_CONTROLS_COVER = new NumberField(section, "child_EXTERNAL_CARE_CONTROLS_COVER", "");
	public static final NumberField EXTERNAL_CARE_DEDUCTION = new NumberField(section, "child_EXTERNAL_CARE_DEDUCTION", "");
	public static final NumberField EXTERNAL_CARE_DEDUCTION_CH = new NumberField(section, "child_EXTERNAL_CARE_DEDUCTION_CH", "");
	/**
	 * EXTERNAL_CARE_DETAILS is a TableField like ALIMONY_DETAILS, and the EXTERNAL_CARE_DETAILS_
	 * keys that follow share its prefix in the same way.
	 */
	public static final TableField EXTERNAL_CARE_DETAILS = new TableField(section, "child_EXTERNAL_CARE_DETAILS", "");
	public static final TextField EXTERNAL_CARE_DETAILS_ADDRESS = new TextField(section, "child_EXTERNAL_CARE_DETAILS_ADDRESS", "", false);
	public static final NumberField EXTERNAL_CARE_DETAILS_AMOUNT = new NumberField(section, "child_EXTERNAL_CARE_DETAILS_AMOUNT", "");
	public static final DateField EXTERNAL_CARE_DETAILS_DATE = new DateField(section, "child_EXTERNAL_CARE_DETAILS_DATE", "");
	public static final NumberField EXTERNAL_CARE_OTHER_PARENT_AMOUNT = new NumberField(section, "child_EXTERNAL_CARE_OTHER_PARENT_AMOUNT", "");
	public static final NumberField EXTERNAL_CARE_RECEIVED_AMOUNT = new NumberField(section, "child_EXTERNAL_CARE_RECEIVED_AMOUNT", "");
	public static final NumberField EXTERNAL_CARE_RECEIVED_AMOUNT_FLAT = new NumberField(section, "child_EXTERNAL_CARE_RECEIVED_AMOUNT_FLAT", "");
	public static final NumberField EXTERNAL_CARE_TAXABLE_PERSON_AMOUNT = new NumberField(section, "child_EXTERNAL_CARE_TAXABLE_PERSON_AMOUNT", "");
	public static final NumberField EXTERNAL_CARE_TOTAL = new NumberField(section, "child_EXTERNAL_CARE_TOTAL", "");
	public static final TextField EXTERNAL_CARE_WARNING_MESSAGE = new TextField(section, "child_EXTERNAL_CARE_WARNING_MESSAGE", "", false);
	/**
	 * FIRST_NAME has a namesake in ChildListFields, while LAST_NAME has none there.
	 */
	public static final TextField FIRST_NAME = new TextField(section, "child_FIRST_NAME", "", false);
	/**
	 * The numbered BooleanField groups run to different lengths: three variants for
	 * HAS_ADULT_SUPPORT_FROM_BOTH_PARENTS and HAS_HIGHER_SUPPORT_FROM_TAXABLE_PERSON, five for
	 * HAS_PARENTS_LIVING_IN_CONCUBINATE, HAS_TAXABLE_PERSON_AND_PARTNER_AS_PARENTS and
	 * LIVING_IN_SHARED_HOUSEHOLD, and two for LIVING_IN_TAXABLE_PERSON_HOUSEHOLD; each variant is
	 * a separate key.
	 */
	public static final BooleanField HAS_ADULT_SUPPORT_FROM_BOTH_PARENTS_1 = new BooleanField(section, "child_HAS_ADULT_SUPPORT_FROM_BOTH_PARENTS_1", "");
	public static final BooleanField HAS_ADULT_SUPPORT_FROM_BOTH_PARENTS_2 = new BooleanField(section, "child_HAS_ADULT_SUPPORT_FROM_BOTH_PARENTS_2", "");
	public static final BooleanField HAS_ADULT_SUPPORT_FROM_BOTH_PARENTS_3 = new BooleanField(section, "child_HAS_ADULT_SUPPORT_FROM_BOTH_PARENTS_3", "");
	public static final BooleanField HAS_HIGHER_SUPPORT_FROM_TAXABLE_PERSON_1 = new BooleanField(section, "child_HAS_HIGHER_SUPPORT_FROM_TAXABLE_PERSON_1", "");
	public static final BooleanField HAS_HIGHER_SUPPORT_FROM_TAXABLE_PERSON_2 = new BooleanField(section, "child_HAS_HIGHER_SUPPORT_FROM_TAXABLE_PERSON_2", "");
	public static final BooleanField HAS_HIGHER_SUPPORT_FROM_TAXABLE_PERSON_3 = new BooleanField(section, "child_HAS_HIGHER_SUPPORT_FROM_TAXABLE_PERSON_3", "");
	public static final BooleanField HAS_PARENTS_LIVING_IN_CONCUBINATE_1 = new BooleanField(section, "child_HAS_PARENTS_LIVING_IN_CONCUBINATE_1", "");
	public static final BooleanField HAS_PARENTS_LIVING_IN_CONCUBINATE_2 = new BooleanField(section, "child_HAS_PARENTS_LIVING_IN_CONCUBINATE_2", "");
	public static final BooleanField HAS_PARENTS_LIVING_IN_CONCUBINATE_3 = new BooleanField(section, "child_HAS_PARENTS_LIVING_IN_CONCUBINATE_3", "");
	public static final BooleanField HAS_PARENTS_LIVING_IN_CONCUBINATE_4 = new BooleanField(section, "child_HAS_PARENTS_LIVING_IN_CONCUBINATE_4", "");
	public static final BooleanField HAS_PARENTS_LIVING_IN_CONCUBINATE_5 = new BooleanField(section, "child_HAS_PARENTS_LIVING_IN_CONCUBINATE_5", "");
	public static final BooleanField HAS_TAXABLE_PERSON_AND_PARTNER_AS_PARENTS_1 = new BooleanField(section, "child_HAS_TAXABLE_PERSON_AND_PARTNER_AS_PARENTS_1", "");
	public static final BooleanField HAS_TAXABLE_PERSON_AND_PARTNER_AS_PARENTS_2 = new BooleanField(section, "child_HAS_TAXABLE_PERSON_AND_PARTNER_AS_PARENTS_2", "");
	public static final BooleanField HAS_TAXABLE_PERSON_AND_PARTNER_AS_PARENTS_3 = new BooleanField(section, "child_HAS_TAXABLE_PERSON_AND_PARTNER_AS_PARENTS_3", "");
	public static final BooleanField HAS_TAXABLE_PERSON_AND_PARTNER_AS_PARENTS_4 = new BooleanField(section, "child_HAS_TAXABLE_PERSON_AND_PARTNER_AS_PARENTS_4", "");
	public static final BooleanField HAS_TAXABLE_PERSON_AND_PARTNER_AS_PARENTS_5 = new BooleanField(section, "child_HAS_TAXABLE_PERSON_AND_PARTNER_AS_PARENTS_5", "");
	public static final NumberField INSURANCE_DEDUCTION = new NumberField(section, "child_INSURANCE_DEDUCTION", "");
	public static final NumberField INSURANCE_DEDUCTION_CH = new NumberField(section, "child_INSURANCE_DEDUCTION_CH", "");
	public static final TextField LAST_NAME = new TextField(section, "child_LAST_NAME", "", false);
	public static final BooleanField LIVING_IN_SHARED_HOUSEHOLD_1 = new BooleanField(section, "child_LIVING_IN_SHARED_HOUSEHOLD_1", "");
	public static final BooleanField LIVING_IN_SHARED_HOUSEHOLD_2 = new BooleanField(section, "child_LIVING_IN_SHARED_HOUSEHOLD_2", "");
	public static final BooleanField LIVING_IN_SHARED_HOUSEHOLD_3 = new BooleanField(section, "child_LIVING_IN_SHARED_HOUSEHOLD_3", "");
	public static final BooleanField LIVING_IN_SHARED_HOUSEHOLD_4 = new BooleanField(section, "child_LIVING_IN_SHARED_HOUSEHOLD_4", "");
	public static final BooleanField LIVING_IN_SHARED_HOUSEHOLD_5 = new BooleanField(section, "child_LIVING_IN_SHARED_HOUSEHOLD_5", "");
	public static final BooleanField LIVING_IN_TAXABLE_PERSON_HOUSEHOLD_1 = new BooleanField(section, "child_LIVING_IN_TAXABLE_PERSON_HOUSEHOLD_1", "");
	public static final BooleanField LIVING_IN_TAXABLE_PERSON_HOUSEHOLD_2 = new BooleanField(section, "child_LIVING_IN_TAXABLE_PERSON_HOUSEHOLD_2", "");
	/**
	 * MINOR_ALIMONY_TYPE_1 and MINOR_ALIMONY_TYPE_2 are BooleanFields, separate from
	 * ALIMONY_TYPE_LABEL, which is a TextField.
	 */
	public static final BooleanField MINOR_ALIMONY_TYPE_1 = new BooleanField(section, "child_MINOR_ALIMONY_TYPE_1", "");
	public static final BooleanField MINOR_ALIMONY_TYPE_2 = new BooleanField(section, "child_MINOR_ALIMONY_TYPE_2", "");
	/**
	 * The OTHER_PARENT_ keys are all TextFields, so the other parent's names and address are kept
	 * as text keys.
	 */
	public static final TextField OTHER_PARENT_ADDRESS = new TextField(section, "child_OTHER_PARENT_ADDRESS", "", false);
	public static final TextField OTHER_PARENT_FIRST_NAME = new TextField(section, "child_OTHER_PARENT_FIRST_NAME", "", false);
	public static final TextField OTHER_PARENT_LAST_NAME = new TextField(section, "child_OTHER_PARENT_LAST_NAME", "", false);
	public static final NumberField PARENTS_TAX_REDUCTION = new NumberField(section, "child_PARENTS_TAX_REDUCTION", "");
	public static final NumberField SUPPORT_DEDUCTION = new NumberField(section, "child_SUPPORT_DEDUCTION", "");
	/**
	 * SUPPORT_DEDUCTION_CH closes the list; a key added after it keeps the alphabetical order only
	 * if its name sorts later.
	 */
	public static final NumberField SUPPORT_DEDUCTION_CH = new NumberField(section, "child_SUPPORT_DEDUCTION_CH", "");
}
