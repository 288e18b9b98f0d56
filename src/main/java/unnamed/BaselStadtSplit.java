/*
 * Builds the per-municipality split used for Basel-City: it reads the Vorausanteil percentage and
 * the state taxable wealth from the parameters, loads the tax rates for the tax year, and creates
 * one ReductionShare per municipality listed in the income and wealth split parameters. Each share
 * gets a rate: the state share for Basel-City itself, otherwise the municipal Steuerfuss minus the
 * state share. The constructor then runs distributeVorausanteil, which needs the list that
 * initialize has filled, so the two calls must stay in that order.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindeSplit;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IBSParameters;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/**
 * Helper class for Basel-City municipality split support.
 * <p/>
 */
public class BaselStadtSplit {
    /**
     * Shares are kept in insertion order: income-split entries first, then wealth-only entries.
     * distributeVorausanteil adds the whole Vorausanteil to index 0, so this order decides which
     * municipality receives it.
     */
    private List<ReductionShare> municipalities;
    private int baselStadtGemeindeId;
    /**
     * Stays 0.0 when the parameter is missing, which turns off distributeVorausanteil.
     */
    private double vorausanteil = 0.0; // vorausteil in percent
    /**
     * A value of 0.0 (parameter missing) also turns off distribution, and it prevents a division
     * by zero there.
     */
    private double taxableWealthState = 0.0;

    public BaselStadtSplit(final ITaxDataProvider provider, final IParameters parameters) {
        municipalities = new ArrayList<ReductionShare>();
        this.initialize(provider, parameters);
        this.distributeVorausanteil();
    }

    private void initialize(ITaxDataProvider provider, IParameters parameters) {
        AmountParameter amount = (AmountParameter) parameters.get(Gp.VorausanteilSitzgemeinde,
                AmountParameter.class);
        if (amount != null) {
            this.vorausanteil = amount.getValue();
        }

        amount = (AmountParameter) parameters.get(Gp.SteuerbaresVermoegenStaat, AmountParameter.class);
        if (amount != null) {
            this.taxableWealthState = amount.getValue();
        }

        // Any exception thrown while loading the rates or looking up a municipality is only
        // logged. Shares registered before the failure stay in the list, and baselStadtGemeindeId
        // stays 0 if it was not read yet.
        try {
            final ITaxRates rates = provider.getTaxData(parameters.getSteuerjahr());
            final Module module = Module.BS;

            final IBSParameters p = rates.getBSParameters();
            this.baselStadtGemeindeId = p.getBaselStadtVGemeindeId();
            // The state shares are rounded to two decimals before any subtraction below, so every
            // rate difference is built from rounded inputs.
            final double staatsEinkommensteuerTeil = Round.roundToScale(p.getStaatsEinkommessteuerTeil(), 2);
            final double staatsVermoegenssteuerTeil = Round.roundToScale(p.getStaatsVermoegenssteuerTeil(), 2);

            final IModuleData md = rates.getModuleData(module);

            // register municipalities for income share
            GemeindeSplitParameter gsParam = (GemeindeSplitParameter) parameters.get(Gp.VGemeindeSplitEinkommen,
                    GemeindeSplitParameter.class);
            if (gsParam != null) {
                for (IGemeindeSplit.ITeil teil : gsParam.getValue().getTeilen()) {
                    int gemeindeId = teil.getGemeindeId();
                    // Entries with an id of zero or less are ignored and never get a share.
                    if (gemeindeId > 0) {
                        // A municipality that appears in both the income and the wealth split
                        // reuses the same ReductionShare, so it ends up holding both rates and
                        // both shares.
                        ReductionShare share = this.findMunicipality(gemeindeId);
                        if (share == null) {
                            share = new ReductionShare(gemeindeId);
                            this.addMunicipality(share); // add new municipality
                        }
                        if (gemeindeId == this.baselStadtGemeindeId) {
                            // for municipality basel stadt the Einkommenssteuerfuss is the
                            // Staatsteuerfuss, as the Staatsteuerteil
                            // is already part of the Gemeindesteuerfuss
                            share.setIncomeRate(staatsEinkommensteuerTeil);
                        } else {
                            double steuerfuss = md.getVGemeinden().getVGemeinde(gemeindeId)
                                    .getSteuerfuss(SteuerfussTyp.Gemeinde_NP);
                            // The percent Steuerfuss becomes a factor and the state share is
                            // subtracted. For example, a Steuerfuss of 80 with a state share of
                            // 0.50 gives 0.80 - 0.50 = 0.30 as the income rate.
                            double stFussDiff = Round.roundToScale(0.01 * Round.roundToScale(steuerfuss, 2)
                                    - staatsEinkommensteuerTeil, 2);
                            share.setIncomeRate(stFussDiff);
                        }
                        share.setIncomeShare(teil.getTeil());
                    }
                }
            }

            // register municipalities for wealth share
            gsParam = (GemeindeSplitParameter) parameters.get(Gp.VGemeindeSplitVermoegen,
                    GemeindeSplitParameter.class);
            if (gsParam != null) {
                for (IGemeindeSplit.ITeil teil : gsParam.getValue().getTeilen()) {
                    int gemeindeId = teil.getGemeindeId();
                    if (gemeindeId > 0) {
                        ReductionShare share = this.findMunicipality(gemeindeId);
                        if (share == null) {
                            share = new ReductionShare(gemeindeId);
                            this.addMunicipality(share); // add new municipality
                        }
                        if (gemeindeId == this.baselStadtGemeindeId) {
                            // for municipality basel stadt the Vermoegenssteuerfuss is the
                            // Staatsteuerfuss, as
                            // the Staatsteuerteil is already part of the Gemeindesteuerfuss
                            share.setWealthRate(staatsVermoegenssteuerTeil);
                        } else {
                            double steuerfuss = md.getVGemeinden().getVGemeinde(gemeindeId)
                                    .getSteuerfuss(SteuerfussTyp.Vermoegen_Gemeinde_BS);
                            // The same conversion as for income, but it uses the
                            // Vermoegen_Gemeinde_BS Steuerfuss and the state wealth share.
                            double stFussDiff = Round.roundToScale(0.01 * Round.roundToScale(steuerfuss, 2)
                                    - staatsVermoegenssteuerTeil, 2);
                            share.setWealthRate(stFussDiff);
                        }
                        share.setWealthShare(teil.getTeil());
                    }
                }
            }
        } catch (Exception e) {
            BsTaxCalculator.logger.log(Level.SEVERE, "Unable to prepare BSInfo.", e);
        }
    }

