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
 * The children of the NE declaration.
 */
public class ChildrenModule extends AbstractTaxPage implements BindingCollector {

	static {
		FieldRegistry.load(ChildFields.class);
		FieldRegistry.load(ChildListFields.class);
	}

	public ChildrenModule(TaxData data) {
		super(data, (byte) 44);
	}

	/** The children (the list of children and the form of a child, keys ChildListFields and ChildFields) are bound to their paths of the model. */
	@Override
	public List<Binding> collectBindings(BindingOwner owner, BindingFactory factory, CalculationContext context) {
		List<Binding> bindings = new ArrayList<Binding>();
		bindings.addAll(new ChildrenListMapper(this, owner, factory).createBindings(context, new HashMap<String, String>()));
		bindings.addAll(new ChildrenFormMapper(this, owner, factory).createBindings(context, new HashMap<String, String>()));
		return bindings;
	}
}
