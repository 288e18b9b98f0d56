/*
 * Computes child deductions from the limits in a ChildLimitConfig, which getServiceConfig exposes
 * so that the inherited code reads the same settings. The inherited incomeFactorOne sends minors
 * to incomeFactorBelowAgeLimit and other children to incomeFactorAboveAgeLimit. Both methods here
 * narrow the inherited factor by the configured income limits. assetFactorOne reuses the STANDARD
 * income factor and drops it when assets exceed the limit. assetDeductionOne scales the
 * minor-child asset amount by that factor, after first reducing it by the child's own assets for
 * an adult.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.TaxCalcConfig;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Child calculator with age, income and asset limits taken from a ChildLimitConfig.
 */
public class YoungAdultChildCalculator extends ChildAllowanceCalculator {

    /**
     * The inherited constructor adds STANDARD to the static STANDARD_SET shared by all child
     * calculators.
     */
    public YoungAdultChildCalculator(ITaxRegistry registry, CalculatorSettings settings) {
        super(registry, settings);
    }

    /**
     * Throws ClassCastException if the configured settings are not a ChildLimitConfig.
     */
    public ChildLimitConfig getAgeConfig() {
        // This reads super.getServiceConfig() because this class's getServiceConfig override
        // delegates back here, so calling the override would recurse without end.
        return (ChildLimitConfig)super.getServiceConfig();
    }

    
    @Override
    protected BigDecimal assetFactorOne(IUtcTaxGlobalsCH globals, ChildRecord child ) {
        // The asset factor follows the income factor but is dropped when assets exceed the asset
        // limit; unknown assets do not exclude the child.
        BigDecimal factor = incomeFactorOne( DeductionType.STANDARD, globals, child ); 
        // The doubleValue test treats a zero of any scale as no factor, for example 0.00, which
        // BigDecimal.ZERO.equals would let through.
        if ( factor == null || factor.doubleValue() == 0 ) {
            return null;
        }
        // compareTo ignores scale, so assets exactly equal to the limit still keep the factor.
        if ( child.getAssets() != null 
                && child.getAssets().compareTo( getAgeConfig().getAssetLimit() ) > 0 ) {
            return null;
        }
        return factor;
    }
    
    @Override
    protected BigDecimal assetDeductionOne(
            Set<AssetType> types, 
            IUtcTaxGlobalsCH globals,
            ChildRecord child ) {
        // For a minor the full configured amount is used unchanged, and only the factor scales it.
        BigDecimal highestdeduction = getAgeConfig().assetDeductionMinorChild();
        // For an adult child the deduction shrinks by the child's own assets and is not taken
        // below zero.
        if ( isAdultChild( globals, child ) ) {
            // For example, an amount of 10000 with assets of 4000 leaves 6000, while assets of
            // 12000 leave 0 rather than -2000.
            highestdeduction = DecimalMath.maxOrNonNull( 
                    DecimalMath.subtract( highestdeduction, child.getAssets() ), 
                    BigDecimal.ZERO );
        }        
        // When called from the inherited assetDeduction, the loop there has already skipped
        // children whose factor is null or zero. The factor is computed again here from the same
        // inputs.
        return DecimalMath.multiply2( 
                highestdeduction, 
                assetFactorOne( globals, child )
        );
    }

    @Override
    public BigDecimal incomeFactorBelowAgeLimit( ChildRecord child, IUtcTaxGlobalsCH globals ) {
        // Income above the lower limit halves the minor's base factor.
        BigDecimal factor = super.incomeFactorBelowAgeLimit(  child, globals );
        // For example, with a lower limit of 5000 an income of 6000 turns a base factor f into f
        // times HALF. An income of exactly 5000 leaves f unchanged.
        if ( DecimalMath.compareNullable( child.getIncome(), getAgeConfig().getIncomeLowerLimit() ) > 0 ) {
            factor = DecimalMath.multiply2( factor, DecimalMath.HALF );
        }
        return factor;
    }

