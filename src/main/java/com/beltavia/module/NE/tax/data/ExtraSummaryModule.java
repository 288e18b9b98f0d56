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
 * A further summary of the NE declaration.
 */
public class ExtraSummaryModule extends AbstractTaxPage implements BindingCollector {

	static {
		FieldRegistry.load(InsuranceFeeReductionFields.class);
		FieldRegistry.load(CommentFields.class);
	}

	public ExtraSummaryModule(TaxData data) {
		super(data, (byte) 50);
	}

	/** The insurance fee reduction and the comment (keys InsuranceFeeReductionFields and CommentFields) are bound to their paths of the model. */
	@Override
	public List<Binding> collectBindings(BindingOwner owner, BindingFactory factory, CalculationContext context) {
		List<Binding> bindings = new ArrayList<Binding>();
		bindings.addAll(new InsuranceFeeReductionMapper(this, owner, factory).createBindings(context, new HashMap<String, String>()));
		bindings.addAll(new CommentsMapper(this, owner, factory).createBindings(context, new HashMap<String, String>()));
		return bindings;
	}
}
