package unnamed;

import com.beltavia.utc.calc.core.IUtcId;

import java.math.BigDecimal;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Indexed object: several instances can exist under one parent, told apart by the index handed to
 * the super constructor.
 */
public class PersonIncomeInfoImpl extends UtcCalcObject implements PersonIncomeInfo {

    @SuppressWarnings("unused")
    private static final Logger logger = Logger.getLogger(PersonIncomeInfoImpl.class.getName());
    /**
     * Built once at class load from every PersonIncomeInfoId constant.
     */
    private static final Map<String, IUtcId> idsByName = mapByName(PersonIncomeInfoId.values());
    /**
     * Gets an enum constant by its name.
     *
     * @param name of the global enum constant.
     * @return the found global enum or null
     */
    public static final IUtcId findId(String name) {
        return idsByName.get(name);
    }

    /**
     * Creates the person income info object.
     *
     * @param context the root context of our current calculation.!
     * @param parent the parent calculation context (using a different domain
     * model context).
     * @param index the index of this object.
     */
    public PersonIncomeInfoImpl(UtcCalcContext context, CalculationContext parent, int index) {
        // The index is passed on as is, together with both contexts.
        super(context, parent, index);
    }

    @Override
    public BigDecimal getAmount() {
        return this.getDecimal(PersonIncomeInfoId.Amount);
    }
    @Override
    public BigDecimal getOwnIncome() {
        return this.getDecimal(PersonIncomeInfoId.OwnIncome);
    }
    @Override
    public BigDecimal getOwnAssets() {
        return this.getDecimal(PersonIncomeInfoId.OwnAssets);
    }
    /**
     * Returns Boolean rather than boolean, so null stands for "not set" and callers must not unbox
     * without checking.
     */
    @Override
    public Boolean isLivingInTaxablePersonHousehold() {
        return this.getBoolean(PersonIncomeInfoId.IsLivingInTaxablePersonHousehold);
    }
    @Override
    public Boolean isHalfDeductionForced() {
        return this.getBoolean(PersonIncomeInfoId.IsHalfDeductionForced);
    }
    
}