    @Override
    public BigDecimal incomeFactorAboveAgeLimit( ChildRecord child, IUtcTaxGlobalsCH globals ) {
        // Names here go by the calls: noOwnIncome is !isInTraining() and hasOwnIncome is
        // !hasRelevantOwnIncome().
        BigDecimal euro = null;            
        boolean noOwnIncome = ! child.isInTraining();
        boolean isTraining = child.isInTraining();
        // Per the inherited hasRelevantOwnIncome, this is also true when the child's income is
        // unknown or the configured limit is negative.
        boolean hasOwnIncome = ! hasRelevantOwnIncome(globals, child );
        boolean specialNeeds = child.hasSpecialNeeds();
        boolean noWorking = ! Boolean.TRUE.equals( child.isWorking() );
        // True when the child is enrolled or is working.
        boolean isStudOrTrain = Boolean.TRUE.equals( child.isEnrolled() ) || ! noWorking;
        // Only an explicit FALSE counts, so an unknown enrolment leaves both notEnrolled false and
        // the enrolled test false.
        boolean notEnrolled = Boolean.FALSE.equals( child.isEnrolled() );
        boolean ableToTrain = Boolean.TRUE.equals( child.isTrainee() );
        // Like notEnrolled, only an explicit FALSE from isTrainee sets this. A null value leaves
        // both noTrainee and ableToTrain false.
        boolean noTrainee = Boolean.FALSE.equals( child.isTrainee() );
        boolean isWithPar = child.isWithParents();
        boolean isLivAtHome = child.isLivingAtHome();
        boolean isMarried = globals.isCouple();
        boolean hasApprTraining = child.isApprentice();
        
        // First matching tier wins: these cases give FULL, and the next group gives HALF;
        // otherwise euro stays null.
        if (     hasOwnIncome && 
                (  (    noOwnIncome && ( child.isStudying() || hasApprTraining ) )
                || ( ! noOwnIncome && isWithPar && ( child.isStudying() || hasApprTraining ) 
                        && isMarried && notEnrolled ) 
                || ( ! noOwnIncome && ! isWithPar && ( child.isStudying() || hasApprTraining ) 
                        && isMarried && specialNeeds && Boolean.FALSE.equals( child.isWorking() ) )
                || ( ! noOwnIncome && isWithPar && ( child.isStudying() || hasApprTraining ) 
                        && ! isLivAtHome && notEnrolled )
                || ( ! noOwnIncome && ! isWithPar && ( child.isStudying() || hasApprTraining ) 
                        && specialNeeds && Boolean.FALSE.equals( child.isWorking() ) ) 
                )
        ) {
                // Every FULL case requires hasOwnIncome together with studying or an
                // apprenticeship. The first case covers a child not in training. The other cases
                // cover a child in training, split by whether the child lives with the parents.
                euro = FULL_FACTOR;
        } else if (  
                    (   hasOwnIncome 
                        && ! noOwnIncome 
                        && isWithPar 
                        && ( child.isStudying() || hasApprTraining ) 
                        && isMarried 
                        && isStudOrTrain 
                        && ableToTrain 
                    ) || ( 
                        ! noOwnIncome
                        && ! isWithPar
                        && ( child.isStudying() || hasApprTraining ) 
                        && isMarried 
                        && specialNeeds
                        && ableToTrain 
                    ) || ( 
                        ! noOwnIncome
                        && isWithPar 
                        && ( child.isStudying() || hasApprTraining ) 
                        && isLivAtHome 
                        && ! specialNeeds
                        && ableToTrain 
                    ) || ( 
                        ! noOwnIncome
                        && isWithPar 
                        && ( child.isStudying() || hasApprTraining ) 
                        && isLivAtHome 
                        && specialNeeds
                        && ableToTrain 
                    ) || ( 
                        ! noOwnIncome
                        && isWithPar 
                        && ( child.isStudying() || hasApprTraining ) 
                        && ! isLivAtHome 
                        && isStudOrTrain 
                        && ableToTrain 
                    ) || ( 
                        ! noOwnIncome
                        && ! isWithPar 
                        && ( child.isStudying() || hasApprTraining ) 
                        && specialNeeds
                        && ableToTrain 
                    ) || (
                    hasOwnIncome
                    && isTraining
                    && (   (   isWithPar
                                && ( child.isStudying() || hasApprTraining )
                                && isStudOrTrain 
                                && isMarried
                                && noTrainee
                            ) || (
                            ! isWithPar
                            && ( child.isStudying() || hasApprTraining )
                            && specialNeeds
                            && isMarried
                            && noTrainee
                            ) || (
                            isWithPar
                            && ( child.isStudying() || hasApprTraining )
                            && isLivAtHome
                            && ! specialNeeds
                            && noTrainee
                            ) || (
                            isWithPar
                            && ( child.isStudying() || hasApprTraining )
                            && isLivAtHome
                            && specialNeeds
                            && noTrainee
                            ) || (
                            isWithPar
                            && ( child.isStudying() || hasApprTraining )
                            && ! isLivAtHome
                            && isStudOrTrain
                            && noTrainee
                            ) || (
                            ! isWithPar
                            && ( child.isStudying() || hasApprTraining )
                            && specialNeeds
                            && noTrainee
                            )
                        )    
                    ) 
        ) {
            // The first six HALF cases require the child to be in training and an explicit
            // trainee, and only the first of them also checks hasOwnIncome. The last group
            // requires hasOwnIncome, training and an explicit non-trainee.
            euro = HALF_FACTOR; 
        }
        // Only children younger than 25 with assets within the limit keep a factor; everyone else
        // gets null whatever the tiers above decided.
        if (    isChildYoungerThan( globals, child, 25) 
                && DecimalMath.compareNullable( 
                        child.getAssets(), 
                        getAgeConfig().getAssetLimit()
                ) <= 0 
           ) {
            // For example, with limits of 5000 and 20000: an income of 3000 keeps the tier factor,
            // 10000 turns FULL into HALF, and 25000 gives null. The limits are inclusive, so 20000
            // exactly still halves.
            if (    DecimalMath.compareNullable( 
                            child.getIncome(), 
                            getAgeConfig().getIncomeLowerLimit()
                        ) > 0 ) {
                // Income above the lower limit but not above the upper halves the factor, and
                // income above the upper limit removes it.
                if (    DecimalMath.compareNullable( 
                            child.getIncome(), 
                            getAgeConfig().getIncomeUpperLimit()
                        ) <= 0 ) {
                    euro = DecimalMath.multiply2( euro, DecimalMath.HALF );
                } else {
                    euro = null;
                }
            }
        } else {
            euro = null;
        }
        return euro;
    }

    @Override
    public TaxCalcConfig getServiceConfig() {
        // Returns the same object as getAgeConfig(), so inherited code reads the limit config.
        return getAgeConfig();
    }
    
}
