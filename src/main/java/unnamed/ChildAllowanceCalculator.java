/*
 * Computes the standard child deduction. Each child's factor from incomeFactorOne, chosen by
 * whether the child is a minor, scales the configured childDeductionAmount(0). incomeDeduction
 * sums these over children passing an optional ChildFilter, then optionally reduces the total by
 * tax days. Asset deductions follow the same pattern with assetFactorOne and
 * assetDeductionMinorChild, but here assetFactorOne returns null, so they stay null unless a
 * subclass supplies a factor. Subclasses override incomeFactorOne and incomeDeductionOne to change
 * the per-child rules while reusing these loops.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH.GlobalsId;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

public class ChildAllowanceCalculator
extends BaseTaxCalculator<CalculatorSettings>
implements ChildIncomeFactorService {
    
    private static final Logger LOGGER  = Logger.getLogger(ChildAllowanceCalculator.class.getName());

    /**
     * A shared static set; every constructor call adds STANDARD again, which the set ignores after
     * the first time.
     */
    public static final Set<DeductionType> STANDARD_SET = new HashSet<>();
    
    public ChildAllowanceCalculator( ITaxRegistry registry, CalculatorSettings settings ) {
        super( registry, settings );
        STANDARD_SET.add( DeductionType.STANDARD );
    }


    /**
     * True only when the configured limit is non-negative and the child's income is set and at or
     * above it. For example, a limit of 10000 and income of 12000 give true, and a negative limit
     * turns the check off.
     */
    @Override
    protected boolean hasRelevantOwnIncome( IUtcTaxGlobalsCH globals, ChildRecord child ) {
        return getAltConfig( globals.getModuleType() ).childIncomeLimit() >= 0.0 && child.getIncome() != null
                ? child.getIncome().doubleValue() >= getAltConfig( globals.getModuleType() ).childIncomeLimit()
                : false;
    }

    @Override
    public void initService() {
        super.initService();
    }
    
    /**
     * Needs the module and period globals and every ChildCalcId, but no revenue id.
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
        } else if ( id instanceof ChildCalcId ) { 
            switch ( (ChildCalcId) id ) {                
                default:
                    return true;
            }
        }
        return false;
    }

    /**
     * A null factor gives a null deduction; otherwise the minor-child asset amount is scaled by
     * the factor.
     */
    protected BigDecimal assetDeductionOne( Set<AssetType> types, IUtcTaxGlobalsCH globals, ChildRecord child ) {
        BigDecimal factor = assetFactorOne( globals, child );
        return factor != null
                ? DecimalMath.multiply2( getServiceConfig().assetDeductionMinorChild(), factor )
                : null;
    }
    
    /**
     * Scales the first configured deduction amount by the STANDARD income factor.
     */
    protected BigDecimal incomeDeductionOne( Set<DeductionType> types, IUtcTaxGlobalsCH globals, IUtcRevenue revenue, ChildRecord child ) {
        return DecimalMath.multiply2( 
                new BigDecimal( getServiceConfig().childDeductionAmount(0) ),
                incomeFactorOne( DeductionType.STANDARD, globals, child )
        );
    }
    

    /**
     * Children with a null or zero factor are skipped; if none remain, the result stays null.
     */
    public BigDecimal assetDeduction(Set< AssetType > types, ChildFilter childFilter, 
            IUtcTaxGlobalsCH globals, ChildRecord ... children ) {
        BigDecimal deduction = null;
        for ( ChildRecord child : children ) {            
            if ( childFilter == null || childFilter.matches( globals, child ) ) {
                BigDecimal factor = assetFactorOne( globals, child );
                if ( factor != null && ! BigDecimal.ZERO.equals( factor ) ) {
                    deduction = DecimalMath.add( deduction, assetDeductionOne( types, globals, child ) );
                }                    
            }
        }
        return deduction;
    }
    
    /**
     * Without a filter, every child counts.
     */
    @Override
    public BigDecimal assetDeduction(Set< AssetType > types, 
            IUtcTaxGlobalsCH globals, ChildRecord ... children ) {
        return assetDeduction( types, null, globals, children );        
    }
    

    /**
     * Sums each filtered child's incomeDeductionOne, so subclass overrides change the per-child
     * amount; the tax-day reduction is applied once, to the total, when shouldReduceInTotal is
     * true.
     */
    public BigDecimal incomeDeduction(Set< DeductionType > types, ChildFilter childFilter, 
            IUtcTaxGlobalsCH globals, IUtcRevenue revenue, ChildRecord ... children ) {
        BigDecimal result = null;
        for ( ChildRecord child : children ) {            
            if ( childFilter == null || childFilter.matches( globals, child ) ) {
                result = DecimalMath.add( result, incomeDeductionOne(types, globals, revenue, child ) );
            }                    
        }
        return shouldReduceInTotal() ? reduceByTaxDays( globals, result ) : result;
    }
    
    @Override
    public BigDecimal incomeDeduction(Set< DeductionType > types, 
            IUtcTaxGlobalsCH globals, IUtcRevenue revenue, ChildRecord ... children ) {
        return incomeDeduction( types, null, globals, revenue, children );        
    }
      
    /**
     * Null by default, which makes assetDeduction skip every child.
     */
    @Override
    protected BigDecimal assetFactorOne( IUtcTaxGlobalsCH globals, ChildRecord child ) {
        return null;
    }
    
    
    /**
     * Sums incomeFactorOne over all children, with no filter.
     */
    @Override
    public BigDecimal incomeFactor( DeductionType type, IUtcTaxGlobalsCH globals, ChildRecord ... children ) {
        BigDecimal factor = null;
        for ( ChildRecord child : children ) {
            factor = DecimalMath.add( factor, incomeFactorOne( type, globals, child ) );
        }
        return factor;
    }

    /**
     * Without a birth date the factor is null; otherwise minors and older children follow separate
     * rules.
     */
    protected BigDecimal incomeFactorOne( DeductionType type, IUtcTaxGlobalsCH globals, ChildRecord child ) {
        if ( child.getDateOfBirth() == null ) {
            return null;
        }
        return isMinorChild( globals, child ) 
                ? incomeFactorBelowAgeLimit( child, globals )
                : incomeFactorAboveAgeLimit( child, globals );
    }


}