    private void distributeVorausanteil() {
        // Redistribution runs only when all three hold: more than one municipality, a positive
        // Vorausanteil, and nonzero state taxable wealth.
        if (this.hasMultipleMunicipalities() && this.getVorausanteil() > 0.0 && this.taxableWealthState != 0.0) {
            // distribute the vorausanteil to the
            // municipalities
            final double vorausAnteil = this.taxableWealthState * this.getVorausanteil() / 100;
            final double gemeindeAnteil = this.taxableWealthState - vorausAnteil;

            for (int i = 0; i < this.municipalities.size(); i++) {
                ReductionShare s = this.municipalities.get(i);
                // The remaining wealth is split by each municipality's income share, not by the
                // wealth split parameter.
                double amount = gemeindeAnteil * s.getIncomeShare();
                // add vorausanteil to first municipality
                if (i == 0) {
                    amount += vorausAnteil;
                }
                // This overwrites the wealth share set in initialize with a fraction of the state
                // taxable wealth.
                s.setWealthShare(amount / this.taxableWealthState);
            }
        }
    }

    /**
     * Linear search by id. It returns null when no share has that id, which lets initialize create
     * a new one.
     */
    public ReductionShare findMunicipality(int gemeindeId) {
        for (ReductionShare s : this.municipalities) {
            if (s.getGemeindeId() == gemeindeId) {
                return s;
            }
        }
        return null;
    }

    public double getVorausanteil() {
        return this.vorausanteil;
    }

    public void addMunicipality(ReductionShare municipality) {
        this.municipalities.add(municipality);
    }

    public List<ReductionShare> getMunicipalities() {
        // Returns the internal list itself, so callers that change it also change this split.
        return this.municipalities;
    }

    public int getBaselStadtGemeindeId() {
        return this.baselStadtGemeindeId;
    }

    /**
     * True only with at least two registered shares.
     */
    public boolean hasMultipleMunicipalities() {
        return this.municipalities.size() > 1;
    }

    @Override
    public String toString() {
        return "vorausanteil: " + this.vorausanteil + "; gemeinden: " + this.municipalities.toString();
    }
}
