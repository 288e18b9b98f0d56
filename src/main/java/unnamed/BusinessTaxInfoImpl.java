package unnamed;

import com.beltavia.utc.calc.core.IUtcId;

import java.math.BigDecimal;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Read-only view of business tax values, each looked up by its BusinessTaxInfoId.
 */
public class BusinessTaxInfoImpl extends UtcCalcObject implements BusinessTaxInfo {

    @SuppressWarnings("unused")
    private static final Logger logger = Logger.getLogger(BusinessTaxInfoImpl.class.getName());
    /**
     * Built once at class load from every BusinessTaxInfoId constant.
     */
    private static final Map<String, IUtcId> idsByName = mapByName(BusinessTaxInfoId.values());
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
     * Creates the business tax info object.
     *
     * @param context the root context of our current calculation.!
     * @param parent the parent calculation context (using a different domain
     * model context).
     */
    public BusinessTaxInfoImpl(UtcCalcContext context, CalculationContext parent) {
        super(context, parent);
    }

    @Override
    public Boolean isBusiness(){
        final String s = this.getString(BusinessTaxInfoId.Kind);
        // There are three outcomes. Null means no Kind is set, TRUE is returned only for exactly
        // "business" (case-sensitive), and any other string gives FALSE.
        return s==null? null : Boolean.valueOf("business".equals(s));
    }
    @Override
    public Boolean isQualified() {
        // The Boolean getters return null when the value is not set.
        return this.getBoolean(BusinessTaxInfoId.Qualified);
    }
    @Override
    public Boolean isLottery() {
        return this.getBoolean(BusinessTaxInfoId.Lottery);
    }

    @Override
    public BigDecimal getGrossRevenue() {
        return this.getDecimal(BusinessTaxInfoId.GrossRevenue);
    }

    @Override
    public BigDecimal getTaxValueFlatBase() {
        return this.getDecimal(BusinessTaxInfoId.TaxValueFlatBase);
    }
}
