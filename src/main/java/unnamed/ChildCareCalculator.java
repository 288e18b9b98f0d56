/*
 * Computes childcare child deductions. incomeDeductionOne grants either the standard amount or,
 * for RESIDENCE_EXTERNAL, an amount driven by the child's childcare cost against the configured
 * threshold, in both cases scaled by incomeFactorOne. incomeFactorOne takes its factor from the
 * registered ChildIncomeFactorService and lets IncomeLimitService settle any other value to full
 * or null. Asset factors apply only to minors, and configuration is read as a
 * ChildDeductionConfig.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.ModuleType;
import com.beltavia.utc.calc.core.TaxCalcConfig;

import java.math.BigDecimal;
import java.util.Set;

public class ChildCareCalculator
extends ChildAllowanceCalculator {

    public ChildCareCalculator(ITaxRegistry registry, CalculatorSettings settings) {
        super(registry, settings);
    }

    /**
     * Throws ClassCastException if the parent's config is not a ChildDeductionConfig.
     */
    public ChildDeductionConfig getChildConfig() {
        return (ChildDeductionConfig)super.getServiceConfig();
    }

    @Override
    protected BigDecimal incomeDeductionOne( 
            Set<DeductionType> types, IUtcTaxGlobalsCH globals, 
            IUtcRevenue revenue, ChildRecord child ) {
        BigDecimal result = null;
        // STANDARD takes precedence when both types are present; with neither, the result is null.
        if ( types.contains( DeductionType.STANDARD ) ) {
            BigDecimal factor = incomeFactorOne( DeductionType.STANDARD, globals, child );
            result = DecimalMath.add( 
                    result, 
                    DecimalMath.multiply2( 
                            new BigDecimal( getChildConfig().childDeductionAmount( 0 ) ), 
                            factor 
                    )
            );
        } else if (types.contains(DeductionType.RESIDENCE_EXTERNAL) ) {
            BigDecimal factor = incomeFactorOne( DeductionType.STANDARD, globals, child );
            BigDecimal childcareCost = child.getChildcareCost();
            // Only costs at or above the threshold count; the cost and the threshold go to
            // minStrict, and the result is scaled by the factor.
            if (    childcareCost != null
                    && childcareCost.doubleValue() >= getChildConfig().getIncomeThreshold() ) {
                result = DecimalMath.add( 
                        result, 
                        DecimalMath.multiply2(                             
                                DecimalMath.minStrict( 
                                        childcareCost,
                                        new BigDecimal( getChildConfig().getIncomeThreshold() )
                                ), 
                                factor 
                        )
                );
            }
        }
        return result;
    }

    @Override
    public BigDecimal incomeFactorOne( DeductionType type, 
            IUtcTaxGlobalsCH globals, ChildRecord child ) {
        BigDecimal allowanceFactor = getTaxCalcService(
                ModuleType.CH, 
                ChildIncomeFactorService.class ).incomeFactor( type, globals, child );
        // Null, zero and full factors are returned unchanged, matched by identity with the
        // constants. Any other value, such as half, is decided by IncomeLimitService: null or zero
        // there gives null, anything else FULL_FACTOR.
        if (    allowanceFactor == null 
                || allowanceFactor == BigDecimal.ZERO 
                || allowanceFactor == FULL_FACTOR ) {
            return allowanceFactor;
        }
        BigDecimal incomeFactor = getTaxCalcService(
                ModuleType.CH, 
                IncomeLimitService.class)
                .incomeFactor( globals, child);
        return incomeFactor == null || incomeFactor == BigDecimal.ZERO 
                ? null
                : FULL_FACTOR;
    }

    /**
     * Minors reuse the STANDARD income factor; adults get null, so assetDeduction skips them.
     */
    @Override
    protected BigDecimal assetFactorOne( IUtcTaxGlobalsCH globals, ChildRecord child ) {
        return isMinorChild( globals, child )
                ? incomeFactorOne( DeductionType.STANDARD, globals, child ) 
                : null;
    }
    
    /**
     * Goes through getChildConfig, which reads super.getServiceConfig(), so the call does not
     * recurse.
     */
    @Override
    public TaxCalcConfig getServiceConfig() {
        return getChildConfig();
    }
    
}
