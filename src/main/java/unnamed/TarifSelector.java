package unnamed;

import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.DateParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;

import java.util.Calendar;
import java.util.Locale;

/**
 * Selects the tax tarif based on income/wealth, civil status and children.
 * <p/>
 */
public class TarifSelector extends TaxCalculatorBase {
	
	public TarifSelector(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}

    /**
     * Mit dem Jahr, einem Flag das angibt ob es sich um ein Vermögens- oder Einkommenstarif handelt und den Parametern
     * wird der entsprechende <strong>Tarif</strong> ermittelt.
     *
     * @param year The year.
     * @param wealth <code>true</code> für den Vermögenstarif, ansonsten den Einkommenstarif.
     * @param parameters Die zu berücksichtigenden Parameter.
     * @param warnings Warnungen.
     *
     * @return The tarif.
     */
    public Tarif getTarif(int year, boolean wealth, IParameters parameters,
    		WarningsCollection warnings) {
        Tarif tarif = null;
        ZivilstandParameter zsp = (ZivilstandParameter) parameters.get(Gp.Zivilstand,
                ZivilstandParameter.class);
        // A missing civil status adds a warning and falls back to ledig. The default is added to
        // parameters, so later lookups in the same run see it.
        if (zsp == null) {
        	warnings.add(new MissingDataWarning(this.getClass().getName() + ".getTarif",
    				"std.taxrates.missing.civil.status", getLocale()));
            zsp = new ZivilstandParameter(Zivilstand.ledig);
            parameters.add(zsp);
        }
        // If counting children throws, the count stays 0, a warning is added, and the decision
        // falls back to civil status alone.
        double childrenCount = 0.0;
        try {
            NumberParameter childCount = (NumberParameter) parameters.get(Gp.KinderAbzugFaktorKantonalEingabe,
                    NumberParameter.class);
            if (childCount == null) {
                childrenCount = new TaxCalculationService(getTaxDataProvider(), getLocale()).getChildrenCount(parameters,
                		warnings);
            } else {
                // An explicit cantonal child factor takes precedence over computing the count. A
                // null value counts as zero, while any positive fraction counts as having
                // children.
                childrenCount = childCount.getValue() == null ? 0.0 : childCount.getValue().doubleValue();
            }
        } catch (TaxCalculationException e) {
        	warnings.add(new CalculationErrorWarning(this.getClass().getName() + ".stateIncomeTax",
    				"std.error.calculating.children.count", getLocale()));
        }

        // Personen mit Kindern erhalten den Familientarif
        boolean isFamilientarif = childrenCount > 0;

        // Ohne Kinder: Familientarif nur wenn verheiratet seit vor dem Steuerjahr
        if (!isFamilientarif) {
            switch (zsp.getValue()) {
                case verheiratet:
                case eingetragene_Partnerschaft:
                    // Prüfen ob seit dem Vorjahr in Kraft ->Familientarif
                    DateParameter dp = (DateParameter) parameters.get(Gp.ZivilstandAenderungsDatum,
                            DateParameter.class);
                    // A missing marriage date is assumed to be 1 January of the previous year,
                    // which qualifies for the Familientarif. The assumed date is written back into
                    // parameters.
                    if (dp == null || dp.getValue() == null) {
                    	warnings.add(new MissingDataWarning(this.getClass().getName() + ".getTarif",
                				"std.missing.marriage.date", getLocale()));
                        Calendar c = Calendar.getInstance();
                        // Calendar months are zero-based, so 0 is January.
                        c.set(year - 1, 0, 1); // verheiratet seit 1.1. des Vorjahres
                        dp = new DateParameter(Gp.ZivilstandAenderungsDatum, c.getTime());
                        parameters.add(dp);
                    }
                    {
                        Calendar c = Calendar.getInstance();
                        c.setTime(dp.getValue());
                        // Only the year is compared. For tax year Y, any change dated in Y-1 or
                        // earlier qualifies, while a change during Y gives the Grundtarif.
                        if (c.get(Calendar.YEAR) < year) {
                            isFamilientarif = true;
                        }
                    }
                    break;

                default:
                    break; // kein Familientarif
            }
        }
        // Children, or a qualifying marriage or partnership, select the family variant. Otherwise
        // the base variant applies, for wealth or income as requested.
        if (isFamilientarif) {
            if (wealth) {
                tarif = Tarif.VermoegenFamilientarif;
            } else {
                tarif = Tarif.EinkommenFamilientarif;
            }
        } else {
            if (wealth) {
                tarif = Tarif.VermoegenGrundtarif;
            } else {
                tarif = Tarif.EinkommenGrundtarif;
            }
        }
        return tarif;
    }
}
