/*
 * Groups ExchangeTaxPage children and binds them to the model. A list binding over
 * /taxcalc2/cantonal hands each entry's context to the child's own collectBindings, and a
 * component binding connects the FormClearer cache to /taxcalc2/taxTotal. Both bindings share one
 * context derived from the resolved /taxcalc2/ path.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class TaxPageGroup extends PageGroupBase implements
        BindingCollector {
    private static final Logger logger = Logger.getLogger(TaxPageGroup.class
            .getName());

    public TaxPageGroup(final PageContext context) {
        super(context, (byte) 123);
    }

    @Override
    public DocumentPart createChild() {
        return new ExchangeTaxPage(getDocument());
    }

    public ExchangeTaxPage getChild(int index) {
        return (ExchangeTaxPage) super.getChildAt(index);
    }

    @Override
    public String getCode() {
        return "EG_SB2H";
    }

    @Override
    public void onInit() {
    }

    public Component2 getModel() {
        return cache;
    }

    @Override
    public List<Binding> collectBindings(final BindingOwner anchor,
                                         final BindingFactory bindingFactory, final CalculationContext context) {
        final List<Binding> rueckgabe = new ArrayList<Binding>();

        final CalculationContext calculationContext = context.derive(anchor.resolve("/taxcalc2/"));
        rueckgabe.add(bindingFactory.createListBinding(this, calculationContext,
                "/taxcalc2/cantonal", BindingMode.TwoWay,
                new BindingResolver() {

                    @Override
                    public List<Binding> resolveBindings(CalculationContext calcContext, Query querry) {

                        // The child must implement BindingCollector, otherwise the cast throws
                        // ClassCastException. The group's anchor and factory are reused for every
                        // child.
                        return ((BindingCollector) querry).collectBindings(anchor, bindingFactory, calcContext);
                    }
                }));

        rueckgabe.add(bindingFactory.createComponentBinding(getModel(),
                calculationContext, "/taxcalc2/taxTotal", BindingMode.OneWayToSource));


        return rueckgabe;
    }

    @Override
    public DocumentPart getChildAt(int index) {
        return getChild(index);
    }

    private final FormClearer cache = new FormClearer();
}
