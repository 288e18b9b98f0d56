/*
 * Computes the state income tax on a lottery winning taken from the SpielGewinnBetrag parameter. A
 * missing or non-positive amount, or any amount up to 4000, yields null. Otherwise a gross amount
 * is first reduced by 5 percent, and the tax is 10 percent of the base, rounded to 0.05. The
 * result holds the amount, the effective rate and the tax.
 */
package unnamed;

import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.tools.Round;

import java.util.Locale;

public class LotteryWinningsCalculation extends TaxCalculatorBase {
    public LotteryWinningsCalculation(ITaxDataProvider taxDataProvider, Locale locale) {
        super(taxDataProvider, locale);
    }

    /**
     * Berechnet die Steuer für den Total Lotteriegewinn.
     *
     * @param parameters Berechnungsparameter
     * @return Die Lotteriegewinnsteuer.
     */
    public SteuerKalkulationTeil calculate(IParameters parameters) {
        MethodResult methodResult = new MethodResult();
        methodResult.setResult(new SteuerKalkulation());

        AmountParameter gewinnbetrag = (AmountParameter) parameters
                .get(Gp.SpielGewinnBetrag, AmountParameter.class);
        if (gewinnbetrag != null) {
            double amount = gewinnbetrag.getValue();
            if (amount > 0) {
                // no winnings tax until 4000Fr.
                if (amount <= 4000) {
                    // Amounts of exactly 4000 are also tax-free.
                    return null;
                }
                // the lottery winning tax is based on the net amount
                BooleanParameter isNetParam = (BooleanParameter) parameters.get(
                        Gp.SpielGewinnBetragIstNetto, BooleanParameter.class);
                // A missing parameter or an explicit FALSE means the amount is gross.
                boolean isNet = isNetParam == null ? false : Boolean.FALSE.equals(isNetParam.getValue()) ? false : true;
                double basis;
                if (!isNet) {
                    // Example: a gross 10,000 gives a base of 9,500, a tax of 950 and an effective
                    // rate of 950 / 10,000 = 0.095.
                    basis = Round.round05(amount * 0.95);
                } else {
                    basis = Round.round05(amount);
                }
                double gewinnsteuer = Round.round05(basis * 0.1);

                // For net amounts the nominal 10 percent is reported unchanged.
                double tarif = 0.1;
                if (!isNet) {
                    // For gross amounts the rate is recomputed against the full winning, so the
                    // reported rate matches the tax on the amount that was entered.
                    tarif = Round.trimPercent(gewinnsteuer / amount);
                }
                return new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuerAufLotterieGewinn, amount,
                        tarif, gewinnsteuer);
            }
        }
        return null;
    }
}
