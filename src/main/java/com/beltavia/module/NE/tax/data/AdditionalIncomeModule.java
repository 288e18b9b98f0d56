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
 * Further income of the NE declaration.
 */
public class AdditionalIncomeModule extends AbstractTaxPage implements BindingCollector {

	static {
		FieldRegistry.load(ReceivedAlimonyFields.class);
	}

	public AdditionalIncomeModule(TaxData data) {
		super(data, (byte) 49);
	}

	/** The received alimonies (keys ReceivedAlimonyFields) are bound to their paths of the model. */
	@Override
	public List<Binding> collectBindings(BindingOwner owner, BindingFactory factory, CalculationContext context) {
		List<Binding> bindings = new ArrayList<Binding>();
		bindings.addAll(new ReceivedAlimonyMapper(this, owner, factory).createBindings(context, new HashMap<String, String>()));
		return bindings;
	}
}
