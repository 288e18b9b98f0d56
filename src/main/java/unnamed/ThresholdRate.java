package unnamed;

/**
 * Represents <strong>Schwelle</strong> and linked <strong>Satz</strong> within the tax tarif.
 */
public class ThresholdRate {
    /**
     * Both values are set only in the constructor. There are no setters.
     */
    private double threshold;
    private double rate;
    
    final IncomeTaxCalculator owner;

    public ThresholdRate(IncomeTaxCalculator owner, double threshold, double rate) {
    	this.owner=owner;
        this.threshold = threshold;
        this.rate = rate;
    }

    public double getThreshold() {
        return this.threshold;
    }

    public double getRate() {
        return this.rate;
    }

    /**
     * The municipal Steuerfuss as a multiplier: the rate.
     */
    public double getIncomeRate() {
        return this.rate;
    }

    /**
     * The municipal index, in percent: the threshold.
     */
    public double getAssetRatePercent() {
        return this.threshold;
    }
}
