/*
 * Computes a child deduction from the parent's net income: each qualifying child adds a limit
 * derived from revenue net, multiplied by that child's income factor. incomeDeduction drives the
 * flow. For each child passing the filter it asks incomeFactorOne for a factor, which starts from
 * the registered ChildIncomeFactorService and is adjusted by the child's home, training, work and
 * guardianship flags. calcAdjustedNet then turns net income into an amount through
 * calcReducedLimit and the two threshold helpers. The sum is optionally reduced by tax days, as in
 * the parent class.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcRevenue.RevenueId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH.GlobalsId;
import com.beltavia.utc.calc.core.ModuleType;

import java.math.BigDecimal;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Reuses the parent's deduction loops but replaces both the per-child factor and the per-child
 * amount.
 */
public class ChildAdjustedNetCalculator
        extends ChildAllowanceCalculator {

    private static final Logger LOGGER = Logger.getLogger( ChildAdjustedNetCalculator.class.getName() );
    
    public ChildAdjustedNetCalculator(ITaxRegistry registry, CalculatorSettings settings) {
        super(registry, settings);
    }
    
    /**
     * Same inputs as the parent, plus the AdjustedNet revenue id.
     */
    @Override
    public boolean requires( IUtcId id ) {
        if ( id instanceof IUtcTaxGlobalsCH.GlobalsId ) {            
            switch ( (GlobalsId) id ) {
                case ModuleType:
                case PeriodFrom:
                case PeriodTo:
                case TaxYear:
                    return true;
                default:
                    return false;
            }
        } else if ( id instanceof IUtcRevenue.RevenueId ) { 
            switch ( (RevenueId) id ) {                
                case AdjustedNet:
                    return true;
                default:
                    return false;
            }
        } else if ( id instanceof ChildCalcId ) { 
            switch ( (ChildCalcId) id ) {                
                default:
                    return true;
            }
        }
        return false;
    }
    
    /**
     * Factors are compared to HALF_FACTOR, FULL_FACTOR and BigDecimal.ZERO with ==, so only those
     * exact instances match, not equal values.
     */
    @Override
    public BigDecimal incomeFactorOne( DeductionType type, IUtcTaxGlobalsCH globals, ChildRecord child ) {
        boolean hasSpecialNeeds = child.hasSpecialNeeds();
        boolean isEnrolled = Boolean.TRUE.equals( child.isEnrolled() );
        // True when the child is enrolled or isWorking() is true; hasSpecNeedsAndTrains adds
        // special needs, and every adult rule below requires it.
        boolean isStudOrTrain = isEnrolled || Boolean.TRUE.equals( child.isWorking() );
        boolean hasSpecNeedsAndTrains = hasSpecialNeeds || isStudOrTrain;
        // isWorking holds the trainee flag while earnsByWork holds isWorking(); the rules below
        // use them in that sense.
        boolean isWorking = Boolean.TRUE.equals( child.isTrainee() );
        boolean earnsByWork = Boolean.TRUE.equals( child.isWorking() );
        boolean flag25_2 = child.isLivingAtHome();
        boolean isWithParents = child.isWithParents();
        boolean isIndependently = child.isFinanciallyIndependent();
        boolean albarIndicator = child.isGuardianOnly();
        boolean hasHousehHold = child.isInSameHousehold();
        boolean isMarried = globals.isCouple();
        BigDecimal specialFactor = null;
        BigDecimal defaultFactor = getTaxCalcService(ModuleType.CH, 
                ChildIncomeFactorService.class).incomeFactor( type, globals, child );
        // A minor living at home with parents in the same household has a half factor from the
        // service raised to full, unless the child is a special case.
        if ( isMinorChild( globals, child ) && isWithParents && flag25_2 && hasHousehHold && 
                defaultFactor == HALF_FACTOR && ! child.isSpecialCase() ) {
            defaultFactor = FULL_FACTOR;
        }
        // Each adult rule yields HALF_FACTOR. With parents, the child must be a trainee. Away from
        // parents, a guardian-only child must be earning, and any other child must either not earn
        // or earn as a trainee. Example: an adult away from parents, guardian-only, enrolled,
        // earning and not a trainee matches the last rule and gets half.
        if ( ! isMinorChild( globals, child ) ) {
            if ( isWithParents && hasSpecNeedsAndTrains && isWorking ) {
                specialFactor = HALF_FACTOR;
            }
            if ( ! isWithParents && ! albarIndicator && hasSpecNeedsAndTrains && earnsByWork && isWorking ) {
                specialFactor = HALF_FACTOR;
            }
            if ( ! isWithParents && ! albarIndicator && hasSpecNeedsAndTrains && ! earnsByWork ) {
                specialFactor = HALF_FACTOR;
            }
            if ( ! isWithParents && albarIndicator && hasSpecNeedsAndTrains && earnsByWork && isWorking ) {
                specialFactor = HALF_FACTOR;
            }
            if ( ! isWithParents && albarIndicator && hasSpecNeedsAndTrains && earnsByWork && ! isWorking ) {
                specialFactor = HALF_FACTOR;
            }
            if ( specialFactor != null ) {
                return specialFactor;
            }
        }
        // Reached by minors and by adults matching no rule; it applies when the child neither
        // lives at home nor is financially independent, or lives outside the household.
        if ( ( ! flag25_2 && ! isIndependently ) || ! hasHousehHold ) {
            // An adult with special needs or in training who has no factor from the service still
            // gets half.
            if ( (     defaultFactor == null 
                    || defaultFactor == BigDecimal.ZERO ) 
                    && ! isMinorChild( globals, child ) && hasSpecNeedsAndTrains ) {
                return HALF_FACTOR;
            }
            // Any other non-full factor, such as half, becomes full when IncomeLimitService
            // returns a non-null factor, else zero.
            if (    defaultFactor != null 
                    && defaultFactor != BigDecimal.ZERO 
                    && defaultFactor != FULL_FACTOR ) {
                return getTaxCalcService(ModuleType.CH, 
                        IncomeLimitService.class).incomeFactor( globals, child) != null 
                                ? FULL_FACTOR : BigDecimal.ZERO;
            }
        }
        return defaultFactor;
    }
    
    /**
     * Always evaluates the STANDARD factor and skips children whose factor is null or zero; the
     * result stays null when no child counts.
     */
    @Override
    public BigDecimal incomeDeduction( Set< DeductionType > deductions, ChildFilter filter, 
            IUtcTaxGlobalsCH globals, IUtcRevenue revenue, ChildRecord ... children ) {
        BigDecimal result = null;
        int idx = -1;
        for ( ChildRecord child : children ) {
            if ( filter == null || filter.matches( globals, child ) ) {
                BigDecimal factor = incomeFactorOne( DeductionType.STANDARD, globals, child );
                if ( factor != null && ! BigDecimal.ZERO.equals( factor ) ) {
                    // idx picks the threshold band in calcReducedLimit. With several children it
                    // counts the counted children as 0, 1, 2 and so on; a single child uses its
                    // own child index instead. Example: three qualifying children get idx 0, 1 and
                    // 2, and so upper thresholds 8500, 8500 and 9500.
                    if ( children.length > 1 ) {
                        idx++;
                    } else {
                        idx = getChildAge( child );
                    }
                    result = DecimalMath.add(
                            result, 
                            DecimalMath.multiply2(
                                    calcAdjustedNet(revenue, child, idx),
                                    factor
                            )
                    );
                    
                }
            }
        }
        return shouldReduceInTotal() ? reduceByTaxDays( globals, result ) : result;
    }

    /**
     * Falls back to 0 when no child index is set, which selects the lower band.
     */
    private int getChildAge( ChildRecord child) {
        if (child.getChildIndex() == null) {
            return 0;
        }
        return child.getChildIndex().intValue();
    }

    /**
     * child.getNumberOfChildren() must be non-null, since it is unboxed directly; the double limit
     * is converted to BigDecimal.
     */
    protected BigDecimal calcAdjustedNet( IUtcRevenue revenue, ChildRecord child, int childIndex ) {
        return DecimalMath.add(
                null, 
                new BigDecimal(
                        calcReducedLimit( 
                                revenue.getNet(),
                                childIndex,
                                child.getNumberOfChildren().intValue()
                        )
                )
        );
    }

    // Lowers the upper threshold by 100 for each started 1000 of net income above the limit
    // (at most 15 steps), but never below the lower threshold.
    private double calcReducedLimit(BigDecimal net, int numberOfChild, int childCount) {
        double d = 0.0D;
        if (net != null) {
            d = net.doubleValue();
        }
        // A null, zero or negative net gives a limit of 0.
        if (d <= 0.0D) {
            return 0.0D;
        }
        // The income limit is 62000 plus 10000 for each child beyond the first; a net at or below
        // it gives zero or negative steps, and the loop does nothing. Example: net 70000, one
        // child, idx 0 gives ceil(8000/1000)=8 steps, so 8500-800=7700. Net 90000 gives 28 steps,
        // capped at 15, so 8500-1500=7000, the lower threshold.
        int mod = Math.min(15, (int)Math.ceil((d - (62000.0D + (childCount - 1) * 10000.0D)) / 1000.0D));
        double startVal = getUpperThreshold(numberOfChild);
        double endVal = getLowerThreshold(numberOfChild);
        for (int i = 0; i < mod; i++) {
          startVal -= 100.0D;
        }
        return Math.max(endVal, startVal);
    }
    
    /**
     * idx 0 or 1 uses 8500/7000 and higher idx uses 9500/8000; both bands span 1500, exactly the
     * 15-step maximum reduction.
     */
    private static double getUpperThreshold( int numberOfChild ) {
        return numberOfChild < 2 ? 8500.0D : 9500.0D;
    }
    
    private static double getLowerThreshold( int numberOfChild ) {
        return numberOfChild < 2 ? 7000.0D : 8000.0D;
    }
    
}
