/*
 * Page whose only binding sets HAS_VALUE to true when its source value is non-null and to false
 * otherwise. Its period title and subtitle are filled while printing and cleared when not
 * printing. The text comes from the static pattern shared by every instance, with its placeholder
 * replaced by the current period.
 */
package unnamed;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TaxPeriodPage extends DocumentPart implements BindingCollector,
    FormEventListener  {
    private static final Logger logger = Logger.getLogger(TaxPeriodPage.class
        .getName());

    /**
     * Static, so one value serves all instances. While it is null, updateTitles leaves the titles
     * untouched during printing.
     */
    private static String pattern;

    public TaxPeriodPage(Document2 context) {
        super(context, (byte) 122);
    }

    @Override
    public String getCode() {
        return "EG_SG2";
    }

    @Override
    public void setEditable(boolean arg0) {
    }

    @Override
    public List<Binding> collectBindings(final BindingOwner anchor,
                                         final BindingFactory bindingFactory, CalculationContext context) {

        return new SimpleBindingSetBuilder(this, anchor, bindingFactory) {

            {
                AbstractConverter<Object> ccc = new AbstractConverter<Object>() {

                    @Override
                    public Object convert(Object arg0, Object arg1, Binding arg2) {
                        return null;
                    }

                    @Override
                    public Object convertWithPath(Object arg0, Object arg1, Binding arg2, CalculationContext context) {
                        return arg0 != null;

                    }

                };


                bind(PeriodFormFields.HAS_VALUE, new BindingSpec(BindingMode.OneWayToSource, ccc, null));

            }

        }.build(context);
    }

    @Override
    public void bindSettings(SettingsSink settingsSink) {
        settingsSink.add(PeriodFormFields.HAS_VALUE);
    }

    @Override
    public boolean isModified() {
        return false;
    }

    @Override
    public void updateTitles(PrintState printState) {
        // Acts only when the form has a PERIOD_TITLE field. During printing the titles are written
        // only on the last page, where current equals last. Any Throwable is logged as a warning
        // instead of reaching the print run.
        try {
            if (hasField((ConverterSpec) PeriodFormFields.PERIOD_TITLE)) {
                if (printState.isActive()) {
                    if (pattern != null && printState.getCurrent() == printState.getLast()) {
                        setPeriodText(getField(PeriodFormFields.PERIOD_TITLE),
                                PeriodCalendar.currentPeriod());
                        setPeriodText(getField(PeriodFormFields.PERIOD_SUBTITLE),
                                PeriodCalendar.currentPeriod());
                    }
                } else {
                    getField(PeriodFormFields.PERIOD_TITLE).setText("");
                    getField(PeriodFormFields.PERIOD_SUBTITLE).setText("");
                }
            }
        } catch (Throwable e) {
            logger.log(Level.WARNING, "Unexpected", e);
        }
    }


    // replaces the "pp" placeholder of the pattern with the two-digit period
    private void setPeriodText(ComboBoxField view, int value) {
        // For example, period 7 becomes 07 and 12 stays 12, while values of 100 or more keep all
        // their digits. replaceAll treats pp as a regular expression and replaces every
        // occurrence.
        final String valueString = String.format("%02d", new Integer(value));
        view.setText(pattern.replaceAll("pp",
                valueString));
    }

}
