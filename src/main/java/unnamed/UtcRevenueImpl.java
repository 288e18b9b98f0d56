/*
 * Exposes the revenue figures of a calculation as BigDecimal values, each read from the shared
 * UtcCalcObject storage through getDecimal under its own RevenueId key. findId maps a constant
 * name to its RevenueId, using a table built once when the class loads.
 */
package unnamed;

import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;

import java.math.BigDecimal;
import java.util.Map;
import java.util.logging.Logger;

public class UtcRevenueImpl extends UtcCalcObject implements IUtcRevenue {

    @SuppressWarnings("unused")
    private static final Logger logger = Logger.getLogger(UtcRevenueImpl.class.getName());
    /**
     * Built from every RevenueId constant at class initialization and shared by all instances.
     */
    private static final Map<String, IUtcId> idsByName = mapByName(RevenueId.values());
    /**
     * Gets an enum constant by its name.
     *
     * @param name of the global enum constant.
     * @return the found global enum or null
     */
    public static final IUtcId findId(String name) {
        // An unknown name returns null rather than throwing.
        return idsByName.get(name);
    }

    /**
     * Creates the calc UTC revenue object.
     *
     * @param context the root context of our current calculation.!
     * @param parent the parent calculation context (using a different domain
     * model context).
     */
    public UtcRevenueImpl(UtcCalcContext context, CalculationContext parent) {
        // Both contexts go straight to UtcCalcObject; this class keeps no state of its own.
        super(context, parent);
    }

    @Override
    public BigDecimal getGross() {
        // Each getter returns what getDecimal yields for its key, with no defaulting, rounding or
        // conversion in this class.
        return this.getDecimal(RevenueId.Gross);
    }

    @Override
    public BigDecimal getNet() {
        return this.getDecimal(RevenueId.Net);
    }

    @Override
    public BigDecimal getAdjustedNet() {
        return this.getDecimal(RevenueId.AdjustedNet);
    }


    @Override
    public BigDecimal getTaxable() {
        // Taxable is read as stored; this class does not derive it from gross or net.
        return this.getDecimal(RevenueId.Taxable);
    }

    @Override
    public BigDecimal getDiseaseAndAccidentRetentionBase() {
        return this.getDecimal(RevenueId.DiseaseAndAccidentRetentionBase);
    }

    @Override
    public BigDecimal getDonationsLimitBase() {
        return this.getDecimal(RevenueId.DonationsLimitBase);
    }

    @Override
    public BigDecimal getDebtInterestsLimitBase() {
        return this.getDecimal(RevenueId.DebtInterestsLimitBase);
    }
    
    @Override
    public BigDecimal getDualIncomeDependentBaseP1() {
        // The P1 and P2 variants are separate keys; nothing here combines or compares them.
        return this.getDecimal(RevenueId.DualIncomeDependentBaseP1);
    }
    @Override
    public BigDecimal getDualIncomeDependentBaseP2() {
        return this.getDecimal(RevenueId.DualIncomeDependentBaseP2);
    }

    @Override
    public BigDecimal getDualIncomeDependentMaxP1() {
        // The maximum is read independently of the base; no cap is applied in this class.
        return this.getDecimal(RevenueId.DualIncomeDependentMaxP1);
    }
    @Override
    public BigDecimal getDualIncomeDependentMaxP2() {
        return this.getDecimal(RevenueId.DualIncomeDependentMaxP2);
    }
    
    @Override
    public BigDecimal getPersonalContributionsP1() {
        return this.getDecimal(RevenueId.PersonalContributionsP1);
    }
    @Override
    public BigDecimal getPersonalContributionsP2() {
        return this.getDecimal(RevenueId.PersonalContributionsP2);
    }
    
}
