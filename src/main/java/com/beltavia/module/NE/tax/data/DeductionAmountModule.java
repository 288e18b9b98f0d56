package com.beltavia.module.NE.tax.data;

import java.util.HashMap;
import java.util.List;

import unnamed.AbstractTaxPage;
import unnamed.Binding;
import unnamed.BindingCollector;
import unnamed.BindingFactory;
import unnamed.BindingOwner;
import unnamed.CalculationContext;
import unnamed.FieldRegistry;

/**
 * The federal deductions and the federal taxable income of the NE declaration (form IFD).
 */
public class DeductionAmountModule extends AbstractTaxPage implements BindingCollector {

	static {
		FieldRegistry.load(FederalFieldKeys.class);
	}

	public DeductionAmountModule(TaxData data) {
		super(data, (byte) 11);
	}

	@Override
	public String getCode() {
		return "IFD";
	}

	/** The fields of the federal keys (the section's own) are bound to their paths of the model. */
	@Override
	public List<Binding> collectBindings(BindingOwner owner, BindingFactory factory, CalculationContext context) {
		return new FederalFieldBindings(this, owner, factory).createBindings(context, new HashMap<String, String>());
	}
}
