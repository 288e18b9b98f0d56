package unnamed;

import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;

/**
 * Reads a deduction out of the calculated tax deductions.
 */
public final class DeductionFinder {
    private DeductionFinder() {
    }

    /**
     * The sum of the parts with the given id, as signed in the calculation; null when the
     * calculation failed or holds no such part.
     */
    public static Double findDeduction(IMethodResult<ISteuerKalkulation> result, Cpid cpid) {
        if (result == null || !result.isSucceeded() || result.getResult() == null) {
            return null;
        }
        Double sum = null;
        for (ISteuerKalkulationTeil teil : result.getResult().getKalkulationDetails(cpid)) {
            sum = DoubleSums.combine(sum, teil.getSteuerBetrag());
        }
        return sum;
    }
}
