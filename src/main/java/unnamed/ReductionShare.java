package unnamed;

/**
 * Share and rate of one municipality in the Basel-City wealth tax relief: the income and wealth
 * shares of the municipal split and the municipal rates on top of the state part.
 */
public class ReductionShare {
    private final int gemeindeId;
    private double incomeRate;
    private double incomeShare;
    private double wealthRate;
    private double wealthShare;

    public ReductionShare(int gemeindeId) {
        this.gemeindeId = gemeindeId;
    }

    public int getGemeindeId() {
        return gemeindeId;
    }

    public void setIncomeRate(double incomeRate) {
        this.incomeRate = incomeRate;
    }

    public double getIncomeShare() {
        return incomeShare;
    }

    public void setIncomeShare(double incomeShare) {
        this.incomeShare = incomeShare;
    }

    public void setWealthRate(double wealthRate) {
        this.wealthRate = wealthRate;
    }

    public void setWealthShare(double wealthShare) {
        this.wealthShare = wealthShare;
    }

    /**
     * The municipality's share of the wealth.
     */
    public double getAnteil() {
        return wealthShare;
    }

    /**
     * The municipality's wealth tax rate.
     */
    public double getGemeindeSteuerSatz() {
        return wealthRate;
    }
}
