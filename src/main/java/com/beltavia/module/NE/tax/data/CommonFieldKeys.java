package com.beltavia.module.NE.tax.data;

import unnamed.BooleanField;
import unnamed.FieldContext;
import unnamed.FieldScopes;
import unnamed.NumberField;
import unnamed.TableField;

/**
 * The fields of the securities and bank form (values the calculation reads), each named "common_" and its constant's name in the
 * form files.
 */
public final class CommonFieldKeys extends FieldContext {

	private CommonFieldKeys() {
		super(FieldScopes.root, "common");
	}

	/** Must stay above the fields, which are bound to it as they are made. */
	private static final CommonFieldKeys section = new CommonFieldKeys();

	public static final TableField ASSET_MANAGEMENT_COSTS = new TableField(section, "common_ASSET_MANAGEMENT_COSTS", "");
	public static final BooleanField FISCAL_STATEMENT = new BooleanField(section, "common_FISCAL_STATEMENT", "");
	public static final NumberField ASSET_MANAGEMENT_SETTING = new NumberField(section, "common_ASSET_MANAGEMENT_SETTING", "");
	public static final NumberField LOTTERY_WINNINGS_1 = new NumberField(section, "common_LOTTERY_WINNINGS_1", "");
	public static final NumberField LOTTERY_WINNINGS_2 = new NumberField(section, "common_LOTTERY_WINNINGS_2", "");
	public static final NumberField NEW_LAYOUT_BANK_FIELD_1 = new NumberField(section, "common_NEW_LAYOUT_BANK_FIELD_1", "");
	public static final NumberField NEW_LAYOUT_BANK_FIELD_2 = new NumberField(section, "common_NEW_LAYOUT_BANK_FIELD_2", "");
	public static final NumberField QUALIFIED_PARTICIPATION_INCOME = new NumberField(section, "common_QUALIFIED_PARTICIPATION_INCOME", "");
	public static final NumberField SECURITIES_INCOME = new NumberField(section, "common_SECURITIES_INCOME", "");
}
