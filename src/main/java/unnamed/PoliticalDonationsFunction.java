/*
 * Caps a taxpayer's political donations at the maximum party-donation deduction read from the
 * module constants. The cap depends on whether the globals mark a couple and on an optional canton
 * argument. evaluate reads the amount, the couple flag and the canton, then returns the smaller of
 * the amount and the cap. acceptsParameter decides which item changes concern this function.
 */
package unnamed;

import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.utc.calc.core.IUtcDonations;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;
import java.util.logging.Logger;

/**
 * Drives the logic to calculate an acceptable deduction to a taxpayer based on political donations.
 * <p>
 * <pre>
 * politicalDonations(globalsInterface, politicalDonations [, cantonCode])
 * </pre>
 */
public class PoliticalDonationsFunction extends BaseFunction {
    private static final Logger logger = Logger.getLogger(PoliticalDonationsFunction.class.getName());

    @Override
    public String getName() {
        return "politicalDonations";
    }

    @Override
    public String getUsage() {
        return getName() + "(globalsInterface, politicalDonations [, cantonCode])";
    }

    @Override
    protected final Object evaluate(CalculationContext context) {
        // Parameter 1 is the donation amount, while parameter 0 is the globals reference that
        // getGlobals resolves. A null amount returns null before any globals or constants are
        // read.
        BigDecimal donations = (BigDecimal) getParam(1).getValue(context);
        if (donations == null) {
            return null;
        }
        IUtcTaxGlobalsCH gi = getGlobals(context);
        boolean isCouple = gi.isCouple();
        String canton = null;
        if (getArgCount() >= 3) {
            canton = (String) getParam(2).getValue(context);
        }
        // For example, donations of 15,000 against a cap of 10,000 yield 10,000, while donations
        // of 4,000 stay at 4,000.
        return DecimalMath.minStrict(donations, maxPartyDeduction(gi, canton, isCouple));
    }

    @Override
    protected boolean acceptsParameter(CalculationContext context, ItemChange parameter) {
        IUtcId itemId = getItemId(parameter.getInterfaceName(), parameter.getItemName());
        // Changes on the donations interface are settled here: only the political donation item
        // counts, and every other item on that interface returns false without asking the
        // superclass.
        if ("donationsIntf".equals(parameter.getInterfaceName())) {
            return itemId == IUtcDonations.DonationsId.POLITICAL;
        }
        if (itemId instanceof IUtcTaxGlobalsCH.GlobalsId) {
            IUtcTaxGlobalsCH.GlobalsId id = (IUtcTaxGlobalsCH.GlobalsId) itemId;
            switch (id) {
                case IsCouple:
                    return true;
            }
        }
        return super.acceptsParameter(context, parameter);
    }

    /**
     * Max allowed party donation deduction amount considering module and residency.
     */
    private BigDecimal maxPartyDeduction(IUtcTaxGlobalsCH gi, String canton, boolean couple) {
        IModuleConstantsNp constants = getModuleConstants(gi, canton);
        return new BigDecimal(constants.get_ZW_Parteien_Max_Abzug(couple));
    }

    @Override
    protected int getMinArgs() {
        return 2;
    }

    @Override
    protected int getMaxArgs() {
        return 3;
    }
}
