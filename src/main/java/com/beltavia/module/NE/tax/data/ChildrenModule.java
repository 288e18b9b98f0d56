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
import unnamed.FieldKey;
import unnamed.FieldRegistry;
import unnamed.FormBinding;
import unnamed.NumberField;
import unnamed.ReportTable;
import unnamed.TableBinding;
import unnamed.TableField;

/**
 * The children of the NE declaration.
 */
public class ChildrenModule extends AbstractTaxPage implements BindingCollector {

	static {
		FieldRegistry.load(ChildFields.class);
		FieldRegistry.load(ChildListFields.class);
	}

	/** The row of the child in the list of children whose form the pages show. */
	private int chosenChild;

	public ChildrenModule(TaxData data) {
		super(data, (byte) 44);
	}

	/**
	 * The children are bound to their paths of the model: the list of children (ChildListFields), and
	 * the form of a child (ChildFields) in the context of the child chosen in the list, the first at
	 * the start; while the list has no child, the form is bound to none: it shows empty and takes nothing.
	 */
	@Override
	public List<Binding> collectBindings(BindingOwner owner, BindingFactory factory, CalculationContext context) {
		List<Binding> bindings = new ArrayList<Binding>();
		bindings.addAll(new ChildrenListMapper(this, owner, factory).createBindings(context, new HashMap<String, String>()));
		TableBinding children = (TableBinding) bindings.get(0);
		children.setChooser(this::chooseChild);
		CalculationContext child = chosenChild < children.size()
				? context.forItem(((ReportTable) children.getTarget()).getElementScope(context, chosenChild)) : null;
		List<Binding> form = new ChildrenFormMapper(this, owner, factory).resolveBindings(child, null);
		// the fields show this child's values, not those of the child shown before or read with the declaration
		for (Binding binding : form) {
			FieldKey key = ((FormBinding) binding).getKey();
			if (key instanceof NumberField) {
				getField((NumberField) key).setValue(null);
			} else if (!(key instanceof TableField)) {
				getField(key).setValue(null);
			}
		}
		bindings.addAll(form);
		return bindings;
	}

	/** The user chose the child of the row in the list: the child's form is bound in that child's context and shows the child's values. */
	private void chooseChild(int row) {
		chosenChild = row;
		((TaxData) getDocument()).getRootPage().refresh();
		getDocument().refreshFields();
	}
}
