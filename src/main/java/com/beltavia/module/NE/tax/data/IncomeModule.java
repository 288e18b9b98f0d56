package com.beltavia.module.NE.tax.data;

import java.util.HashMap;
import java.util.List;

import unnamed.Binding;
import unnamed.BindingCollector;
import unnamed.BindingFactory;
import unnamed.BindingOwner;
import unnamed.CalculationContext;
import unnamed.ElementSettings;
import unnamed.FieldRegistry;
import unnamed.ImportFieldSetter;
import unnamed.ImportOptions;
import unnamed.LegacyRecord;

/**
 * The income and wealth of the NE declaration (form GH).
 */
public class IncomeModule extends DeclarationPage implements BindingCollector {

	static {
		FieldRegistry.load(CantonalFieldKeys.class);
	}

	public IncomeModule(TaxData data) {
		super(data, (byte) 2);
	}

	@Override
	public String getCode() {
		return "GH";
	}

	/**
	 * The children list the registration takes over from the declaration the values are loaded
	 * from; none when the declaration loads from itself.
	 */
	public ElementSettings matches(boolean self) {
		return self ? null : get(ChildrenListFields.OUTPUT);
	}

	/** The debts come over from the previous year's declaration only with the import's debts option. */
	@Override
	protected void importLegacy(LegacyRecord record, ImportOptions options, ImportFieldSetter setter) {
		if (!options.getSchuldbetragOption().isEnabled()) {
			get(CantonalFieldKeys.ASSET_DEBTS).clear();
		}
	}

	/** The fields of the cantonal keys (the section's own) are bound to their paths of the model. */
	@Override
	public List<Binding> collectBindings(BindingOwner owner, BindingFactory factory, CalculationContext context) {
		return new CantonalFieldBindings(this, owner, factory).createBindings(context, new HashMap<String, String>());
	}
}
