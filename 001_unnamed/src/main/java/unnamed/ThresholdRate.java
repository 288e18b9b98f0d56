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
}
