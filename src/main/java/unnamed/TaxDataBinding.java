/*
 * Converter that takes the value the superclass conversion yields, uses its string form as a key
 * in the named resource set, and looks it up without arguments in the owning page's current
 * locale.
 */
package unnamed;

class TaxDataBinding extends DefaultConverter {

    public TaxDataBinding(ExchangeTaxPage owner, String field) {
        this.owner = owner;

        dataName = field;
    }

    @Override
    public Object convertWithPath(Object value, Object param, Binding binding,
                                  CalculationContext context) {
        value = super.convertWithPath(value, param, binding, context);
        if(value != null) {
            return TaxManagerLookup.forLocale(owner.currentLocale()).getText(
                dataName, String.valueOf(value), new Object[0]);
        }
        return value;
    }

    private final String dataName;
    final ExchangeTaxPage owner;
}
