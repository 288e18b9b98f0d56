package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The bindings of a declaration's pages against one owner: those of every module that collects
 * bindings (BindingCollector), made in the declaration's calculation.
 */
public class TaxBindingContext implements BindingContext {

	private final BindingOwner owner;
	private final Document2 document;
	private final List<Binding> bindings = new ArrayList<Binding>();

	public TaxBindingContext(BindingOwner owner, Document2 document) {
		this.owner = owner;
		this.document = document;
		refresh();
	}

	@Override
	public void refresh() {
		bindings.clear();
		BindingFactory factory = new BindingFactory(owner);
		for (Iterator<DocumentPart> parts = document.partIterator(); parts.hasNext();) {
			DocumentPart part = parts.next();
			if (part instanceof BindingCollector) {
				bindings.addAll(((BindingCollector) part).collectBindings(owner, factory, document.getCalculationContext()));
			}
		}
	}
}
