package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcPersonalRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public class ActivityFactorService2 extends DefaultTransportTax {
    public ActivityFactorService2(ITaxRegistry taxRegistry, ServiceConfig serviceConfig) {
        super(taxRegistry, serviceConfig);
    }

    @Override
    protected BigDecimal calculateBikeLimit(IUtcTaxGlobalsCH taxGlobals, IUtcPersonalRevenue personalRevenue, CalcContext2 calcContext) {
        BigDecimal result = super.calculateBikeLimit(taxGlobals, personalRevenue, calcContext);
        // Only the bike limit is scaled here, by the main activity factor, not the bike amount.
        // Example: limit 700 with factor 0.5 gives 350. Without a factor, the parent's limit is
        // returned.
        if (calcContext.getActivityFactorMain() != null) {
            BigDecimal basic = result;
            result = DecimalMath.multiply2(basic, calcContext.getActivityFactorMain());
        }
        return result;
    }

    @Override
    public boolean requires(IUtcId amountId) {
        if (amountId instanceof CalcFactorId) {
            switch ((CalcFactorId) amountId) {
                case ActivityFactorMain:
                    return true;
            }
        }
        // ActivityFactorMain is required in addition to the parent's ids.
        return super.requires(amountId);
    }
}
