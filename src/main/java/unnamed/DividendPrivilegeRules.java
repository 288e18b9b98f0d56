package unnamed;

import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IDividendenprivileg;

/**
 * Helper function for determining if a given "qualifizierte Beteiligung" is
 * eligible for  the Dividendenpivileg.
 * <p/>
 */
public class DividendPrivilegeRules {

    /**
     * Determines if a given "qualifizierte Beteiligung" is eligible for Dividendenprivileg for income
     * according to given Dividendenprivileg rules.
     *
     * @param beteiligung Qualifizierte Beteiligung.
     * @param dividendenprivileg Dividendenprivileg rules.
     * @return True of the qualifizierte Beteiligung is eligible for Dividendenprivileg for income, false otherwise.
     */
    public static boolean isIncomeQualified(IQualBeteiligung beteiligung,
                                            IDividendenprivileg dividendenprivileg) {
        if (beteiligung == null) {
            throw new IllegalArgumentException("beteiligung argument cannot be null");
        }
        if (dividendenprivileg == null) {
            throw new IllegalArgumentException("regeln argument cannot be null");
        }

        // If income support is switched off, the result is always false.
        if (dividendenprivileg.isUnterstuetztEinkommen()) {
            double mindesthaltedauer = dividendenprivileg.mindesthaltedauer();
            // The minimum holding period applies only when it is positive.
            if (mindesthaltedauer > 0 && beteiligung.getBeteiligungsDauer() < mindesthaltedauer) {
                return false;
            }
            // Kapitalherkunft
            if (!dividendenprivileg.beteiligungsHerkuenfte().contains(beteiligung.getHerkunft())) {
                return false;
            }

            // Mindestbeteiligungsquote
            if (beteiligung.getEinkommenQuote() >= dividendenprivileg.mindestBeteiligungsquote()) {
                return true;
            }
            // Mindestverkehrswert (in absoluten Beträgen)
            if (dividendenprivileg.mindestverkehrswert() > 0
                    && beteiligung.getVerkehrswert() >= dividendenprivileg.mindestverkehrswert()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determines if a given "qualifizierte Beteiligung" is eligible for Dividendenprivileg to asset
     * according to given Dividendenprivileg rules.
     *
     * @param beteiligung Qualifizierte Beteiligung.
     * @param dividendenprivileg Dividendenprivileg rules.
     * @return True of the qualifizierte Beteiligung is eligible for Dividendenprivileg to asset, false otherwise.
     */
    public static boolean isAssetQualified(IQualBeteiligung beteiligung, IDividendenprivileg dividendenprivileg) {
        if (beteiligung == null) {
            throw new IllegalArgumentException("beteiligung argument cannot be null");
        }
        if (dividendenprivileg == null) {
            throw new IllegalArgumentException("regeln argument cannot be null");
        }
        if (dividendenprivileg.isUnterstuetztVermoegen()) {
            // Swiss tax liability or residence is required only when the rules demand it.
            if (dividendenprivileg.isCHSteuerpflichtObligatorischV()
                    && !beteiligung.isCHSteuerpflichtigoderCHResident()) {
                return false;
            }

            if (beteiligung.getVermoegenQuote() >= dividendenprivileg.mindestBeteiligungsquoteV()) {
                return true;
            }

            // As with income, a non-positive minimum amount disables the amount test.
            if ((dividendenprivileg.mindestBeteiligungsBetragV()) > 0
                    && beteiligung.getVermoegenBetrag() >= dividendenprivileg.mindestBeteiligungsBetragV()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bestimmt den reduzierten Steuersatz für eine Beteiligung.
     *
     * @param beteiligung The qualifizierte Beteiligung
     * @param dividendenprivileg The Dividendenprivileg rules.
     * @param module The tax module.
     * @param taxCategory The tax category id.
     * @return Der entsprechende reduzierte Steuersatz für das Einkommen.
     */
    public static double getIncomeReducedRate(IQualBeteiligung beteiligung,
                                              IDividendenprivileg dividendenprivileg, Module module, int taxCategory) {
        // Every module except NW uses the first entry of the rate array. For NW the second entry
        // is used when either threshold is met, so its array needs at least two entries.
        if (module != Module.NW) {
            return dividendenprivileg.reduzierteSatzEinkommen(beteiligung.getBeteiligungsTyp())[0];
        } else {
            int highestSatz = 0;
            // The quota is a fraction, so 0.05 means 5%.
            if ((beteiligung.getEinkommenQuote() >= 0.05)) { // 5%
                highestSatz = 1;
            }
            if ((beteiligung.getVerkehrswert() >= 5000000)) { // 5Mio
                highestSatz = 1;
            }
            return dividendenprivileg.reduzierteSatzEinkommen(beteiligung.getBeteiligungsTyp())[highestSatz];
     }
    }

    /**
     * Bestimmt den reduzierten Steuersatz für eine Beteiligung.
     *
     * @param beteiligung The qualifizierte Beteiligung
     * @param dividendenprivileg The Dividendenprivileg rules.
     * @param module The tax module.
     * @param taxCategory The tax category id.
     * @return Der entsprechende reduzierte Steuersatz für das Vermögen.
     */
    public static double getAssetReducedRate(IQualBeteiligung beteiligung,
                                             IDividendenprivileg dividendenprivileg, Module module, int taxCategory) {
        // One rate from the rules applies to every participation and module.
        return dividendenprivileg.reduzierteSatzVermoegen();
    }
}
