/*
 * Counts the household's children and supported persons from the personal-data parameter, and
 * returns each count in a MethodResult along with its warnings. calculateChildCount is the base
 * count: childrenCount and weightedChildrenCount both call it, and each also adds its own result
 * to the parameters, as AnzahlKinderKopf and AnzahlKinderGewichtet, so later steps can read it.
 * Missing personal data only gives a warning and a count of 0. A missing tax year is thrown by the
 * plain count and turned into an error by the weighted one.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.PersoenlicheDaten;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IKind;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.IUnterstuetztePerson;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;

import java.util.Calendar;
import java.util.Locale;

/**
 * Counts the children and the supported persons of the household given in the personal data.
 */
public class ChildCountCalculator extends TaxCalculatorBase {

    public ChildCountCalculator(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }

    /**
     * Children born by the end of the tax year; throws when the tax year is missing.
     */
    public IMethodResult<Integer> calculateChildCount(IParameters parameters) throws MissingDataException {
        final int steuerjahr = parameters.getSteuerjahr();
        final MethodResult<Integer> result = new MethodResult<Integer>();
        final PersoenlicheDaten daten = getPersoenlicheDaten(parameters, result);
        int count = 0;
        if (daten != null) {
            for (IKind kind : daten.getKinder()) {
                // A child with no birth date always counts. Otherwise only the birth year is
                // compared, so a child born on the last day of the tax year counts and one born
                // the year after does not.
                if (kind.getGeburtsdatum() == null || yearOf(kind) <= steuerjahr) {
                    count++;
                }
            }
        }
        result.setResult(count);
        return result;
    }

    /**
     * The head count of children, stored as Gp.AnzahlKinderKopf.
     */
    public IMethodResult<Double> childrenCount(IParameters parameters) throws MissingDataException {
        final IMethodResult<Integer> count = calculateChildCount(parameters);
        final MethodResult<Double> result = new MethodResult<Double>();
        // The base count's warnings, such as missing personal data, are carried into this result.
        result.getWarnings().add(count.getWarnings());
        result.setResult(count.getResult().doubleValue());
        // The head count is added to the parameters as a side effect of each call that gets this
        // far.
        parameters.add(new IntegerParameter(Gp.AnzahlKinderKopf, count.getResult()));
        return result;
    }

    /**
     * Children counted with their weight: a child for whom only half the family deduction is
     * granted (Gp.KinderAnzahlHalberFamilienAbzug) counts half. Stored as Gp.AnzahlKinderGewichtet.
     */
    public IMethodResult<Double> weightedChildrenCount(IParameters parameters) {
        final MethodResult<Double> result = new MethodResult<Double>();
        final int kinder;
        try {
            kinder = calculateChildCount(parameters).getResult();
        } catch (MissingDataException e) {
            // A missing tax year leaves this result with an error and no value, and nothing is
            // added to the parameters.
            addError(result, new MissingDataWarning(getClass().getName() + ".weightedChildrenCount",
                    "std.parameter.missing", getLocale(), e.getParameter().toString()));
            return result;
        }
        final NumberParameter halbe = (NumberParameter) parameters.get(Gp.KinderAnzahlHalberFamilienAbzug, NumberParameter.class);
        // An absent parameter or value means no child is weighted half.
        double halb = halbe == null || halbe.getValue() == null ? 0.0 : Math.min(kinder, halbe.getValue());
        // Example: 3 children with 1 on half the deduction give 3 - 1/2 = 2.5; a stored 5 is
        // capped at 3 and gives 1.5.
        final double gewichtet = kinder - halb / 2.0;
        result.setResult(gewichtet);
        parameters.add(new NumberParameter(Gp.AnzahlKinderGewichtet, gewichtet));
        return result;
    }

    /**
     * Supported persons living in the household.
     */
    public IMethodResult<Integer> dependentPersonsCount(IParameters parameters) {
        final MethodResult<Integer> result = new MethodResult<Integer>();
        final PersoenlicheDaten daten = getPersoenlicheDaten(parameters, result);
        int count = 0;
        if (daten != null) {
            for (IUnterstuetztePerson person : daten.getUnterstuetztePersonen()) {
                if (person.isInHaushalt()) {
                    count++;
                }
            }
        }
        result.setResult(count);
        return result;
    }

    /**
     * Without personal data there is nobody to count: a warning, and the counts are 0.
     */
    private PersoenlicheDaten getPersoenlicheDaten(IParameters parameters, MethodResult<?> result) {
        final PersoenlicheDatenParameter param = (PersoenlicheDatenParameter) parameters.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class);
        if (param == null || param.getValue() == null) {
            // The warning goes into the result passed in, so each public count reports it itself.
            addWarning(result, new MissingDataWarning(getClass().getName() + ".countChildren",
                    "std.parameter.missing", getLocale(), Gp.PersoenlicheDaten.toString()));
            return null;
        }
        return param.getValue();
    }

    private static int yearOf(IKind kind) {
        // The year is read in the JVM's default time zone, so a birth date near midnight at the
        // turn of the year can fall in a different year on another setup.
        final Calendar cal = Calendar.getInstance();
        cal.setTime(kind.getGeburtsdatum());
        return cal.get(Calendar.YEAR);
    }
}
