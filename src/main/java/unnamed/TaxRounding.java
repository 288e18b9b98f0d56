package unnamed;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.tools.Round;

/**
 * Rounds tax amounts as the engine rounds the taxes of a level: the cantonal ones by the module's
 * rules of the state income and wealth tax, the federal ones to 5 centimes.
 */
public class TaxRounding {
    private final StateTaxCalculator stateTaxCalculator;
    private final Module module;

    /**
     * @param module the canton, or null for the federal tax
     */
    public TaxRounding(StateTaxCalculator stateTaxCalculator, Module module) {
        this.stateTaxCalculator = stateTaxCalculator;
        this.module = module;
    }

    public double roundIncomeTax(double amount) {
        return module == null ? Round.round05(amount) : stateTaxCalculator.roundAmount(amount, module);
    }

    public double roundAssetTax(double amount) {
        return module == null ? Round.round05(amount) : stateTaxCalculator.roundAmountByModule(amount, module);
    }
}
