package com.beltavia.module.NE.tax.data;

import java.util.ArrayList;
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
 * Further deductions of the NE declaration.
 */
public class AdditionalDeductionModule extends AbstractTaxPage implements BindingCollector {

	static {
		FieldRegistry.load(HealthFields.class);
		FieldRegistry.load(PaidAlimonyFields.class);
	}

	public AdditionalDeductionModule(TaxData data) {
		super(data, (byte) 12);
	}

	/** The health expenses and the paid alimonies (keys HealthFields and PaidAlimonyFields) are bound to their paths of the model. */
	@Override
	public List<Binding> collectBindings(BindingOwner owner, BindingFactory factory, CalculationContext context) {
		List<Binding> bindings = new ArrayList<Binding>();
		bindings.addAll(new HealthExpensesMapper(this, owner, factory).createBindings(context, new HashMap<String, String>()));
		bindings.addAll(new PaidAlimonyMapper(this, owner, factory).createBindings(context, new HashMap<String, String>()));
		return bindings;
	}
}
