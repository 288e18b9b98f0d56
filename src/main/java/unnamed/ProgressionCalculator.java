package unnamed;

import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;

import java.util.List;

/**
 * The rates at which the progression of a canton's results taxes income and wealth: the rate of
 * the state tax part at the normal rate.
 */
public class ProgressionCalculator {
    private final TaxResults taxResults;

    public ProgressionCalculator(TaxResults taxResults) {
        this.taxResults = taxResults;
    }

    public Double getIncomeRate() {
        return rate(taxResults.getStateIncomeTax(), Cpid.StaatsEinkommenssteuer);
    }

    public Double getAssetRate() {
        return rate(taxResults.getStateAssetTax(), Cpid.StaatsVermoegenssteuer);
    }

    /**
     * Null when the calculation failed or has no such part.
     */
    private static Double rate(IMethodResult<ISteuerKalkulation> result, Cpid cpid) {
        if (result == null || !result.isSucceeded() || result.getResult() == null) {
            return null;
        }
        final List<ISteuerKalkulationTeil> teile = result.getResult().getKalkulationDetails(cpid);
        return teile.isEmpty() ? null : teile.get(0).getSatz();
    }
}
