/*
 * Changes the transport tax so that the car and motorbike rates both come from one tier
 * calculation, keyed by the sum of the main and secondary car factors. It also scales the bike
 * amount by the main activity factor. Because calculateBike reads ActivityFactorMain from the
 * calculation context, requires adds that factor to the parent's required inputs.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class ActivityFactorTransportService extends DefaultTransportTax {
    public ActivityFactorTransportService(ITaxRegistry taxRegistry, ServiceConfig serviceConfig) {
        super(taxRegistry, serviceConfig);
    }

    protected BigDecimal transportCarAmount(IUtcTaxGlobalsCH taxGlobals, IUtcPersonalRevenue personalRevenue, CalcContext2 calcContext) {
        // The tier input is the combined car factor. For example, a main factor of 0.6 and a
        // secondary factor of 0.4 are passed as 1.0 to calculateTierAmount with the transportCar
        // config.
        return calculateTierAmount(taxGlobals, getServiceConfig().transportCar(), DecimalMath.add(calcContext.getCarFactorMain(), calcContext.getCarFactorSecondary()));
    }

    @Override
    protected BigDecimal calculateCarRate(IUtcTaxGlobalsCH taxGlobals, IUtcPersonalRevenue personalRevenue, CalcContext2 calcContext) {
        // The car rate ignores the parent's own car logic and uses the shared tier amount.
        return transportCarAmount(taxGlobals, personalRevenue, calcContext);
    }

    @Override
    protected BigDecimal calculateMotorbikeRate(IUtcTaxGlobalsCH taxGlobals, IUtcPersonalRevenue personalRevenue, CalcContext2 calcContext) {
        // The motorbike rate reuses the car computation, so both rates are identical for the same
        // context.
        return transportCarAmount(taxGlobals, personalRevenue, calcContext);
    }

    @Override
    protected BigDecimal calculateBike(IUtcTaxGlobalsCH taxGlobals, IUtcPersonalRevenue personalRevenue, CalcContext2 calcContext) {
        BigDecimal result = super.calculateBike(taxGlobals, personalRevenue, calcContext);
        // The bike amount is scaled by the main activity factor only when both it and the factor
        // exist. A null result stays null, and with no factor it stays unscaled.
        if (calcContext.getActivityFactorMain() != null && result != null) {
            result = DecimalMath.multiply2(result, calcContext.getActivityFactorMain());
        }
        return result;
    }

    @Override
    public boolean requires(IUtcId amountId) {
        // ActivityFactorMain is reported as required so that calculateBike can read it. All other
        // ids are answered by the parent.
        if (amountId instanceof CalcFactorId) {
            switch ((CalcFactorId) amountId) {
                case ActivityFactorMain:
                    return true;
            }
        }
        return super.requires(amountId);
    }

}
