/*
 * Turns one household's tax data into calculation parameters for each canton, runs a full
 * calculation per canton, and writes the resulting taxes, rates and derived figures back into the
 * same data objects. The path is calculate, then createParameters with addFederalParameters and
 * addCantonalParameters, then runCalculation, then applyFederalTaxes for the first canton only and
 * applyCantonalTaxes for every canton. applyCantonalTaxes then fans out to the municipal, church,
 * school, side-tax, reduction, average-rate and progression writers. The instance shares a
 * warnings collection that is refreshed on each calculate call, a data provider handed to every
 * sub-calculator, and a progression switch. Steps read amounts that earlier steps rewrote, so
 * their order matters.
 */
package unnamed;

import com.beltavia.tax.components.impl.Kind;
import com.beltavia.tax.components.impl.Liegenschafft;
import com.beltavia.tax.components.impl.LiegenschafftListe;
import com.beltavia.tax.components.impl.Parameters;
import com.beltavia.tax.components.impl.PersoenlicheDaten;
import com.beltavia.tax.components.impl.QualBeteiligung;
import com.beltavia.tax.components.impl.Steuerpflichtige;
import com.beltavia.tax.components.impl.UnterstuetztePerson;
import com.beltavia.tax.components.impl.VGemeindeSplit;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.interfaces.BeteiligungsTyp;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Geschlecht;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindeSplit;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.IKind;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.IUnterstuetztePerson;
import com.beltavia.tax.components.interfaces.Konfession;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerbasisNatur;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.DateParameter;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.LiegenschaftenParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.components.parameters.QualBeteiligungenParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;
import com.beltavia.tax.data.TarifSplittingType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

public class TaxCalculator
{
    /**
     * Static logger used by findTaxDetail, toTarifType and toZivilstand to report unexpected
     * detail counts and values that cannot be translated; it is shared by all instances.
     */
    final static Logger  logger                 = Logger.getLogger(TaxCalculator.class.getName());

    /**
     * Read at the very end of applyCantonalTaxes: when false, the ProgressionRate amounts of each
     * canton are not written at all. Starts true and changes only through setProgressionEnabled.
     */
    private boolean      progressionEnabled     = true;

    /**
     * Handed to each TaxResults and to every sub-calculator built in this class (pension capital,
     * gambling, personal, fire, property and municipal rate), so all of them read from the same
     * source.
     */
    private final ITaxDataProvider taxDataProvider;

    /** The warnings of the last calculation, of all its cantons. */
    private final WarningsCollection warnings = new WarningsCollection();

    /**
     * Only stores the provider; nothing is calculated until calculate or runCalculation is called.
     */
    public TaxCalculator(ITaxDataProvider taxDataProvider)
    {
        this.taxDataProvider = taxDataProvider;
    }

    /**
     * Religion shares are stored once for the whole household, then each canton gets its own fresh
     * Parameters and TaxResults. Federal amounts are written from the first canton's results only;
     * the federal results of later cantons are ignored. With an empty canton list, only the
     * religion shares change and the warnings are left empty.
     */
    public void calculate(TaxCalcData taxCalcData)
    {
        // The four shares are written to taxCalcData before the canton loop begins; no share is
        // computed here for Religion.None.
        updateReligionShare(taxCalcData, Religion.EvangelicReformed);
        updateReligionShare(taxCalcData, Religion.RomanCatholic);
        updateReligionShare(taxCalcData, Religion.ChristianCatholic);
        updateReligionShare(taxCalcData, Religion.Israelic);

        // Without this clear, warnings from earlier calls would pile up, because each canton's
        // warnings are appended to the same collection below.
        warnings.clear();
        boolean firstCanton = true;
        for (final CantonTaxCalcData cantonData : taxCalcData.getCantons())
        {
            final Parameters parameters = createParameters(taxCalcData, cantonData);
            // The canton code string must match the name of a Module constant exactly, otherwise
            // Module.valueOf throws IllegalArgumentException and the loop stops before that
            // canton's amounts are written.
            parameters.setModuleAndYear(Module.valueOf(cantonData.getCanton()), taxCalcData.getYear());
            final TaxResults taxResults = runCalculation(parameters);
            warnings.add(taxResults.getWarnings());

            // The flag makes sure the federal amounts come from the first canton's results only,
            // since every canton calculation also yields federal figures.
            if (firstCanton)
            {
                applyFederalTaxes(taxCalcData.getFederalData(), taxResults);
                firstCanton = false;
            }

            // Runs after applyFederalTaxes for the first canton, so applyAverageRates inside it
            // sees federal taxable amounts that the negative-income spill may already have
            // adjusted.
            applyCantonalTaxes(cantonData, taxResults);
        }
    }

    /**
     * Returns the field itself, not a copy; the next call to calculate clears and refills it.
     */
    public WarningsCollection getWarnings()
    {
        return warnings;
    }

    /**
     * Builds a TaxResults from the given parameters and the shared provider and runs its calculate
     * before returning it. Callers may pass parameters they assembled themselves, without going
     * through createParameters.
     */
    public TaxResults runCalculation(IParameters parameters)
    {
        TaxResults taxResults = new TaxResults(parameters, this.taxDataProvider);
        taxResults.calculate();

        return taxResults;
    }

    /**
     * Copies the rate (getSatz) and the tax (getSteuerBetrag) of a detail into ta, and returns
     * that tax. ta may be null, in which case only the amount is returned. A null detail clears
     * both the Taxrate and the given kind and returns 0, so callers can pass the result of
     * findTaxDetail straight in.
     */
    protected double applyTaxAmount(TaxAmounts ta, TaxAmountKind taxResultKind, ISteuerKalkulationTeil steuerKalkulationTeil)
    {
        if (steuerKalkulationTeil != null)
        {
            if (ta != null)
            {
                ta.setAmount(TaxAmountKind.Taxrate, Double.valueOf(steuerKalkulationTeil.getSatz()));
                ta.setAmount(taxResultKind, Double.valueOf(steuerKalkulationTeil.getSteuerBetrag()));
            }

            return steuerKalkulationTeil.getSteuerBetrag();
        }
        else
        {
            if (ta != null)
            {
                ta.setAmount(TaxAmountKind.Taxrate, null);
                ta.setAmount(taxResultKind, null);
            }
            return 0;
        }
    }

    /**
     * Applies the taxrates of the given taxelements to the given taxamounts. If the steuerteile contains different
     * taxrates, it does not set the taxrate value.
     * 
     * @param ta
     * @param taxResultKind
     * @param steuerKalkulationTeile
     */
    protected void applyTaxRate(TaxAmounts ta, TaxAmountKind taxResultKind, List<ISteuerKalkulationTeil> steuerKalkulationTeile)
    {
        // Example: rates 0.1 and 0.1 store 0.1; rates 0.1 and 0.12 store null at the first
        // mismatch. An empty or null list also stores null. The comparison uses exact double
        // equality.
        if (steuerKalkulationTeile != null && steuerKalkulationTeile.size() > 0)
        {
            double taxRate = steuerKalkulationTeile.get(0).getSatz();
            for (int i = 1; i < steuerKalkulationTeile.size(); i++)
                if (taxRate != steuerKalkulationTeile.get(i).getSatz())
                {
                    ta.setAmount(taxResultKind, null);
                    return;
                }
            ta.setAmount(taxResultKind, Double.valueOf(taxRate));
        }
        else
        {
            ta.setAmount(taxResultKind, null);
        }
    }

    /**
     * Unlike applyTaxAmount, this writes the detail's getSteuerBetrag into the given kind and
     * leaves Taxrate alone. ta must not be null. A null detail clears that kind and returns 0.
     */
    protected double applyBasisAmount(TaxAmounts ta, TaxAmountKind taxResultKind, ISteuerKalkulationTeil steuerKalkulationTeil)
    {
        if (steuerKalkulationTeil != null)
        {
            ta.setAmount(taxResultKind, Double.valueOf(steuerKalkulationTeil.getSteuerBetrag()));
            return steuerKalkulationTeil.getSteuerBetrag();
        }
        else
        {
            ta.setAmount(taxResultKind, null);
            return 0;
        }
    }

    /**
     * Stores and returns getTotalSteuerBetrag of the whole calculation. When taxResult is null it
     * clears the kind and returns null, so DoubleSums can tell "no result" apart from 0.
     */
    protected Double applyTotalTax(TaxAmounts ta, TaxAmountKind taxResultKind, IMethodResult<ISteuerKalkulation> taxResult)
    {
        if (taxResult != null)
        {
            ta.setAmount(taxResultKind, Double.valueOf(taxResult.getResult().getTotalSteuerBetrag()));
            return new Double(taxResult.getResult().getTotalSteuerBetrag());
        }
        else
        {
            ta.setAmount(taxResultKind, null);
            return null;
        }
    }

    /**
     * Writes the cantonal income and asset rows for one canton. VS takes a special path that only
     * moves participation deductions and the negative-income spill. Other cantons copy state tax
     * details and work out the qualified-participation share of the tax when the module gives
     * none. Afterwards the method writes the cantonal totals and the tariff type, then calls the
     * side-tax, municipal, reduction, average and progression writers in a fixed order that later
     * steps rely on.
     */
    private void applyCantonalTaxes(CantonTaxCalcData cantonData, TaxResults taxResults)
    {
        TaxAmounts incomeRegular = cantonData.getAmounts(TaxPart.IncomeRegular);
        TaxAmounts incomeQualPrivate = cantonData.getAmounts(TaxPart.IncomeQualifiedPrivate);
        TaxAmounts incomeQualBusiness = cantonData.getAmounts(TaxPart.IncomeQualifiedBusiness);
        TaxAmounts incomeRateDetermining = cantonData.getAmounts(TaxPart.IncomeRateDetermining);
        TaxAmounts assetRegular = cantonData.getAmounts(TaxPart.AssetRegular);
        TaxAmounts assetQualPrivate = cantonData.getAmounts(TaxPart.AssetQualifiedPrivate);
        TaxAmounts assetQualBusiness = cantonData.getAmounts(TaxPart.AssetQualifiedBusiness);
        TaxAmounts assetRateDetermining = cantonData.getAmounts(TaxPart.AssetRateDetermining);
        TaxAmounts kinderReduktion = cantonData.getAmounts(TaxPart.SimpleIncomeTaxReductionChildren);
        TaxAmounts lotterie = cantonData.getAmounts(TaxPart.IncomeLottery);

        // For VS only the participation deductions are moved here, and only when the whole
        // calculation succeeded. Income and asset tax rows are not written in this branch.
        if ("VS".equals(cantonData.getCanton()) && taxResults.isSucceeded())
        {
            List<ISteuerKalkulationTeil> einkommenBeteiligungen =
                taxResults.getStateIncomeTax().getResult()
                    .getKalkulationDetails(Cpid.BeteiligungReduktionSteuerbaresEinkommen);
            // Exactly two details are expected: index 0 for private and index 1 for business
            // participations. Any other count clears the three NotTaxableLocal amounts.
            if (einkommenBeteiligungen != null && einkommenBeteiligungen.size() == 2)
            {
                // The module reports each deduction as a basis amount, which is stored with
                // reversed sign. The rate-determining row gets -(private + business); for example,
                // 4000 and 6000 give -10000.
                incomeQualPrivate.setAmount(TaxAmountKind.NotTaxableLocal, -1
                    * einkommenBeteiligungen.get(0).getBasisBetrag());
                incomeQualBusiness.setAmount(TaxAmountKind.NotTaxableLocal, -1
                    * einkommenBeteiligungen.get(1).getBasisBetrag());
                incomeRateDetermining.setAmount(TaxAmountKind.NotTaxableLocal, -1
                    * einkommenBeteiligungen.get(0).getBasisBetrag() - einkommenBeteiligungen.get(1).getBasisBetrag());

                // When regular taxable income is negative, the loss is offset against the positive
                // qualified income. Private is offset first, then business, and each is brought
                // down at most to zero. Example: regular -3000, private 2000, business 5000 gives
                // a private offset of -2000 (capped), leaving -1000, so business TaxableLocal
                // drops by 1000.
                if (incomeRegular.getAmountValue(TaxAmountKind.TaxableLocal) < 0)
                {
                    double leftOver = incomeRegular.getAmountValue(TaxAmountKind.TaxableLocal);
                    Double incomeQualPrivatePrevTaxable = incomeQualPrivate.getTaxable();
                    if (incomeQualPrivatePrevTaxable != null && incomeQualPrivatePrevTaxable > 0)
                    {
                        double offset = leftOver;
                        // This cap keeps the qualified amount from going below zero; any remaining
                        // loss moves on to the business row.
                        if (incomeQualPrivatePrevTaxable + offset < 0)
                        {
                            offset = -incomeQualPrivatePrevTaxable;
                        }
                        incomeQualPrivate.setAmount(TaxAmountKind.TaxableLocal,
                            incomeQualPrivate.getAmountValue(TaxAmountKind.TaxableLocal) + offset);
                        leftOver -= offset;
                    }
                    Double incomeQualBusinessPrevTaxable = incomeQualBusiness.getTaxable();
                    if (incomeQualBusinessPrevTaxable != null && incomeQualBusinessPrevTaxable > 0)
                    {
                        double offset = leftOver;
                        if (incomeQualBusinessPrevTaxable + offset < 0)
                        {
                            offset = -incomeQualBusinessPrevTaxable;
                        }
                        incomeQualBusiness.setAmount(TaxAmountKind.TaxableLocal,
                            incomeQualBusiness.getAmountValue(TaxAmountKind.TaxableLocal)
                                + offset);
                        leftOver -= offset;
                    }
                }
            }
            else
            {
                incomeQualPrivate.setAmount(TaxAmountKind.NotTaxableLocal, null);
                incomeQualBusiness.setAmount(TaxAmountKind.NotTaxableLocal, null);
                incomeRateDetermining.setAmount(TaxAmountKind.NotTaxableLocal, null);
            }

            // Asset participations follow the same two-entry rule as income, private first and
            // business second, with the deduction stored negated.
            List<ISteuerKalkulationTeil> vermoegenBeteiligungen =
                taxResults.getStateAssetTax().getResult()
                    .getKalkulationDetails(Cpid.BeteiligungReduktionSteuerbarerVermoegen);
            if (vermoegenBeteiligungen != null && vermoegenBeteiligungen.size() == 2)
            {
                assetQualPrivate.setAmount(TaxAmountKind.NotTaxableLocal, -1
                    * vermoegenBeteiligungen.get(0).getBasisBetrag());
                assetQualBusiness.setAmount(TaxAmountKind.NotTaxableLocal, -1
                    * vermoegenBeteiligungen.get(1).getBasisBetrag());
                // For NE the rate-determining asset row keeps no deduction, so its rate base is
                // not reduced by participations.
                if ("NE".equalsIgnoreCase(cantonData.getCanton()))
                    assetRateDetermining.setAmount(TaxAmountKind.NotTaxableLocal, null); // dont remove beteiligungsabzug
                else
                    assetRateDetermining.setAmount(TaxAmountKind.NotTaxableLocal, -1
                        * vermoegenBeteiligungen.get(0).getBasisBetrag() - vermoegenBeteiligungen.get(1).getBasisBetrag());
            }
            else
            {
                assetQualPrivate.setAmount(TaxAmountKind.NotTaxableLocal, null);
                assetQualBusiness.setAmount(TaxAmountKind.NotTaxableLocal, null);
                assetRateDetermining.setAmount(TaxAmountKind.NotTaxableLocal, null);
            }
        }
        else
        {
            // The non-VS path depends only on the cantonal part of the calculation succeeding, not
            // on the whole TaxResults.
            if (taxResults.isCantonalSucceeded())
            {
                IMethodResult<ISteuerKalkulation> stdCantCalc = taxResults.getCantonalTax();
                // The rounding is used only by the fallback below, which computes the qualified
                // shares when the module gives no reduction details.
                TaxRounding rounding = taxResults.getRounding(TaxLevel.Cantonal);

                // NW: income tax relief goes to the wealth income, the taxable income comes from the state income tax
                if ("NW".equalsIgnoreCase(cantonData.getCanton()))
                {
                    // For NW, the relief detail fills the IncomeWealth tax row. Then the regular
                    // taxable income is replaced by the basis of the net state income tax detail.
                    ISteuerKalkulationTeil steuerKalkulationTeil = findTaxDetail(stdCantCalc, Cpid.StaatsEinkommenssteuerErlechterung);
                    if (steuerKalkulationTeil != null)
                    {
                        applyTaxAmount(cantonData.getAmounts(TaxPart.IncomeWealth), TaxAmountKind.Tax, steuerKalkulationTeil);

                        ISteuerKalkulationTeil netto = findTaxDetail(stdCantCalc, Cpid.StaatsEinkommenssteuer);
                        if (netto != null)
                        {
                            // This overwrite changes what the negative-income check and
                            // applyAverageRates read later.
                            incomeRegular.setAmount(TaxAmountKind.TaxableLocal, new Double(netto.getBasisBetrag()));
                        }
                    }
                }

                // Income data
                ISteuerKalkulationTeil steuerKalkulationTeil = findTaxDetail(stdCantCalc, Cpid.StaatsEinkommenssteuer);
                // Regular income gets the state income tax rate and amount. Both qualified rows
                // inherit the same rate, which the fallback below multiplies by their taxable
                // amounts.
                applyTaxAmount(incomeRegular, TaxAmountKind.Tax, steuerKalkulationTeil);
                if (steuerKalkulationTeil != null)
                {
                    incomeQualPrivate.setAmount(TaxAmountKind.Taxrate, steuerKalkulationTeil.getSatz());
                    incomeQualBusiness.setAmount(TaxAmountKind.Taxrate, steuerKalkulationTeil.getSatz());
                }

                List<ISteuerKalkulationTeil> einkommenBeteiligungen =
                    stdCantCalc.getResult()
                        .getKalkulationDetails(Cpid.BeteiligungReduktionSteuerbaresEinkommen);
                // Same participation handling as in the VS branch: two entries are expected, the
                // basis amounts are stored negated, and any other count clears the rows.
                if (einkommenBeteiligungen != null && einkommenBeteiligungen.size() == 2)
                {
                    incomeQualPrivate.setAmount(TaxAmountKind.NotTaxableLocal, -1
                        * einkommenBeteiligungen.get(0).getBasisBetrag());
                    incomeQualBusiness.setAmount(TaxAmountKind.NotTaxableLocal, -1
                        * einkommenBeteiligungen.get(1).getBasisBetrag());
                    incomeRateDetermining.setAmount(TaxAmountKind.NotTaxableLocal, -1
                        * einkommenBeteiligungen.get(0).getBasisBetrag() - einkommenBeteiligungen.get(1).getBasisBetrag());

                    // Offsets a negative regular income against the qualified rows in the same way
                    // as the VS branch: private first, then business, each down to zero at most.
                    if (incomeRegular.getAmountValue(TaxAmountKind.TaxableLocal) < 0)
                    {
                        // handle net income negative
                        double leftOver = incomeRegular.getAmountValue(TaxAmountKind.TaxableLocal);
                        Double incomeQualPrivatePrevTaxable = incomeQualPrivate.getTaxable();
                        if (incomeQualPrivatePrevTaxable != null && incomeQualPrivatePrevTaxable > 0)
                        {
                            double offset = leftOver;
                            if (incomeQualPrivatePrevTaxable + offset < 0)
                            {
                                offset = -incomeQualPrivatePrevTaxable;
                            }
                            incomeQualPrivate.setAmount(TaxAmountKind.TaxableLocal,
                                incomeQualPrivate.getAmountValue(TaxAmountKind.TaxableLocal) + offset);
                            leftOver -= offset;
                        }
                        Double incomeQualBusinessPrevTaxable = incomeQualBusiness.getTaxable();
                        if (incomeQualBusinessPrevTaxable != null && incomeQualBusinessPrevTaxable > 0)
                        {
                            double offset = leftOver;
                            if (incomeQualBusinessPrevTaxable + offset < 0)
                            {
                                offset = -incomeQualBusinessPrevTaxable;
                            }
                            incomeQualBusiness.setAmount(TaxAmountKind.TaxableLocal,
                                incomeQualBusiness.getAmountValue(TaxAmountKind.TaxableLocal)
                                    + offset);
                            leftOver -= offset;
                        }
                    }
                }
                else
                {
                    incomeQualPrivate.setAmount(TaxAmountKind.NotTaxableLocal, null);
                    incomeQualBusiness.setAmount(TaxAmountKind.NotTaxableLocal, null);
                    incomeRateDetermining.setAmount(TaxAmountKind.NotTaxableLocal, null);
                }

                List<ISteuerKalkulationTeil> introkereinkommenReduktionDetails =
                    stdCantCalc.getResult()
                        .getKalkulationDetails(Cpid.StaatsEinkommenssteueraufQualifizierteBeteiligung);
                // When the module supplies a reduction, its basis, rate and tax replace the
                // qualified rows as a whole, including the taxable amount adjusted above.
                if (introkereinkommenReduktionDetails != null && introkereinkommenReduktionDetails.size() == 2)  // private + business
                {
                    incomeQualPrivate.setAmount(TaxAmountKind.TaxableLocal, introkereinkommenReduktionDetails.get(0)
                        .getBasisBetrag());
                    incomeQualPrivate.setAmount(TaxAmountKind.Taxrate, introkereinkommenReduktionDetails.get(0)
                        .getSatz());
                    incomeQualPrivate.setAmount(TaxAmountKind.Tax, introkereinkommenReduktionDetails.get(0)
                        .getSteuerBetrag());

                    incomeQualBusiness.setAmount(TaxAmountKind.TaxableLocal, introkereinkommenReduktionDetails.get(1)
                        .getBasisBetrag());
                    incomeQualBusiness.setAmount(TaxAmountKind.Taxrate, introkereinkommenReduktionDetails.get(1)
                        .getSatz());
                    incomeQualBusiness.setAmount(TaxAmountKind.Tax, introkereinkommenReduktionDetails.get(1)
                        .getSteuerBetrag());
                }
                else
                // without a reduction from the module it is calculated here
                {
                    // Fallback: each qualified share is taxable times rate, rounded, then capped
                    // by the regular tax still left. Example: regular tax 1000, private 20000 at
                    // 0.03 gives 600, and business 20000 at 0.03 gives 600, capped to 400. The sum
                    // of 1000 is taken from regular, which ends at 0.
                    double leftOver = Math.max(incomeRegular.getAmountValue(TaxAmountKind.Tax), 0);
                    double sum = 0;

                    Double privateTaxable = incomeQualPrivate.getTaxable();
                    if (privateTaxable != null)
                    {
                        double privateTax = rounding.roundIncomeTax(privateTaxable * incomeQualPrivate.getAmountValue(TaxAmountKind.Taxrate));
                        if (privateTax > leftOver)
                            privateTax = leftOver;
                        incomeQualPrivate.setAmount(TaxAmountKind.Tax, privateTax);
                        sum += privateTax;
                        leftOver -= privateTax;
                    }

                    Double businessTaxable = incomeQualBusiness.getTaxable();
                    if (businessTaxable != null)
                    {
                        double businessTax = rounding.roundIncomeTax(businessTaxable * incomeQualBusiness.getAmountValue(TaxAmountKind.Taxrate));
                        if (businessTax > leftOver)
                            businessTax = leftOver;
                        incomeQualBusiness.setAmount(TaxAmountKind.Tax, businessTax);
                        sum += businessTax;
                        leftOver -= businessTax;
                    }

                    // The sum is subtracted only when the regular tax is positive. A zero or
                    // negative regular tax stays as it is, and in that case leftOver was 0, so
                    // both shares were capped to 0.
                    if (incomeRegular.getAmountValue(TaxAmountKind.Tax) > 0)
                        incomeRegular.setAmount(TaxAmountKind.Tax, incomeRegular.getAmountValue(TaxAmountKind.Tax) - sum);
                }

                // children reduction
                steuerKalkulationTeil = findTaxDetail(stdCantCalc, Cpid.StaatsEinkommenssteuerKinderAbzug);

                // A missing children-deduction detail clears the row's rate and tax through
                // applyTaxAmount.
                applyTaxAmount(kinderReduktion, TaxAmountKind.Tax, steuerKalkulationTeil);

                // Lotterie data
                ISteuerKalkulationTeil lotteryTax = findTaxDetail(stdCantCalc, Cpid.StaatsEinkommenssteuerAufLotterieGewinn);
                // The lottery row is filled from the lottery part of the state income tax,
                // separate from the TaxLottery row that applyLotteryTax fills.
                applyTaxAmount(lotterie, TaxAmountKind.Tax, lotteryTax);

                // minimal Tax
                if ("FR".equalsIgnoreCase(cantonData.getCanton()))
                {
                    // For FR a minimal-tax detail, when present, replaces the regular income rate
                    // and tax written earlier. The qualified shares computed above are not
                    // recomputed.
                    ISteuerKalkulationTeil minimalTaxteil = findTaxDetail(stdCantCalc, Cpid.MinimalStaatsEinkommenssteuer);
                    if (minimalTaxteil != null)
                        applyTaxAmount(incomeRegular, TaxAmountKind.Tax, minimalTaxteil);
                }

                // Vermoegen data
                ISteuerKalkulationTeil vermoegensSteuerKalkulationTeil =
                    findTaxDetail(stdCantCalc, Cpid.StaatsVermoegenssteuer);
                // The asset rate is copied to both qualified asset rows as the base for the
                // fallback below.
                applyTaxAmount(assetRegular, TaxAmountKind.Tax, vermoegensSteuerKalkulationTeil);
                if (vermoegensSteuerKalkulationTeil != null)
                {
                    assetQualPrivate.setAmount(TaxAmountKind.Taxrate, vermoegensSteuerKalkulationTeil.getSatz());
                    assetQualBusiness.setAmount(TaxAmountKind.Taxrate, vermoegensSteuerKalkulationTeil.getSatz());
                }

                List<ISteuerKalkulationTeil> vermoegenBeteiligungen =
                    stdCantCalc.getResult()
                        .getKalkulationDetails(Cpid.BeteiligungReduktionSteuerbarerVermoegen);
                if (vermoegenBeteiligungen != null && vermoegenBeteiligungen.size() == 2)
                {
                    assetQualPrivate.setAmount(TaxAmountKind.NotTaxableLocal, -1
                        * vermoegenBeteiligungen.get(0).getBasisBetrag());
                    assetQualBusiness.setAmount(TaxAmountKind.NotTaxableLocal, -1
                        * vermoegenBeteiligungen.get(1).getBasisBetrag());

                    // As in the VS branch, NE keeps the participation deduction out of the
                    // rate-determining asset row.
                    if ("NE".equalsIgnoreCase(cantonData.getCanton()))
                    {
                        assetRateDetermining.setAmount(TaxAmountKind.NotTaxableLocal, null);
                    }
                    else
                        assetRateDetermining.setAmount(TaxAmountKind.NotTaxableLocal, -1
                            * vermoegenBeteiligungen.get(0).getBasisBetrag() - vermoegenBeteiligungen.get(1).getBasisBetrag());
                }
                else
                {
                    assetQualPrivate.setAmount(TaxAmountKind.NotTaxableLocal, null);
                    assetQualBusiness.setAmount(TaxAmountKind.NotTaxableLocal, null);
                    assetRateDetermining.setAmount(TaxAmountKind.NotTaxableLocal, null);
                }

                List<ISteuerKalkulationTeil> vermoegenReduktionDetails =
                    stdCantCalc.getResult()
                        .getKalkulationDetails(Cpid.StaatsVermoegenssteueraufQualifizierteBeteiligung);
                // Unlike income, the module reduction sets only rate and tax on the asset rows;
                // TaxableLocal stays as it was.
                if (vermoegenReduktionDetails != null && vermoegenReduktionDetails.size() == 2)
                {
                    assetQualPrivate.setAmount(TaxAmountKind.Taxrate, vermoegenReduktionDetails.get(0)
                        .getSatz());
                    assetQualPrivate.setAmount(TaxAmountKind.Tax, vermoegenReduktionDetails.get(0)
                        .getSteuerBetrag());

                    assetQualBusiness.setAmount(TaxAmountKind.Taxrate, vermoegenReduktionDetails.get(1)
                        .getSatz());
                    assetQualBusiness.setAmount(TaxAmountKind.Tax, vermoegenReduktionDetails.get(1)
                        .getSteuerBetrag());
                }
                else
                // without a reduction from the module it is calculated here
                {
                    // The asset fallback has no cap: the shares are not limited by the regular
                    // asset tax, and the regular tax is reduced only when it is positive.
                    double sum = 0;

                    Double privateTaxable = assetQualPrivate.getTaxable();
                    if (privateTaxable != null)
                    {
                        double privateTax = rounding.roundAssetTax(privateTaxable
                            * assetQualPrivate.getAmountValue(TaxAmountKind.Taxrate));
                        assetQualPrivate.setAmount(TaxAmountKind.Tax, privateTax);
                        sum += privateTax;
                    }

                    Double businessTaxable = assetQualBusiness.getTaxable();
                    if (businessTaxable != null)
                    {
                        double businessTax = rounding.roundAssetTax(businessTaxable
                            * assetQualBusiness.getAmountValue(TaxAmountKind.Taxrate));
                        assetQualBusiness.setAmount(TaxAmountKind.Tax, businessTax);
                        sum += businessTax;
                    }

                    if (assetRegular.getAmountValue(TaxAmountKind.Tax) > 0)
                        assetRegular.setAmount(TaxAmountKind.Tax, assetRegular.getAmountValue(TaxAmountKind.Tax)
                            - sum);
                }
            }
            else
            {
                // When the cantonal calculation failed, every tax and rate written by this path is
                // cleared, so no figures from an earlier run remain.
                incomeRegular.setAmount(TaxAmountKind.Tax, null);
                incomeRegular.setAmount(TaxAmountKind.Taxrate, null);
                incomeQualPrivate.setAmount(TaxAmountKind.NotTaxableLocal, null);
                incomeQualBusiness.setAmount(TaxAmountKind.NotTaxableLocal, null);
                incomeRateDetermining.setAmount(TaxAmountKind.NotTaxableLocal, null);
                incomeQualPrivate.setAmount(TaxAmountKind.Tax, null);
                incomeQualPrivate.setAmount(TaxAmountKind.Taxrate, null);
                incomeQualBusiness.setAmount(TaxAmountKind.Tax, null);
                incomeQualBusiness.setAmount(TaxAmountKind.Taxrate, null);

                kinderReduktion.setAmount(TaxAmountKind.Tax, null);
                kinderReduktion.setAmount(TaxAmountKind.Taxrate, null);

                assetRegular.setAmount(TaxAmountKind.Tax, null);
                assetRegular.setAmount(TaxAmountKind.Taxrate, null);
                assetQualPrivate.setAmount(TaxAmountKind.Tax, null);
                assetQualPrivate.setAmount(TaxAmountKind.Taxrate, null);
                assetQualBusiness.setAmount(TaxAmountKind.Tax, null);
                assetQualBusiness.setAmount(TaxAmountKind.Taxrate, null);
            }
        }

        // Totals are written whenever the whole calculation succeeded, including for VS, whose
        // detail rows were not filled above.
        TaxAmounts taxCantonal = cantonData.getAmounts(TaxPart.TaxCantonal);
        TaxAmounts reductionChildren = cantonData.getAmounts(TaxPart.IncomeTaxReductionChildren);

        // Cantonal total
        if (taxResults.isSucceeded())
        {
            IMethodResult<ISteuerKalkulation> staatssteuer = null;

            staatssteuer = taxResults.getStateIncomeTax();
            // The income total is the state income tax's getTotalSteuerBetrag, or null when that
            // result is missing.
            Double staatssteuerTotal = applyTotalTax(taxCantonal, TaxAmountKind.IncomeTax, staatssteuer);
            // Kinderabzug
            if ("NE".equals(cantonData.getCanton()) || "VS".equals(cantonData.getCanton()))
            {
                // For NE and VS the children deduction sits outside the state total. Its amount is
                // written to both the Tax and IncomeTax kinds of the reduction row and folded into
                // the income total.
                ISteuerKalkulationTeil steuerKalkulationTeil =
                    findTaxDetail(staatssteuer, Cpid.StaatsEinkommenssteuerKinderAbzug);
                double kinderAbzugSteuer = applyBasisAmount(reductionChildren, TaxAmountKind.Tax, steuerKalkulationTeil);
                applyBasisAmount(reductionChildren, TaxAmountKind.IncomeTax, steuerKalkulationTeil);

                // A zero deduction leaves the total untouched; any other value is combined through
                // DoubleSums.combine and stored again.
                if (kinderAbzugSteuer != 0)
                {
                    staatssteuerTotal = DoubleSums.combine(staatssteuerTotal, kinderAbzugSteuer);
                    taxCantonal.setAmount(TaxAmountKind.IncomeTax, staatssteuerTotal);
                }
            }

            IMethodResult<ISteuerKalkulation> vermoegensSteuer = taxResults.getStateAssetTax();
            Double vermoegenssteuerTotal = applyTotalTax(taxCantonal, TaxAmountKind.AssetTax, vermoegensSteuer);
            // The cantonal Tax is income total plus asset total through DoubleSums.sum, which
            // receives nulls when parts are missing.
            taxCantonal.setAmount(TaxAmountKind.Tax,
                DoubleSums.sum(staatssteuerTotal, vermoegenssteuerTotal));

            // BS takes the rate from the state income tax details; other cantons take it from the
            // rate income tax. applyTaxRate stores it only when all details share one rate.
            IMethodResult<ISteuerKalkulation> result2 = "BS".equals(cantonData.getCanton())
                ? taxResults.getStateIncomeTax()
                : taxResults.getRateIncomeTax();
            applyTaxRate(taxCantonal, TaxAmountKind.Taxrate, result2.getResult().getKalkulationDetails(Cpid.StaatsEinkommenssteuer));

            if (!"BS".equals(cantonData.getCanton()))
            {
                // outside BS the cantonal tax rate replaces the rate from the details
                Double taxRate = taxResults.getCantonalTaxRate();
                // Outside BS a non-null cantonal tax rate replaces whatever applyTaxRate stored; a
                // null rate keeps it.
                if (taxRate != null)
                    taxCantonal.setAmount(TaxAmountKind.Taxrate, taxRate.doubleValue());
            }
        }
        else
        {
            // On failure both total rows are cleared, so neither shows figures from an earlier
            // run.
            taxCantonal.setAmount(TaxAmountKind.Taxrate, null);
            taxCantonal.setAmount(TaxAmountKind.IncomeTax, null);
            taxCantonal.setAmount(TaxAmountKind.AssetTax, null);
            taxCantonal.setAmount(TaxAmountKind.Tax, null);

            reductionChildren.setAmount(TaxAmountKind.IncomeTax, null);
            reductionChildren.setAmount(TaxAmountKind.Tax, null);
        }

        if (taxResults.hasTariff())
        {
            // The tariff type combines the tariff with the splitting type. toTarifType returns
            // null for unknown tariffs, which also clears the type.
            cantonData.setTariffType(toTarifType(taxResults.getTariff().getResult(), taxResults.getTarifSplittingType()));
        }
        else
            cantonData.setTariffType((TariffType) null);

        // The pension capital, lottery, personal, fire and property writers each run their own
        // calculator on the same parameters, independent of whether TaxResults succeeded.
        applyPensionCapitalTax(cantonData, taxResults.getParameters());

        applyLotteryTax(cantonData, taxResults.getParameters());

        applyPersonalTax(cantonData, taxResults.getParameters());

        applyFireserviceTax(cantonData, taxResults.getParameters());

        applyPropertyTax(cantonData, taxResults.getParameters());

        // Municipal and church amounts are written before applyAverageRates, and the tax reduction
        // is written before it as well.
        applyMunicipalTaxes(cantonData, taxResults);

        applyTaxReduction(cantonData, taxResults);

        applyAverageRates(cantonData, taxResults);

        // The progression rates are the last step and depend only on taxResults, not on the
        // amounts written above.
        if (this.progressionEnabled)
            applyProgressionRates(cantonData, taxResults);
    }

    /**
     * A new ProgressionCalculator is built on the finished results each time, and its income and
     * asset rates are stored on the ProgressionRate row.
     */
    protected void applyProgressionRates(CantonTaxCalcData cantonData, TaxResults taxResults)
    {
        TaxAmounts taProgress = cantonData.getAmounts(TaxPart.ProgressionRate);
        ProgressionCalculator progressionCalculator = new ProgressionCalculator(taxResults);
        taProgress.setAmount(TaxAmountKind.IncomeRate, progressionCalculator.getIncomeRate());
        taProgress.setAmount(TaxAmountKind.AssetRate, progressionCalculator.getAssetRate());
    }

    /**
     * Runs a separate pension capital calculation and copies the tax and rate of its state tax
     * detail. On failure both are cleared; a missing detail also clears them through
     * applyTaxAmount.
     */
    protected void applyPensionCapitalTax(CantonTaxCalcData cantonData, IParameters parameters)
    {
        PensionCapitalCalculator pensionCapitalCalculator = new PensionCapitalCalculator(this.taxDataProvider);
        IMethodResult<ISteuerKalkulation> result = pensionCapitalCalculator.calculate(parameters);

        TaxAmounts taResult = cantonData.getAmounts(TaxPart.IncomePensionCapital);
        if (result.isSucceeded())
        {
            ISteuerKalkulationTeil steuerKalkulationTeil = findTaxDetail(result, Cpid.Staatssteuer);
            applyTaxAmount(taResult, TaxAmountKind.Tax, steuerKalkulationTeil);
        }
        else
        {
            taResult.setAmount(TaxAmountKind.Tax, null);
            taResult.setAmount(TaxAmountKind.Taxrate, null);
        }
    }

    /**
     * Same pattern as applyPensionCapitalTax, using the gambling calculator and its
     * Spielgewinnsteuer detail for the TaxLottery row.
     */
    protected void applyLotteryTax(CantonTaxCalcData cantonData, IParameters parameters)
    {
        GamblingTaxCalculator gamblingTaxCalculator = new GamblingTaxCalculator(this.taxDataProvider);
        IMethodResult<ISteuerKalkulation> result = gamblingTaxCalculator.calculate(parameters);

        TaxAmounts taResult = cantonData.getAmounts(TaxPart.TaxLottery);
        if (result.isSucceeded())
        {
            ISteuerKalkulationTeil steuerKalkulationTeil = findTaxDetail(result, Cpid.Spielgewinnsteuer);
            applyTaxAmount(taResult, TaxAmountKind.Tax, steuerKalkulationTeil);
        }
        else
        {
            taResult.setAmount(TaxAmountKind.Tax, null);
            taResult.setAmount(TaxAmountKind.Taxrate, null);
        }
    }

    /**
     * Same pattern, using the personal tax calculator and its Personalsteuer detail for the
     * TaxPersonal row.
     */
    protected void applyPersonalTax(CantonTaxCalcData cantonData, IParameters parameters)
    {
        PersonalTaxCalculator calculator = new PersonalTaxCalculator(this.taxDataProvider);
        IMethodResult<ISteuerKalkulation> result = calculator.calculate(parameters);

        TaxAmounts taResult = cantonData.getAmounts(TaxPart.TaxPersonal);
        if (result.isSucceeded())
        {
            ISteuerKalkulationTeil steuerKalkulationTeil = findTaxDetail(result, Cpid.Personalsteuer);
            applyTaxAmount(taResult, TaxAmountKind.Tax, steuerKalkulationTeil);
        }
        else
        {
            taResult.setAmount(TaxAmountKind.Tax, null);
            taResult.setAmount(TaxAmountKind.Taxrate, null);
        }
    }

    /**
     * Same pattern, using the fire service calculator and its Feuerwehr detail for the
     * TaxFireservice row.
     */
    protected void applyFireserviceTax(CantonTaxCalcData cantonData, IParameters parameters)
    {
        FireTaxCalculator calculator = new FireTaxCalculator(this.taxDataProvider);
        IMethodResult<ISteuerKalkulation> result = calculator.calculate(parameters);

        TaxAmounts taResult = cantonData.getAmounts(TaxPart.TaxFireservice);
        if (result.isSucceeded())
        {
            ISteuerKalkulationTeil steuerKalkulationTeil = findTaxDetail(result, Cpid.Feuerwehr);
            applyTaxAmount(taResult, TaxAmountKind.Tax, steuerKalkulationTeil);
        }
        else
        {
            taResult.setAmount(TaxAmountKind.Tax, null);
            taResult.setAmount(TaxAmountKind.Taxrate, null);
        }
    }

    /**
     * Only GE and TI run a property tax calculation; in other cantons the TaxProperty row is not
     * touched. applyBasisAmount writes only the tax, so on success the Taxrate is left as it was.
     */
    protected void applyPropertyTax(CantonTaxCalcData cantonData, IParameters parameters)
    {
        if ("GE".equals(cantonData.getCanton()))
        {
            TaxAmounts taResult = cantonData.getAmounts(TaxPart.TaxProperty);

            PropertyTaxCalculator propertyTaxCalculator = new PropertyTaxCalculator(this.taxDataProvider);
            IMethodResult<ISteuerKalkulation> result = propertyTaxCalculator.calculate(parameters);

            if (result.isSucceeded())
            {
                ISteuerKalkulationTeil steuerKalkulationTeil = findTaxDetail(result, Cpid.Liegenschaftssteuer);
                applyBasisAmount(taResult, TaxAmountKind.Tax, steuerKalkulationTeil);
            }
            else
            {
                taResult.setAmount(TaxAmountKind.Tax, null);
                taResult.setAmount(TaxAmountKind.Taxrate, null);
            }
        }

        if ("TI".equals(cantonData.getCanton()))
        {
            TaxAmounts taResult = cantonData.getAmounts(TaxPart.TaxProperty);

            PropertyTaxCalculator propertyTaxCalculator = new PropertyTaxCalculator(this.taxDataProvider);
            IMethodResult<ISteuerKalkulation> result = propertyTaxCalculator.calculate(parameters);

            if (result.isSucceeded())
            {
                ISteuerKalkulationTeil steuerKalkulationTeil = findTaxDetail(result, Cpid.Liegenschaftssteuer);
                applyBasisAmount(taResult, TaxAmountKind.Tax, steuerKalkulationTeil);
            }
            else
            {
                taResult.setAmount(TaxAmountKind.Tax, null);
                taResult.setAmount(TaxAmountKind.Taxrate, null);
            }
        }
    }

    /**
     * Income and asset deductions are stored separately, and Tax holds the sum of all three,
     * including the total-tax deduction that has no row of its own. DoubleSums.sum is given null
     * for any deduction that is not found.
     */
    protected void applyTaxReduction(CantonTaxCalcData cantonData, TaxResults taxResults)
    {
        TaxAmounts taResult = cantonData.getAmounts(TaxPart.TaxReduction);

        if (taxResults.isSucceeded())
        {
            IMethodResult<ISteuerKalkulation> result = taxResults.getTaxDeductions();
            Double incomeTaxAbzug = DeductionFinder.findDeduction(result, Cpid.EinkommenssteuerAbzug);
            Double assetTaxAbzug = DeductionFinder.findDeduction(result, Cpid.VermoegenssteuerAbzug);
            Double totalTaxAbzug = DeductionFinder.findDeduction(result, Cpid.TotalSteuerAbzug);
            Double taxAbzug =
                DoubleSums.sum(incomeTaxAbzug, assetTaxAbzug, totalTaxAbzug);
            taResult.setAmount(TaxAmountKind.IncomeTax, incomeTaxAbzug);
            taResult.setAmount(TaxAmountKind.AssetTax, assetTaxAbzug);
            taResult.setAmount(TaxAmountKind.Tax, taxAbzug);
        }
        else
        {
            taResult.setAmount(TaxAmountKind.IncomeTax, null);
            taResult.setAmount(TaxAmountKind.AssetTax, null);
            taResult.setAmount(TaxAmountKind.Tax, null);
        }
    }

    /**
     * Computes average income and asset rates across state, municipal, federal and church taxes,
     * with deductions added in as stored. It also derives the date at which the total tax has been
     * earned from declared gross income. It reads the results without checking whether they
     * succeeded.
     */
    protected void applyAverageRates(CantonTaxCalcData cantonData, TaxResults taxResults)
    {
        double assetTaxTotal = taxResults.getStateAssetTax().getResult().getTotalSteuerBetrag()
            + taxResults.getMunicipalAssetTax().getResult().getTotalSteuerBetrag();
        double incomeTaxTotal = taxResults.getStateIncomeTax().getResult().getTotalSteuerBetrag()
            + taxResults.getMunicipalIncomeTax().getResult().getTotalSteuerBetrag()
            + taxResults.getFederalIncomeTax().getResult().getTotalSteuerBetrag();

        // The double cast through the raw List changes the element type so church details can be
        // read as church parts. Their taxes are added to the income or asset total by basis kind;
        // other kinds are skipped.
        for (IKirchensteuerKalkulationTeil detail : (List<IKirchensteuerKalkulationTeil>) (List) taxResults.getChurchTax()
            .getResult().getKalkulationsDetails())
        {
            if (detail.getBasisNatur() == SteuerbasisNatur.Einkommen)
                incomeTaxTotal += detail.getSteuerBetrag();
            else if (detail.getBasisNatur() == SteuerbasisNatur.Vermoegen)
                assetTaxTotal += detail.getSteuerBetrag();
        }

        // get deductions
        IMethodResult<ISteuerKalkulation> result = taxResults.getTaxDeductions();
        // A missing deduction counts as 0 in both totals.
        Double deduction;
        deduction = DeductionFinder.findDeduction(result, Cpid.EinkommenssteuerAbzug);
        double incomeTaxDeductionTotal = deduction != null ? deduction.doubleValue() : 0;
        deduction = DeductionFinder.findDeduction(result, Cpid.VermoegenssteuerAbzug);
        double assetTaxDeductionTotal = deduction != null ? deduction.doubleValue() : 0;

        incomeTaxTotal += incomeTaxDeductionTotal;
        assetTaxTotal += assetTaxDeductionTotal;

        // Sums the cantonal taxable income and then adds the federal taxable income. The total
        // therefore covers both levels, which the halving below relies on.
        double taxableIncome = cantonData.getAmounts(TaxPart.IncomeRegular).getAmountValue(TaxAmountKind.TaxableLocal) +
            cantonData.getAmounts(TaxPart.IncomeQualifiedPrivate).getAmountValue(TaxAmountKind.TaxableLocal) +
            cantonData.getAmounts(TaxPart.IncomeQualifiedBusiness).getAmountValue(TaxAmountKind.TaxableLocal);
        FederalTaxCalcData federalTaxData = cantonData.getTaxCalcData().getFederalData();
        taxableIncome += federalTaxData.getAmounts(FederalItemType.IncomeRegular)
            .getAmountValue(TaxAmountKind.TaxableLocal) +
            federalTaxData.getAmounts(FederalItemType.IncomeQualifiedPrivate)
                .getAmountValue(TaxAmountKind.TaxableLocal) +
            federalTaxData.getAmounts(FederalItemType.IncomeQualifiedBusiness)
                .getAmountValue(TaxAmountKind.TaxableLocal);
        double taxableAsset = cantonData.getAmounts(TaxPart.AssetRegular).getAmountValue(TaxAmountKind.TaxableLocal) +
            cantonData.getAmounts(TaxPart.AssetQualifiedPrivate).getAmountValue(TaxAmountKind.TaxableLocal) +
            cantonData.getAmounts(TaxPart.AssetQualifiedBusiness).getAmountValue(TaxAmountKind.TaxableLocal);

        Double incomeRate = null;
        if (taxableIncome != 0)
        {
            // Halving the combined taxable income gives the mean of the cantonal and federal
            // bases. Example: 100000 at each level gives 200000 / 2 = 100000, and a tax total of
            // 15000 gives 0.15. A zero base leaves the rate null instead of dividing.
            incomeRate = incomeTaxTotal / (taxableIncome / 2);
        }
        Double assetRate = null;
        if (taxableAsset != 0)
        {
            // Asset rate is total asset tax over cantonal taxable assets only; for example, 3000
            // on 1000000 gives 0.003.
            assetRate = assetTaxTotal / taxableAsset;
        }

        TaxAmounts taRate = cantonData.getAmounts(TaxPart.AverageRate);
        taRate.setAmount(TaxAmountKind.IncomeRate, incomeRate);
        taRate.setAmount(TaxAmountKind.AssetRate, assetRate);

        // No date is set without a total tax or a declared gross income, which avoids dividing by
        // a missing value.
        Double daysTaxable = taxResults.getTotalTax();
        if (daysTaxable == null || cantonData.getAmounts(TaxPart.IncomeGross).getAmount(TaxAmountKind.Declared) == null)
            cantonData.setTaxFreedomDate((Date) null);
        else
        {
            // Example: a 365-day year with declared gross 73000 earns 200 per day. A total tax of
            // 14600 rounds to 73 days, so the date is set to day of year 74, the first day after
            // the tax is covered.
            final Calendar cal = Calendar.getInstance();
            cal.setTime(DateUtils.toDate(cantonData.getTaxCalcData().getYear()));
            double maxDays = cal.getActualMaximum(Calendar.DAY_OF_YEAR);
            double grossIncomePerDay =
                cantonData.getAmounts(TaxPart.IncomeGross).getAmountValue(TaxAmountKind.Declared) / maxDays;
            int visibleDays = (int) Math.round((daysTaxable / grossIncomePerDay));
            cal.set(Calendar.DAY_OF_YEAR, visibleDays + 1);
            cantonData.setTaxFreedomDate(cal.getTime());
        }
    }

    /**
     * Fills each municipality's row and the municipal total from the municipal income and asset
     * results, then hands off church and school taxes. AI gets the shared church and school
     * variants; every other canton gets four church kinds.
     */
    protected void applyMunicipalTaxes(CantonTaxCalcData cantonData, TaxResults taxResults)
    {
        TaxAmounts taTotal = cantonData.getAmounts(TaxPart.TaxTotalMunicipal);

        IMethodResult<IGemeindesteuerKalkulation> gemeindeSteuerKalulation;
        IGemeindesteuerKalkulationTeil steuerKalkulationTeil;
        if (taxResults.isSucceeded())
        {
            gemeindeSteuerKalulation = taxResults.getMunicipalIncomeTax();
            IMethodResult<IGemeindesteuerKalkulation> gemeindeVermoegenKalkulation = taxResults.getMunicipalAssetTax();

            Double rateIncome = null;
            Double rateAsset = null;
            Double rateQuotaIncome = null;
            Double rateQuotaAsset = null;
            Double taxIncomeTotal = null;
            Double taxAssetTotal = null;

            // A municipality can appear more than once. The map counts its occurrences so the n-th
            // occurrence (0-based) picks the n-th matching detail. Example: ids 5, 7, 5 give
            // indices 0, 0, 1.
            Map<Integer, Integer> gemeindeIndices = new HashMap<Integer, Integer>();

            for (MunicipalTaxCalcData municipalData : cantonData.getMunicipalities())
            {
                // The municipality id doubles as the lookup key for getGemeindeDetails below.
                Integer m = municipalData.getMunicipalityId();
                if (!gemeindeIndices.containsKey(m))
                {
                    gemeindeIndices.put(m, -1);
                }

                Integer gemeindeIndex = gemeindeIndices.get(m) + 1;
                gemeindeIndices.put(m, gemeindeIndex);

                Double taxIncome = null;
                Double taxAsset = null;

                final TaxAmounts ta = municipalData.getAmounts(MunicipalItemType.Municipality);
                List<IGemeindesteuerKalkulationTeil> kalkDetails = gemeindeSteuerKalulation.getResult()
                    .getGemeindeDetails(municipalData.getMunicipalityId());

                // Income
                steuerKalkulationTeil = findMunicipalDetail(kalkDetails, Cpid.GemeindeEinkommenssteuer, gemeindeIndex);
                // The rates and quotas are declared outside the loop. A municipality without a
                // matching detail therefore keeps the rate of the one before it, and the total row
                // receives the last rate seen.
                if (steuerKalkulationTeil != null)
                {
                    rateIncome = new Double(steuerKalkulationTeil.getSatz());
                    taxIncome = new Double(steuerKalkulationTeil.getSteuerBetrag());
                    rateQuotaIncome = steuerKalkulationTeil.getSplitQuota();
                }

                // The relief detail is added to the income tax of the same occurrence. If no
                // regular detail was found, the relief alone becomes the tax.
                steuerKalkulationTeil = findMunicipalDetail(kalkDetails, Cpid.GemeindeEinkommenssteuerErleichterung, gemeindeIndex);
                if (steuerKalkulationTeil != null)
                {
                    taxIncome = DoubleSums.sum(taxIncome, new Double(steuerKalkulationTeil.getSteuerBetrag()));
                }

                ta.setAmount(TaxAmountKind.IncomeRate, rateIncome);
                ta.setAmount(TaxAmountKind.IncomeTax, taxIncome);
                ta.setAmount(TaxAmountKind.IncomeQuota, rateQuotaIncome);
                // taxIncome is reset for each municipality, so only amounts actually found are
                // summed into the total.
                taxIncomeTotal = DoubleSums.sum(taxIncomeTotal, taxIncome);

                // ASSET
                kalkDetails = gemeindeVermoegenKalkulation.getResult().getGemeindeDetails(municipalData.getMunicipalityId());
                // Asset details are looked up by the same occurrence index as income, in the asset
                // calculation's own municipal details.
                steuerKalkulationTeil = findMunicipalDetail(kalkDetails, Cpid.GemeindeVermoegenssteuer, gemeindeIndex);
                if (steuerKalkulationTeil != null)
                {
                    rateAsset = new Double(steuerKalkulationTeil.getSatz());
                    taxAsset = new Double(steuerKalkulationTeil.getSteuerBetrag());
                    rateQuotaAsset = steuerKalkulationTeil.getSplitQuota();
                }
                ta.setAmount(TaxAmountKind.AssetRate, rateAsset);
                ta.setAmount(TaxAmountKind.AssetTax, taxAsset);
                ta.setAmount(TaxAmountKind.AssetQuota, rateQuotaAsset);
                taxAssetTotal = DoubleSums.sum(taxAssetTotal, taxAsset);

                // The municipality's Tax is income plus asset. It is computed before the VS
                // override, which changes only rates.
                ta.setAmount(TaxAmountKind.Tax, DoubleSums.sum(taxIncome, taxAsset));
                // For VS the rates from the details are replaced by threshold rates from a fresh
                // IncomeTaxCalculator. The asset rate arrives as a percent and is divided by 100;
                // for example, 2.5 becomes 0.025.
                if ("VS".equals(cantonData.getCanton()))
                {
                    ThresholdRate thr =
                        new IncomeTaxCalculator(this.taxDataProvider, Locale.getDefault())
                            .getMunicipalTaxRate(taxResults.getParameters());
                    rateIncome = new Double(thr.getIncomeRate());
                    rateAsset = new Double(thr.getAssetRatePercent() / 100d);
                    ta.setAmount(TaxAmountKind.AssetRate, rateAsset);
                    ta.setAmount(TaxAmountKind.IncomeRate, rateIncome);
                }
            }

            // The same threshold rates are computed again for the total row. Without this step the
            // total would carry the last municipality's rates from the details, because the loop
            // writes its override only to the per-municipality rows.
            if ("VS".equals(cantonData.getCanton()))
            {
                ThresholdRate thr =
                    new IncomeTaxCalculator(this.taxDataProvider, Locale.getDefault())
                        .getMunicipalTaxRate(taxResults.getParameters());
                rateIncome = new Double(thr.getIncomeRate());
                rateAsset = new Double(thr.getAssetRatePercent() / 100d);

            }

            // Quotas are written per municipality only, not on the total row.
            taTotal.setAmount(TaxAmountKind.IncomeRate, rateIncome);
            taTotal.setAmount(TaxAmountKind.AssetRate, rateAsset);
            taTotal.setAmount(TaxAmountKind.IncomeTax, taxIncomeTotal);
            taTotal.setAmount(TaxAmountKind.AssetTax, taxAssetTotal);
            taTotal.setAmount(TaxAmountKind.Tax, DoubleSums.sum(taxIncomeTotal, taxAssetTotal));
        }
        else
        {
            // On failure every municipality row and the total are cleared, including the quota
            // kinds.
            for (final MunicipalTaxCalcData municipalData : cantonData.getMunicipalities())
            {
                final TaxAmounts ta = municipalData.getAmounts(MunicipalItemType.Municipality);

                // income
                ta.setAmount(TaxAmountKind.IncomeTax, null);
                ta.setAmount(TaxAmountKind.IncomeRate, null);
                ta.setAmount(TaxAmountKind.IncomeQuota, null);
                ta.setAmount(TaxAmountKind.AssetTax, null);
                ta.setAmount(TaxAmountKind.AssetRate, null);
                ta.setAmount(TaxAmountKind.AssetQuota, null);
                ta.setAmount(TaxAmountKind.Tax, null);
            }

            taTotal.setAmount(TaxAmountKind.IncomeRate, null);
            taTotal.setAmount(TaxAmountKind.IncomeTax, null);
            taTotal.setAmount(TaxAmountKind.AssetRate, null);
            taTotal.setAmount(TaxAmountKind.AssetTax, null);
            taTotal.setAmount(TaxAmountKind.Tax, null);
        }

        // AI gets only roman catholic and reformed church tax, computed over the taxpayers' church
        // municipalities, plus school tax. Christian catholic and israelic rows are not written
        // for AI.
        if ("AI".equalsIgnoreCase(cantonData.getCanton()))
        {
            applySharedChurchTax(cantonData, TaxPart.TaxTotalRomanCatholic, MunicipalItemType.ChurchRomanCatholic,
                Konfession.RoemKatholisch, taxResults);
            applySharedChurchTax(cantonData, TaxPart.TaxTotalReformed, MunicipalItemType.ChurchReformed,
                Konfession.Reformiert, taxResults);
            applySchoolTax(cantonData, TaxPart.TaxTotalSchool, taxResults);
        }
        else
        {
            applyChurchTax(cantonData, TaxPart.TaxTotalRomanCatholic, MunicipalItemType.ChurchRomanCatholic,
                Konfession.RoemKatholisch, taxResults);
            applyChurchTax(cantonData, TaxPart.TaxTotalChristianCatholic, MunicipalItemType.ChurchChristianCatholic,
                Konfession.ChristKatholisch, taxResults);
            applyChurchTax(cantonData, TaxPart.TaxTotalReformed, MunicipalItemType.ChurchReformed,
                Konfession.Reformiert, taxResults);
            applyChurchTax(cantonData, TaxPart.TaxTotalIsraelic, MunicipalItemType.ChurchIsraelic, Konfession.Israelitisch,
                taxResults);
        }
    }

    /**
     * Sums all school-municipality details of the municipal income and asset results. Each rate is
     * the one of the last detail in its list. With no details, all values stay null.
     */
    protected void applySchoolTax(CantonTaxCalcData cantonData, TaxPart taxPart, TaxResults taxResults)
    {
        TaxAmounts ta = cantonData.getAmounts(taxPart);
        if (taxResults.isSucceeded())
        {
            Double rateIncome = null;
            Double rateAsset = null;
            Double taxIncome = null;
            Double taxAsset = null;
            Double tax = null;

            IMethodResult<IGemeindesteuerKalkulation> gemeindeSteuerKalulation;
            gemeindeSteuerKalulation = taxResults.getMunicipalIncomeTax();
            // The raw double cast changes the element type of the detail list so each entry can be
            // read as a municipal part.
            List<IGemeindesteuerKalkulationTeil> details1 = (List<IGemeindesteuerKalkulationTeil>) (List) gemeindeSteuerKalulation.getResult()
                .getKalkulationDetails(Cpid.SchulgemeindeEinkommenssteuer);

            for (IGemeindesteuerKalkulationTeil detail : details1)
            {
                taxIncome = DoubleSums.sum(taxIncome, new Double(detail.getSteuerBetrag()));
                rateIncome = new Double(detail.getSatz());
            }

            gemeindeSteuerKalulation = taxResults.getMunicipalAssetTax();
            details1 = (List<IGemeindesteuerKalkulationTeil>) (List) gemeindeSteuerKalulation.getResult()
                .getKalkulationDetails(Cpid.SchulgemeindeVermoegenssteuer);

            for (IGemeindesteuerKalkulationTeil detail : details1)
            {
                taxAsset = DoubleSums.sum(taxAsset, new Double(detail.getSteuerBetrag()));
                rateAsset = new Double(detail.getSatz());
            }

            tax = DoubleSums.sum(taxIncome, taxAsset);
            ta.setAmount(TaxAmountKind.IncomeRate, rateIncome);
            ta.setAmount(TaxAmountKind.IncomeTax, taxIncome);
            ta.setAmount(TaxAmountKind.AssetRate, rateAsset);
            ta.setAmount(TaxAmountKind.AssetTax, taxAsset);
            ta.setAmount(TaxAmountKind.Tax, tax);
        }
        else
        {
            ta.setAmount(TaxAmountKind.IncomeRate, null);
            ta.setAmount(TaxAmountKind.IncomeTax, null);
            ta.setAmount(TaxAmountKind.AssetRate, null);
            ta.setAmount(TaxAmountKind.AssetTax, null);
            ta.setAmount(TaxAmountKind.Tax, null);
        }
    }

    /**
     * For each municipality it matches church details of one confession by tag or by occurrence
     * index. Income, asset, reduction-on-total and flat-rate amounts are summed into the
     * municipality's Tax and into the canton total. As in the municipal loop, the total's rates
     * are those of the last municipality.
     */
    protected void applyChurchTax(CantonTaxCalcData cantonData, TaxPart taxPart,
                                  MunicipalItemType type, Konfession konfession, TaxResults taxResults)
    {
        TaxAmounts ta = cantonData.getAmounts(taxPart);
        if (taxResults.isSucceeded())
        {
            IMethodResult<IKirchensteuerKalkulation> kirchensteuerKalulation = taxResults.getChurchTax();
            Double rateIncomeKirche = null;
            Double rateAssetKirche = null;
            Double incomeTaxKircheTotal = null;
            Double assetTaxKircheTotal = null;
            Double taxKircheTotal = null;

            // Occurrence counters work as in applyMunicipalTaxes, so repeated municipality ids
            // pick successive details when matching falls back to index.
            Map<Integer, Integer> gemeindeIndices =
                new HashMap<Integer, Integer>();

            for (MunicipalTaxCalcData municipalData : cantonData.getMunicipalities())
            {
                Integer m = municipalData.getMunicipalityId();
                if (!gemeindeIndices.containsKey(m))
                {
                    gemeindeIndices.put(m, -1);
                }

                Integer gemeindeIndex = gemeindeIndices.get(m) + 1;
                gemeindeIndices.put(m, gemeindeIndex);

                final TaxAmounts ta2 = municipalData.getAmounts(type);

                List<IKirchensteuerKalkulationTeil> kalkDetails = kirchensteuerKalulation.getResult()
                    .getGemeindeDetails(municipalData.getMunicipalityId());

                // match by municipality tag only if no item of the details
                //  contains an object which is not of 'MunicipalTaxCalcData'
                MunicipalTaxCalcData munTag = municipalData;
                // Matching by tag is used only when every detail carries a MunicipalTaxCalcData
                // tag. A single other tag switches the whole municipality to index matching, and
                // an empty list keeps tag matching.
                if (kalkDetails != null)
                    for (IKirchensteuerKalkulationTeil item : kalkDetails)
                    {
                        if (!(item.getTag() instanceof MunicipalTaxCalcData))
                        {
                            munTag = null;
                            break;
                        }
                    }

                Double incomeTaxKirche = null;
                Double assetTaxKirche = null;
                Double reductionKirche = null;
                Double pauschalKirche = null;

                // Income
                Double rateIncome = null;
                // findChurchDetail chooses tag or index matching depending on whether munTag was
                // kept.
                IKirchensteuerKalkulationTeil steuerKalkulationTeil =
                    findChurchDetail(kalkDetails, konfession, Cpid.KirchensteuerGemeinde,
                        SteuerbasisNatur.Einkommen, munTag, gemeindeIndex);
                if (steuerKalkulationTeil != null)
                {
                    incomeTaxKirche = new Double(steuerKalkulationTeil.getSteuerBetrag());
                    rateIncome = new Double(steuerKalkulationTeil.getSatz());
                }
                ta2.setAmount(TaxAmountKind.IncomeRate, rateIncome);
                ta2.setAmount(TaxAmountKind.IncomeTax, incomeTaxKirche);
                // The running rate is overwritten for each municipality, so a municipality without
                // a detail sets it back to null.
                rateIncomeKirche = rateIncome;
                incomeTaxKircheTotal = DoubleSums.sum(incomeTaxKircheTotal, incomeTaxKirche);

                // Asset
                Double rateAsset = null;
                steuerKalkulationTeil = findChurchDetail(kalkDetails, konfession, Cpid.KirchensteuerGemeinde,
                    SteuerbasisNatur.Vermoegen, munTag, gemeindeIndex);
                if (steuerKalkulationTeil != null)
                {
                    assetTaxKirche = new Double(steuerKalkulationTeil.getSteuerBetrag());
                    rateAsset = new Double(steuerKalkulationTeil.getSatz());
                }
                ta2.setAmount(TaxAmountKind.AssetRate, rateAsset);
                ta2.setAmount(TaxAmountKind.AssetTax, assetTaxKirche);
                rateAssetKirche = rateAsset;
                assetTaxKircheTotal = DoubleSums.sum(assetTaxKircheTotal, assetTaxKirche);

                // Reduction on total
                if (munTag != null)
                {
                    // With tags, every reduction detail tagged with this municipality is summed
                    // and zero amounts are skipped. With index matching, only the single detail at
                    // this occurrence is taken.
                    List<IKirchensteuerKalkulationTeil> kalkDetails2 =
                        findChurchDetails(kalkDetails, konfession, Cpid.KirchensteuerGemeinde,
                            SteuerbasisNatur.ReduktionOnTotal);
                    for (IKirchensteuerKalkulationTeil steuerKalkulationTeil2 : kalkDetails2)
                    {

                        if (munTag.equals(steuerKalkulationTeil2.getTag()))
                        {
                            if (steuerKalkulationTeil2.getSteuerBetrag() != 0)
                            {
                                reductionKirche = DoubleSums.sum(reductionKirche,
                                    Double.valueOf(steuerKalkulationTeil2.getSteuerBetrag()));
                            }
                        }
                    }
                }
                else
                {
                    steuerKalkulationTeil = findChurchDetailByIndex(kalkDetails, konfession, Cpid.KirchensteuerGemeinde,
                        SteuerbasisNatur.ReduktionOnTotal, gemeindeIndex);
                    if (steuerKalkulationTeil != null)
                    {
                        reductionKirche = new Double(steuerKalkulationTeil.getSteuerBetrag());
                    }
                }

                // Flat-rate church tax
                steuerKalkulationTeil = findChurchDetail(kalkDetails, konfession, Cpid.KirchensteuerGemeinde,
                    SteuerbasisNatur.PauschalKirchensteuer, munTag, gemeindeIndex);
                // The flat-rate church tax is added to the Tax sum but gets no rate or kind of its
                // own on the row.
                if (steuerKalkulationTeil != null)
                {
                    pauschalKirche = new Double(steuerKalkulationTeil.getSteuerBetrag());
                }

                // DoubleSums.sum combines the four parts; any of them may be null when no detail
                // matched.
                Double taxKirche = DoubleSums.sum(incomeTaxKirche, assetTaxKirche, reductionKirche, pauschalKirche);
                ta2.setAmount(TaxAmountKind.Tax, taxKirche);
                taxKircheTotal = DoubleSums.sum(taxKircheTotal, taxKirche);
            }

            ta.setAmount(TaxAmountKind.IncomeRate, rateIncomeKirche);
            ta.setAmount(TaxAmountKind.IncomeTax, incomeTaxKircheTotal);
            ta.setAmount(TaxAmountKind.AssetRate, rateAssetKirche);
            ta.setAmount(TaxAmountKind.AssetTax, assetTaxKircheTotal);
            ta.setAmount(TaxAmountKind.Tax, taxKircheTotal);
        }
        else
        {
            // On failure every municipality row of this church type and the canton row are
            // cleared.
            for (MunicipalTaxCalcData municipalData : cantonData.getMunicipalities())
            {
                final TaxAmounts ta2 = municipalData.getAmounts(type);
                ta2.setAmount(TaxAmountKind.IncomeRate, null);
                ta2.setAmount(TaxAmountKind.IncomeTax, null);
                ta2.setAmount(TaxAmountKind.AssetRate, null);
                ta2.setAmount(TaxAmountKind.AssetTax, null);
                ta2.setAmount(TaxAmountKind.Tax, null);
            }
            ta.setAmount(TaxAmountKind.IncomeRate, null);
            ta.setAmount(TaxAmountKind.IncomeTax, null);
            ta.setAmount(TaxAmountKind.AssetRate, null);
            ta.setAmount(TaxAmountKind.AssetTax, null);
            ta.setAmount(TaxAmountKind.Tax, null);
        }
    }

    /**
     * Church tax over the church municipalities of the taxpayers, shown on the first municipality only.
     * Used for RoemKat and EvRef in Appenzell IR.
     * 
     * @param cantonData
     * @param taxPart
     * @param type
     * @param konfession
     * @param taxResults
     */
    protected void applySharedChurchTax(CantonTaxCalcData cantonData, TaxPart taxPart,
                                        MunicipalItemType type, Konfession konfession, TaxResults taxResults)
    {
        // Collects the details of the church municipalities of person 1 and, when married, person
        // 2. It writes the combined amounts to the first municipality row, leaves the other rows
        // cleared, and gives the canton row the same values.
        TaxAmounts ta = cantonData.getAmounts(taxPart);
        if (taxResults.isSucceeded())
        {
            IMethodResult<IKirchensteuerKalkulation> kirchensteuerKalulation = taxResults.getChurchTax();
            Double incomeTaxKirche;
            Double assetTaxKirche;
            Double incomeTaxKircheTotal = null;
            Double assetTaxKircheTotal = null;
            Double rateIncomeKirche = null;
            Double rateAssetKirche = null;
            Double taxKircheTotal = null;

            // The set keeps a shared church municipality from being counted twice when both
            // partners name the same id.
            Set<Integer> gemeindens = new HashSet<Integer>();
            boolean first = true;
            for (MunicipalTaxCalcData municipalData : cantonData.getMunicipalities())
            {
                final TaxAmounts ta2 = municipalData.getAmounts(type);
                // Only the first municipality in the list receives the amounts; with no
                // municipalities, the canton row gets only nulls.
                if (first)
                {
                    if (cantonData.getTaxCalcData().getPerson1().getChurchMunicipality() != null)
                        gemeindens.add(cantonData.getTaxCalcData().getPerson1()
                            .getChurchMunicipality()
                            .getId());
                    // Person 2's church municipality is used only when isMarried is true, so a
                    // partner's entry is ignored for unmarried households.
                    if (cantonData.getTaxCalcData().isMarried() && cantonData.getTaxCalcData().getPerson2().getChurchMunicipality() != null)
                        gemeindens.add(cantonData.getTaxCalcData().getPerson2()
                            .getChurchMunicipality()
                            .getId());

                    List<IKirchensteuerKalkulationTeil> kalkDetails =
                        new ArrayList<IKirchensteuerKalkulationTeil>();
                    // Details from each distinct church municipality are merged into one list
                    // before filtering by confession and kind.
                    for (Integer gemeindeId : gemeindens)
                    {
                        kalkDetails.addAll(kirchensteuerKalulation.getResult()
                            .getGemeindeDetails(gemeindeId));
                    }

                    incomeTaxKirche = null;
                    rateIncomeKirche = null;
                    assetTaxKirche = null;
                    rateAssetKirche = null;

                    // income
                    for (IKirchensteuerKalkulationTeil steuerKalkulationTeil : findChurchDetails(kalkDetails,
                        konfession,
                        Cpid.KirchensteuerGemeinde,
                        SteuerbasisNatur.Einkommen))
                    {
                        incomeTaxKirche = DoubleSums.sum(incomeTaxKirche, new Double(steuerKalkulationTeil.getSteuerBetrag()));
                        // The rate is kept only while every matching detail has the same rate.
                        // Example: 0.1 and 0.1 keep 0.1, while 0.1 and 0.12 give null. Once null,
                        // the next detail sets a rate again, so the result follows the last
                        // mismatch.
                        if (rateIncomeKirche == null)
                            rateIncomeKirche = new Double(steuerKalkulationTeil.getSatz());
                        else if (!rateIncomeKirche.equals(new Double(steuerKalkulationTeil.getSatz())))
                            rateIncomeKirche = null;
                    }
                    ta2.setAmount(TaxAmountKind.IncomeRate, rateIncomeKirche);
                    ta2.setAmount(TaxAmountKind.IncomeTax, incomeTaxKirche);
                    incomeTaxKircheTotal = DoubleSums.sum(incomeTaxKircheTotal, incomeTaxKirche);

                    // asset
                    for (IKirchensteuerKalkulationTeil steuerKalkulationTeil : findChurchDetails(kalkDetails,
                        konfession,
                        Cpid.KirchensteuerGemeinde,
                        SteuerbasisNatur.Vermoegen))
                    {
                        assetTaxKirche = DoubleSums.sum(assetTaxKirche, new Double(steuerKalkulationTeil.getSteuerBetrag()));
                        if (rateAssetKirche == null)
                            rateAssetKirche = new Double(steuerKalkulationTeil.getSatz());
                        else if (!rateAssetKirche.equals(new Double(steuerKalkulationTeil.getSatz())))
                            rateAssetKirche = null;
                    }
                    ta2.setAmount(TaxAmountKind.AssetRate, rateAssetKirche);
                    ta2.setAmount(TaxAmountKind.AssetTax, assetTaxKirche);
                    assetTaxKircheTotal = DoubleSums.sum(assetTaxKircheTotal, assetTaxKirche);

                    Double taxKirche = DoubleSums.sum(incomeTaxKirche, assetTaxKirche);
                    ta2.setAmount(TaxAmountKind.Tax, taxKirche);
                    taxKircheTotal = DoubleSums.sum(taxKircheTotal, taxKirche);
                }
                else
                {
                    // Municipality rows after the first are cleared so they do not repeat the
                    // shared amounts.
                    ta2.setAmount(TaxAmountKind.IncomeTax, null);
                    ta2.setAmount(TaxAmountKind.IncomeRate, null);
                    ta2.setAmount(TaxAmountKind.AssetTax, null);
                    ta2.setAmount(TaxAmountKind.AssetRate, null);
                    ta2.setAmount(TaxAmountKind.Tax, null);

                }
                first = false;
            }
            ta.setAmount(TaxAmountKind.IncomeRate, rateIncomeKirche);
            ta.setAmount(TaxAmountKind.IncomeTax, incomeTaxKircheTotal);
            ta.setAmount(TaxAmountKind.AssetRate, rateAssetKirche);
            ta.setAmount(TaxAmountKind.AssetTax, assetTaxKircheTotal);
            ta.setAmount(TaxAmountKind.Tax, taxKircheTotal);
        }
        else
        {
            for (MunicipalTaxCalcData municipalData : cantonData.getMunicipalities())
            {
                final TaxAmounts ta2 = municipalData.getAmounts(type);
                ta2.setAmount(TaxAmountKind.IncomeRate, null);
                ta2.setAmount(TaxAmountKind.IncomeTax, null);
                ta2.setAmount(TaxAmountKind.AssetRate, null);
                ta2.setAmount(TaxAmountKind.AssetTax, null);
                ta2.setAmount(TaxAmountKind.Tax, null);
            }
            ta.setAmount(TaxAmountKind.IncomeRate, null);
            ta.setAmount(TaxAmountKind.IncomeTax, null);
            ta.setAmount(TaxAmountKind.AssetRate, null);
            ta.setAmount(TaxAmountKind.AssetTax, null);
            ta.setAmount(TaxAmountKind.Tax, null);
        }
    }

    /**
     * Returns the first detail with the given id and logs a warning when there are several. A null
     * or empty list gives null, which the apply methods treat as clearing. result must not be
     * null.
     */
    protected ISteuerKalkulationTeil findTaxDetail(IMethodResult<ISteuerKalkulation> result, Cpid cpid)
    {
        ISteuerKalkulationTeil steuerKalkulationTeil = null;
        List<ISteuerKalkulationTeil> steuerKalkulationTeile = result.getResult().getKalkulationDetails(cpid);
        if (steuerKalkulationTeile != null && steuerKalkulationTeile.size() > 0)
        {
            if (steuerKalkulationTeile.size() > 1)
            {
                logger.warning(cpid + ": found " + steuerKalkulationTeile.size());
            }
            steuerKalkulationTeil = steuerKalkulationTeile.get(0);
        }
        return steuerKalkulationTeil;
    }

    /**
     * Returns the index-th detail (0-based) whose id equals cpid, counting only matches. Example:
     * with details A, B, A and index 1, it returns the second A. A null list or too few matches
     * gives null.
     */
    protected IGemeindesteuerKalkulationTeil findMunicipalDetail(List<IGemeindesteuerKalkulationTeil> gemeindeSteuerKalkulationTeile,
                                                                 Cpid cpid,
                                                                 int index)
    {
        if (gemeindeSteuerKalkulationTeile != null)
        {
            int match = -1;
            for (final IGemeindesteuerKalkulationTeil gemeindeSteuerKalkulationTeil : gemeindeSteuerKalkulationTeile)
            {
                if (gemeindeSteuerKalkulationTeil.getId() == cpid)
                {
                    match++;
                    if (match == index)
                    {
                        return gemeindeSteuerKalkulationTeil;
                    }
                }
            }
        }
        return null;
    }

    /**
     * A null munTag means index matching, otherwise matching by tag. The choice is made once per
     * municipality in applyChurchTax.
     */
    protected IKirchensteuerKalkulationTeil findChurchDetail(List<IKirchensteuerKalkulationTeil> kirchensteuerKalkulationTeile,
                                                             Konfession konfession,
                                                             Cpid cpid,
                                                             SteuerbasisNatur basisNatur,
                                                             MunicipalTaxCalcData munTag,
                                                             int gemeindeIndex)
    {
        if (munTag == null)
        {
            return findChurchDetailByIndex(kirchensteuerKalkulationTeile, konfession, cpid, basisNatur, gemeindeIndex);
        }
        else
        {
            return findChurchDetailByTag(kirchensteuerKalkulationTeile, konfession, cpid, basisNatur, munTag);
        }
    }

    /**
     * Counts only details that match confession, id and basis kind, and returns the
     * gemeindeIndex-th of them (0-based), or null.
     */
    protected IKirchensteuerKalkulationTeil findChurchDetailByIndex(List<IKirchensteuerKalkulationTeil> kirchensteuerKalkulationTeile,
                                                                    Konfession konfession,
                                                                    Cpid cpid,
                                                                    SteuerbasisNatur basisNatur,
                                                                    int gemeindeIndex)
    {
        if (kirchensteuerKalkulationTeile != null)
        {
            int match = -1;
            for (final IKirchensteuerKalkulationTeil kirchensteuerKalkulationTeil : kirchensteuerKalkulationTeile)
            {
                if (kirchensteuerKalkulationTeil.getKonfessionId() == konfession.getId()
                    && kirchensteuerKalkulationTeil.getId() == cpid &&
                    kirchensteuerKalkulationTeil.getBasisNatur() == basisNatur)
                {
                    match++;
                    if (match == gemeindeIndex)
                    {
                        return kirchensteuerKalkulationTeil;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first detail that matches confession, id and basis kind and whose tag equals
     * munTag; a null munTag finds nothing.
     */
    protected IKirchensteuerKalkulationTeil findChurchDetailByTag(List<IKirchensteuerKalkulationTeil> kirchensteuerKalkulationTeile,
                                                                  Konfession konfession,
                                                                  Cpid cpid,
                                                                  SteuerbasisNatur basisNatur,
                                                                  MunicipalTaxCalcData munTag)
    {
        if (kirchensteuerKalkulationTeile != null)
        {
            for (final IKirchensteuerKalkulationTeil kirchensteuerKalkulationTeil : kirchensteuerKalkulationTeile)
            {
                if (kirchensteuerKalkulationTeil.getKonfessionId() == konfession.getId()
                    && kirchensteuerKalkulationTeil.getId() == cpid &&
                    kirchensteuerKalkulationTeil.getBasisNatur() == basisNatur)
                {
                    if (munTag != null && munTag.equals(kirchensteuerKalkulationTeil.getTag()))
                    {
                        return kirchensteuerKalkulationTeil;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns every detail that matches confession, id and basis kind, in list order. A null input
     * gives an empty list, so callers can loop over it without a check.
     */
    protected List<IKirchensteuerKalkulationTeil> findChurchDetails(List<IKirchensteuerKalkulationTeil> kirchensteuerKalkulationTeile,
                                                                   Konfession konfession,
                                                                   Cpid cpid,
                                                                   SteuerbasisNatur basisNatur)
    {
        if (kirchensteuerKalkulationTeile != null)
        {
            final List<IKirchensteuerKalkulationTeil> result = new ArrayList<IKirchensteuerKalkulationTeil>();
            for (final IKirchensteuerKalkulationTeil kirchensteuerKalkulationTeil : kirchensteuerKalkulationTeile)
            {
                if (kirchensteuerKalkulationTeil.getKonfessionId() == konfession.getId()
                    && kirchensteuerKalkulationTeil.getId() == cpid &&
                    kirchensteuerKalkulationTeil.getBasisNatur() == basisNatur)
                {
                    result.add(kirchensteuerKalkulationTeil);
                }
            }
            return result;
        }
        return Collections.emptyList();
    }

    /**
     * Subtracts two numbers; a null n1 counts as zero, a null n2 returns n1.
     * 
     * @param n1
     * @param n2
     * @return the difference
     */
    public static Number subtract(Number n1, Number n2)
    {

        // Examples: (5, 3) gives 2.0, (null, 3) gives -3.0, (5, null) gives the same 5 object
        // back, and (null, null) gives null.
        if (n2 != null)
        {
            if (n1 != null)
                return new Double(n1.doubleValue() - n2.doubleValue());
            else
                return new Double(-1 * n2.doubleValue());
        }
        else
            return n1;
    }

    /**
     * Writes federal income tax, the qualified-participation shares and the children reduction for
     * the household. calculate calls it with the first canton's results only. The negative-income
     * spill and the qualified-share split follow the cantonal logic, with no module reduction
     * path.
     */
    protected void applyFederalTaxes(FederalTaxCalcData federalData, TaxResults taxResults)
    {
        TaxAmounts taIncomeRegular = federalData.getAmounts(FederalItemType.IncomeRegular);
        TaxAmounts taIncomeQualPrivate = federalData.getAmounts(FederalItemType.IncomeQualifiedPrivate);
        TaxAmounts taIncomeQualBusiness = federalData.getAmounts(FederalItemType.IncomeQualifiedBusiness);
        TaxAmounts taIncomeRateDetermining = federalData.getAmounts(FederalItemType.IncomeRateDetermining);
        TaxAmounts taIncomeTaxReductionChildren = federalData.getAmounts(FederalItemType.TaxReductionChildren);

        if (taxResults.isFederalSucceeded())
        {
            // No splitting type is passed, so any basic tariff maps to Single.
            federalData.setTariffType(toTarifType(taxResults.getFederalTariff().getResult(), null));

            IMethodResult<ISteuerKalkulation> bundesSteuer = taxResults.getFederalIncomeTax();
            TaxRounding rounding = taxResults.getRounding(TaxLevel.Federal);

            // Income
            ISteuerKalkulationTeil taxIncome = findTaxDetail(bundesSteuer, Cpid.EinkommenssteuerBund);
            applyTaxAmount(taIncomeRegular, TaxAmountKind.Tax, taxIncome);
            if (taxIncome != null)
            {
                taIncomeQualPrivate.setAmount(TaxAmountKind.Taxrate, taxIncome.getSatz());
                taIncomeQualBusiness.setAmount(TaxAmountKind.Taxrate, taxIncome.getSatz());
            }

            List<ISteuerKalkulationTeil> einkommenBeteiligungen =
                bundesSteuer.getResult()
                    .getKalkulationDetails(Cpid.BeteiligungReduktionSteuerbaresEinkommen);
            // As in the cantonal path, index 0 is private and index 1 is business. Each basis is
            // stored negated, and the rate-determining row gets minus their sum.
            if (einkommenBeteiligungen != null && einkommenBeteiligungen.size() == 2)
            {
                taIncomeQualPrivate.setAmount(TaxAmountKind.NotTaxableLocal, -1
                    * einkommenBeteiligungen.get(0).getBasisBetrag());
                taIncomeQualBusiness.setAmount(TaxAmountKind.NotTaxableLocal, -1
                    * einkommenBeteiligungen.get(1).getBasisBetrag());
                taIncomeRateDetermining.setAmount(TaxAmountKind.NotTaxableLocal, -1
                    * einkommenBeteiligungen.get(0).getBasisBetrag() - einkommenBeteiligungen.get(1).getBasisBetrag());

                // Spill example: regular -3000, private 2000, business 5000 gives private -2000,
                // then business -1000, applied to TaxableLocal.
                if (taIncomeRegular.getAmountValue(TaxAmountKind.TaxableLocal) < 0)
                {
                    double leftOver = taIncomeRegular.getAmountValue(TaxAmountKind.TaxableLocal);
                    Double incomeQualPrivatePrevTaxable = taIncomeQualPrivate.getTaxable();
                    if (incomeQualPrivatePrevTaxable != null && incomeQualPrivatePrevTaxable > 0)
                    {
                        double offset = leftOver;
                        if (incomeQualPrivatePrevTaxable + offset < 0)
                        {
                            offset = -incomeQualPrivatePrevTaxable;
                        }
                        taIncomeQualPrivate.setAmount(TaxAmountKind.TaxableLocal,
                            taIncomeQualPrivate.getAmountValue(TaxAmountKind.TaxableLocal) +
                                offset);
                        leftOver -= offset;
                    }
                    Double incomeQualBusinessPrevTaxable = taIncomeQualBusiness.getTaxable();
                    if (incomeQualBusinessPrevTaxable != null && incomeQualBusinessPrevTaxable > 0)
                    {
                        double offset = leftOver;
                        if (incomeQualBusinessPrevTaxable + offset < 0)
                        {
                            offset = -incomeQualBusinessPrevTaxable;
                        }
                        taIncomeQualBusiness.setAmount(TaxAmountKind.TaxableLocal,
                            taIncomeQualBusiness.getAmountValue(TaxAmountKind.TaxableLocal)
                                + offset);
                        leftOver -= offset;
                    }
                }
            }
            else
            {
                taIncomeQualPrivate.setAmount(TaxAmountKind.NotTaxableLocal, null);
                taIncomeQualBusiness.setAmount(TaxAmountKind.NotTaxableLocal, null);
                taIncomeRateDetermining.setAmount(TaxAmountKind.NotTaxableLocal, null);
            }

            // Income reduction, calculated here
            double leftOver = Math.max(taIncomeRegular.getAmountValue(TaxAmountKind.Tax), 0);
            // The qualified shares are always worked out here, unlike the cantonal path, and
            // capped by the non-negative regular tax. Example: regular 500, private share 300,
            // business share 400 capped to 200; regular then becomes 0.
            double sum = 0;

            Double privateTaxable = taIncomeQualPrivate.getTaxable();
            if (privateTaxable != null)
            {
                double privateTax = rounding.roundIncomeTax(privateTaxable
                    * taIncomeQualPrivate.getAmountValue(TaxAmountKind.Taxrate));
                if (privateTax > leftOver)
                    privateTax = leftOver;
                taIncomeQualPrivate.setAmount(TaxAmountKind.Tax, privateTax);
                sum += privateTax;
                leftOver -= privateTax;
            }

            Double businessTaxable = taIncomeQualBusiness.getTaxable();
            if (businessTaxable != null)
            {
                double businessTax =
                    rounding.roundIncomeTax(businessTaxable * taIncomeQualBusiness.getAmountValue(TaxAmountKind.Taxrate));
                if (businessTax > leftOver)
                    businessTax = leftOver;
                taIncomeQualBusiness.setAmount(TaxAmountKind.Tax, businessTax);
                sum += businessTax;
            }

            if (taIncomeRegular.getAmountValue(TaxAmountKind.Tax) > 0)
                taIncomeRegular.setAmount(TaxAmountKind.Tax, taIncomeRegular.getAmountValue(TaxAmountKind.Tax) - sum);

            // The children reduction stores getSatz as a Quota rather than a Taxrate, along with
            // its tax amount.
            ISteuerKalkulationTeil taxKinder = findTaxDetail(bundesSteuer, Cpid.KinderabzugEinkommenssteuerBund);
            if (taxKinder != null)
            {
                taIncomeTaxReductionChildren.setAmount(TaxAmountKind.Quota, taxKinder.getSatz());
                taIncomeTaxReductionChildren.setAmount(TaxAmountKind.Tax, taxKinder.getSteuerBetrag());
            }
            else
            {
                taIncomeTaxReductionChildren.setAmount(TaxAmountKind.Quota, null);
                taIncomeTaxReductionChildren.setAmount(TaxAmountKind.Tax, null);
            }
        }
        else
        {
            // On federal failure, all federal rows written by this method are cleared; the tariff
            // type set on success is left as it was.
            taIncomeRateDetermining.setAmount(TaxAmountKind.NotTaxableLocal, null);
            taIncomeRegular.setAmount(TaxAmountKind.Tax, null);
            taIncomeRegular.setAmount(TaxAmountKind.Taxrate, null);
            taIncomeQualPrivate.setAmount(TaxAmountKind.NotTaxableLocal, null);
            taIncomeQualPrivate.setAmount(TaxAmountKind.Tax, null);
            taIncomeQualPrivate.setAmount(TaxAmountKind.Taxrate, null);
            taIncomeQualBusiness.setAmount(TaxAmountKind.NotTaxableLocal, null);
            taIncomeQualBusiness.setAmount(TaxAmountKind.Tax, null);
            taIncomeQualBusiness.setAmount(TaxAmountKind.Taxrate, null);

            taIncomeTaxReductionChildren.setAmount(TaxAmountKind.Quota, null);
            taIncomeTaxReductionChildren.setAmount(TaxAmountKind.Tax, null);
        }
    }

    /**
     * Null and any religion without its own confession map to AndereOderKeine.
     */
    protected Konfession toKonfession(Religion religion)
    {
        if (religion != null)
            switch (religion)
            {
                case EvangelicReformed:
                    return Konfession.Reformiert;
                case RomanCatholic:
                    return Konfession.RoemKatholisch;
                case ChristianCatholic:
                    return Konfession.ChristKatholisch;
                case Israelic:
                    return Konfession.Israelitisch;
                default:
                    return Konfession.AndereOderKeine;
            }
        return Konfession.AndereOderKeine;
    }

    /**
     * Only Male and Female are mapped; null and any other value give null.
     */
    protected Geschlecht toGeschlecht(Gender gender)
    {
        if (gender != null)
            switch (gender)
            {
            case Male:
                return Geschlecht.masculin;
            case Female:
                return Geschlecht.feminine;
            }
        return null;
    }

    /**
     * Family tariffs give Family. Basic tariffs depend on the splitting type: Verheiratete gives
     * Splitting, SingleMitKinder_VD gives SingleWithChildren, and anything else, including null,
     * gives Single. Null or any other tariff logs a warning and returns null.
     */
    protected TariffType toTarifType(Tarif tarif, TarifSplittingType sv)
    {
        if (tarif != null)
            switch (tarif)
            {
            case KapitalauszahlungFamilientarif:
            case EinkommenFamilientarif:
            case VermoegenFamilientarif:
                return TariffType.Family;
            case KapitalauszahlungGrundtarif:
            case EinkommenGrundtarif:
            case VermoegenGrundtarif:
                if (sv != null)
                {
                    switch (sv)
                    {
                        case Verheiratete:
                            return TariffType.Splitting;
                        case SingleMitKinder_VD:
                            return TariffType.SingleWithChildren;
                        case NoSplitting:
                            return TariffType.Single;
                        default:
                            return TariffType.Single;
                    }
                }
                else
                    return TariffType.Single;
            }
        logger.warning("Unknown tariff: " + tarif);
        return null;
    }

    /**
     * Every listed code has its own civil status. Null or an unlisted code logs a warning and
     * falls back to ledig.
     */
    protected Zivilstand toZivilstand(CivilStatusCode civilStatusCode)
    {
        if (civilStatusCode != null)
            switch (civilStatusCode)
            {
                case RP_Separated:
                    return Zivilstand.getrennt_Partnerschaft;
                case RegisteredPartnership:
                    return Zivilstand.eingetragene_Partnerschaft;
                case Separated:
                    return Zivilstand.getrennt;
                case Single:
                    return Zivilstand.ledig;
                case RP_Divorced:
                    return Zivilstand.aufgeloeste_Partnerschaft;
                case Divorced:
                    return Zivilstand.geschieden;
                case Widowed:
                    return Zivilstand.verwitwet;
                case RP_Widowed:
                    return Zivilstand.ueberlebende_Partner;
                case Married:
                    return Zivilstand.verheiratet;
            }
        logger.warning("Cannot translate zivilstand '" + civilStatusCode + "'. Defaulting to Ledig");
        return Zivilstand.ledig;
    }

    /**
     * Builds the taxpayer record for one person: confession, birth date if known, gender, fire
     * service status and personal tax exemption.
     */
    protected Steuerpflichtige toSteuerpflichtige(PersonTaxCalcData data)
    {
        Steuerpflichtige result = new Steuerpflichtige();
        result.setKonfession(toKonfession(data.getReligion()));
        if (data.getBirthDate() != null)
            result.setGeburtsdatum(data.getBirthDate());
        result.setGeschlecht(toGeschlecht(data.getGender()));

        // An explicit exemption wins. Otherwise a missing service-year count counts as 0 years and
        // the person is not exempt.
        if (Boolean.TRUE.equals(data.getFireServiceExempt()))
            result.setFeuerwehrPflichtBefreit(true);
        else
        {
            int dienstJahre = (data.getFireServiceYears() == null ? 0 : data.getFireServiceYears());
            if (dienstJahre < 100) // 100 or more service years count as exempt
            {
                result.setFeuerwehrPflichtBefreit(false);
                result.setFeuerwehrDienstJahrenAnzahl(dienstJahre);
            }
            else
                result.setFeuerwehrPflichtBefreit(true);
        }

        // The exemption value is passed as it stands, without a null check.
        result.setPersonalTaxExempt(data.getPersonalTaxExempt());

        return result;
    }

    /**
     * @param calcData
     * @return Kinder instances, born 14 years before the tax year, with the confessions
     *         assigned in the order of the religion counts
     */
    protected List<IKind> createKinder(TaxCalcData calcData)
    {
        // Every child gets the same birth date, the first of January fourteen years before the tax
        // year; for example, year 2020 gives a birth year of 2006.
        Calendar cal = new GregorianCalendar(calcData.getYear() - 14, Calendar.JANUARY, 1);
        Date birthDate = cal.getTime();
        List<IKind> kinder = new ArrayList<IKind>();
        for (int i = 0; i < calcData.getChildCount(); i++)
        {
            Kind kind = new Kind();
            kind.setGeburtsdatum(birthDate);
            // Confessions are handed out in blocks by child index: roman catholic, then christian
            // catholic, reformed, israelic and none. Example: counts 1, 0, 2 give child 0 roman
            // catholic and children 1 and 2 reformed. Children beyond the counts get no
            // confession.
            if (i < calcData.getChildCountByReligion(Religion.RomanCatholic))
            {
                kind.setKonfession(Konfession.RoemKatholisch);
            }
            else if (i < calcData.getChildCountByReligion(Religion.RomanCatholic) + calcData.getChildCountByReligion(Religion.ChristianCatholic))
            {
                kind.setKonfession(Konfession.ChristKatholisch);
            }
            else if (i < calcData.getChildCountByReligion(Religion.RomanCatholic) + calcData.getChildCountByReligion(Religion.ChristianCatholic)
                + calcData.getChildCountByReligion(Religion.EvangelicReformed))
            {
                kind.setKonfession(Konfession.Reformiert);
            }
            else if (i < calcData.getChildCountByReligion(Religion.RomanCatholic) + calcData.getChildCountByReligion(Religion.ChristianCatholic)
                + calcData.getChildCountByReligion(Religion.EvangelicReformed) + calcData.getChildCountByReligion(Religion.Israelic))
            {
                kind.setKonfession(Konfession.Israelitisch);
            }
            else if (i < calcData.getChildCountByReligion(Religion.RomanCatholic) + calcData.getChildCountByReligion(Religion.ChristianCatholic)
                + calcData.getChildCountByReligion(Religion.EvangelicReformed) + calcData.getChildCountByReligion(Religion.Israelic)
                + calcData.getChildCountByReligion(Religion.None))
            {
                kind.setKonfession(Konfession.AndereOderKeine);
            }
            kinder.add(kind);
        }

        return kinder;
    }

    /**
     * Creates one supported person per count, each with fixed name fields, a fixed amount of
     * 10000.0 paid, and living in the household.
     */
    protected List<IUnterstuetztePerson> createUnterstuetztePersonen(TaxCalcData calcData)
    {
        List<IUnterstuetztePerson> result = new ArrayList<IUnterstuetztePerson>();
        for (int i = 0; i < calcData.getSupportedPersonCount(); i++)
        {
            UnterstuetztePerson item = new UnterstuetztePerson();
            item.setNachname("Simple");
            item.setVorname("What");
            item.setUnterstuetzungskostenBezehlt(true);
            item.setUnterstuetzungsBetrag(10000.0);
            item.setInHaushalt(true);
            result.add(item);
        }
        return result;
    }

    /**
     * Marriage is judged from person 1's civil status; person 2 is converted only when married,
     * otherwise the second partner is null.
     */
    protected PersoenlicheDaten createPersoenlicheDaten(TaxCalcData calcData)
    {
        CivilStatusCode maritalStatus = calcData.getPerson1().getCivilStatus();
        boolean isMarried = isMarried(maritalStatus);

        Steuerpflichtige partner1 = toSteuerpflichtige(calcData.getPerson1());
        Steuerpflichtige partner2 = (isMarried ? toSteuerpflichtige(calcData.getPerson2()) : null);

        PersoenlicheDaten daten = new PersoenlicheDaten(partner1, partner2);
        List<IKind> kinder = createKinder(calcData);
        for (IKind kind : kinder)
        {
            daten.addKind(kind);
        }

        List<IUnterstuetztePerson> unterstuetztePersonen = createUnterstuetztePersonen(calcData);
        for (IUnterstuetztePerson unterstuetzte : unterstuetztePersonen)
        {
            daten.addUnterstuetztePerson(unterstuetzte);
        }
        return daten;
    }

    /**
     * Assembles the module parameters for one canton. It covers taxable days, civil status, living
     * arrangement, personal data, child factors, church and school municipalities and property,
     * then the federal and cantonal amount parameters. Canton codes switch how child factors and
     * property are passed.
     */
    public Parameters createParameters(TaxCalcData taxCalcData, CantonTaxCalcData cantonData)
    {
        Parameters parameters = new Parameters();

        parameters.add(new IntegerParameter(Gp.AnzahlSteuerpflichTagen, taxCalcData.getTaxableDays()));

        ZivilstandParameter zivilstandParam = new ZivilstandParameter(toZivilstand(taxCalcData.getPerson1().getCivilStatus()));
        parameters.add(zivilstandParam);

        // Konkubinat is set only for unmarried households whose living-alone flag is known, and it
        // is its negation.
        if (!taxCalcData.isMarried() && taxCalcData.getLivesAlone() != null)
            parameters.add(new BooleanParameter(Gp.Konkubinat, !taxCalcData.getLivesAlone()));

        if (taxCalcData.getExpenditureTaxation() != null)
            parameters.add(new BooleanParameter(Gp.ExpenditureTaxation, taxCalcData.getExpenditureTaxation().booleanValue()));

        if (taxCalcData.getPerson1().getCivilStatusChangeDate() != null)
            parameters.add(new DateParameter(Gp.ZivilstandAenderungsDatum, taxCalcData.getPerson1().getCivilStatusChangeDate()));

        PersoenlicheDatenParameter daten = new PersoenlicheDatenParameter(createPersoenlicheDaten(taxCalcData));
        parameters.add(daten);

        // ZH uses the child deduction count alone. BE and BS add the supported persons. Other
        // cantons use the explicit factor only when it is set, and VS also passes it as the
        // weighted child count.
        if ("ZH".equals(cantonData.getCanton()))
        {
            double factor = taxCalcData.getChildDeductionCount();
            parameters.add(new NumberParameter(Gp.KinderAbzugFaktorKantonalEingabe, factor));
        }
        else if ("BE".equals(cantonData.getCanton()))
            parameters.add(new NumberParameter(Gp.KinderAbzugFaktorKantonalEingabe, taxCalcData.getChildDeductionCount()
                + taxCalcData.getSupportedPersonCount()));
        else if ("BS".equals(cantonData.getCanton()))
            parameters.add(new NumberParameter(Gp.KinderAbzugFaktorKantonalEingabe, taxCalcData.getChildDeductionCount()
                + taxCalcData.getSupportedPersonCount()));
        else if (taxCalcData.getChildDeductionFactor() != null)
        {
            parameters.add(new NumberParameter(Gp.KinderAbzugFaktorKantonalEingabe, taxCalcData.getChildDeductionFactor().doubleValue()));
            if ("VS".equals(cantonData.getCanton()))
                parameters.add(new NumberParameter(Gp.AnzahlKinderGewichtet, taxCalcData.getChildDeductionFactor().doubleValue()));
        }
        // The half-family child count is passed only when given.
        if (taxCalcData.getHalfFamilyDeductionChildCount() != null)
        {
            parameters.add(new NumberParameter(Gp.KinderAnzahlHalberFamilienAbzug, taxCalcData.getHalfFamilyDeductionChildCount().doubleValue()));
        }
        // The parent tariff factor is children plus supported persons for every canton; for
        // example, 2 children and 1 supported person give 3.
        int elternFaktor = taxCalcData.getChildDeductionCount() + taxCalcData.getSupportedPersonCount();
        parameters.add(new NumberParameter(Gp.ElternTarifAbzugFaktorEingabe, elternFaktor));

        // Church municipalities are passed per person when set, regardless of civil status.
        if (taxCalcData.getPerson1().getChurchMunicipality() != null)
            parameters.add(new IntegerParameter(Gp.KGemeindeSteuerpflichtige1, taxCalcData.getPerson1()
                .getChurchMunicipality()
                .getId()));
        if (taxCalcData.getPerson2().getChurchMunicipality() != null)
            parameters.add(new IntegerParameter(Gp.KGemeindeSteuerpflichtige2, taxCalcData.getPerson2()
                .getChurchMunicipality()
                .getId()));
        if (taxCalcData.getSchoolMunicipality() != null)
            parameters.add(new IntegerParameter(Gp.Schulgemeinde, taxCalcData.getSchoolMunicipality().getId()));

        // A property value yields a single-property list only for GE and TI, matching the cantons
        // that applyPropertyTax handles.
        if (taxCalcData.getPropertyValue() != null)
        {
            if ("GE".equals(cantonData.getCanton()))
            {
                LiegenschafftListe liste = new LiegenschafftListe();
                Liegenschafft l = new Liegenschafft(Module.GE, -1, taxCalcData.getPropertyValue(), true);
                liste.add(l);
                LiegenschaftenParameter liegenschaftLste = new LiegenschaftenParameter(liste);
                parameters.add(liegenschaftLste);
            }

            if ("TI".equals(cantonData.getCanton()))
            {
                LiegenschafftListe liste = new LiegenschafftListe();
                Liegenschafft l = new Liegenschafft(Module.TI, -1, taxCalcData.getPropertyValue(), true);
                liste.add(l);
                LiegenschaftenParameter liegenschaftLste = new LiegenschaftenParameter(liste);
                parameters.add(liegenschaftLste);
            }
        }

        // Federal parameters are added before cantonal ones; each key is added once per Parameters
        // instance.
        addFederalParameters(taxCalcData.getFederalData(), parameters);
        addCantonalParameters(cantonData, parameters);

        return parameters;
    }

    /**
     * Sends the federal taxable income (regular plus both qualified taxable amounts), the
     * rate-determining income, and the two qualified participations with zero assets.
     */
    public void addFederalParameters(FederalTaxCalcData federalData, Parameters parameters)
    {

        TaxAmounts taIncomeRegular = federalData.getAmounts(FederalItemType.IncomeRegular);
        TaxAmounts taIncomeQualPrivate = federalData.getAmounts(FederalItemType.IncomeQualifiedPrivate);
        TaxAmounts taIncomeQualBusiness = federalData.getAmounts(FederalItemType.IncomeQualifiedBusiness);
        TaxAmounts taIncomeRateDetermining = federalData.getAmounts(FederalItemType.IncomeRateDetermining);

        // main
        parameters.add(new AmountParameter(Gp.SteuerbaresEinkommenBund, taIncomeRegular.getAmountValue(TaxAmountKind.TaxableLocal)
            + taIncomeQualPrivate.getTaxableAmount()
            + taIncomeQualBusiness.getTaxableAmount()));
        // The rate-determining income is taken as it stands; qualified amounts are not added to
        // it.
        parameters.add(new AmountParameter(Gp.SatzbestimmendesEinkommenBund, taIncomeRateDetermining
            .getAmountValue(TaxAmountKind.TaxableLocal)));

        // Order matters: entry 0 is private and entry 1 is business, the same order the module's
        // reduction details come back in.
        QualBeteiligung[] qualBeteiligungen = {
            new QualBeteiligung(taIncomeQualPrivate.getTaxableAmount(), 0.0),
            new QualBeteiligung(taIncomeQualBusiness.getTaxableAmount(), 0.0)
        };
        qualBeteiligungen[0].setBeteiligungsTyp(BeteiligungsTyp.Beteiligung_im_Privatvermoegen);
        qualBeteiligungen[1].setBeteiligungsTyp(BeteiligungsTyp.Beteiligung_im_Geschaeftsvermoegen);
        parameters.add(new QualBeteiligungenParameter(Gp.QualifizierteBeteiligungenBund, qualBeteiligungen));
    }

    /**
     * Sends the cantonal income, wealth, pension capital, lottery and asset amounts with their
     * rate-determining bases and qualified participations. It then builds municipal income and
     * asset splits from the municipalities' shares. An empty municipality list stops before any
     * split is added.
     */
    public void addCantonalParameters(CantonTaxCalcData cantonData, Parameters parameters)
    {
        if (cantonData.getMainDomicile() != null)
            parameters.add(new BooleanParameter(Gp.MainDomicileModule, cantonData.getMainDomicile().booleanValue()));

        // main
        TaxAmounts taIncomeRegular = cantonData.getAmounts(TaxPart.IncomeRegular);
        TaxAmounts taIncomeQualPrivate = cantonData.getAmounts(TaxPart.IncomeQualifiedPrivate);
        TaxAmounts taIncomeQualBusiness = cantonData.getAmounts(TaxPart.IncomeQualifiedBusiness);
        TaxAmounts taIncomeWealth = cantonData.getAmounts(TaxPart.IncomeWealth);
        TaxAmounts taIncomeNet = cantonData.getAmounts(TaxPart.IncomeNet);
        TaxAmounts taIncomeRateDetermining = cantonData.getAmounts(TaxPart.IncomeRateDetermining);
        TaxAmounts taIncomePensionCapital = cantonData.getAmounts(TaxPart.IncomePensionCapital);
        TaxAmounts taIncomeLottery = cantonData.getAmounts(TaxPart.IncomeLottery);
        TaxAmounts taAssetRegular = cantonData.getAmounts(TaxPart.AssetRegular);
        TaxAmounts taAssetQualPrivate = cantonData.getAmounts(TaxPart.AssetQualifiedPrivate);
        TaxAmounts taAssetQualBusiness = cantonData.getAmounts(TaxPart.AssetQualifiedBusiness);
        TaxAmounts taAssetRateDetermining = cantonData.getAmounts(TaxPart.AssetRateDetermining);

        // State taxable income includes the lottery taxable amount, which is also passed
        // separately as SpielGewinnBetrag below.
        parameters.add(new AmountParameter(Gp.SteuerbaresEinkommenStaat, taIncomeRegular.getAmountValue(TaxAmountKind.TaxableLocal)
            + taIncomeQualPrivate.getTaxableAmount()
            + taIncomeQualBusiness.getTaxableAmount()
            + taIncomeLottery.getAmountValue(TaxAmountKind.TaxableLocal)));
        // Income is sent without the participation deduction included, while the asset flag below
        // says it is included. This is why the negated deductions are stored when results are
        // applied.
        parameters.add(new BooleanParameter(Gp.BeteiligungsAbzugIncludedInEinkommenStaat, false));
        // The rate-determining income also includes the lottery taxable amount.
        parameters.add(new AmountParameter(Gp.SatzbestimmendesEinkommenStaat, taIncomeRateDetermining
            .getAmountValue(TaxAmountKind.TaxableLocal) +
            taIncomeLottery.getAmountValue(TaxAmountKind.TaxableLocal)));
        // Net income is passed only when its TaxableLocal amount is set.
        if (taIncomeNet.getAmount(TaxAmountKind.TaxableLocal) != null)
            parameters.add(new AmountParameter(Gp.NettoEinkommen,
                taIncomeNet.getAmountValue(TaxAmountKind.TaxableLocal)));
        parameters.add(new AmountParameter(Gp.NettoVermoegenErtrag, taIncomeWealth
            .getAmountValue(TaxAmountKind.Declared)));
        // Taxable wealth income combines the local and external taxable amounts; the declared
        // amount is passed as the net wealth income.
        parameters.add(new AmountParameter(Gp.SteuerbarerVermoegenErtrag, taIncomeWealth
            .getAmountValue(TaxAmountKind.TaxableLocal)
            + taIncomeWealth.getAmountValue(TaxAmountKind.TaxableExternal)));
        parameters.add(new BooleanParameter(Gp.BeteiligungsAbzugIncludedInVermoegenStaat, true));
        parameters.add(new AmountParameter(Gp.KapitalleistungenAusVorsorge_Partner1, taIncomePensionCapital
            .getAmountValue(TaxAmountKind.TaxableLocal)));
        parameters.add(new IntegerParameter(Gp.KapitalleistungenBezugsjahr, cantonData.getTaxCalcData().getYear()));
        parameters.add(new AmountParameter(Gp.SpielGewinnBetrag, taIncomeLottery
            .getAmountValue(TaxAmountKind.TaxableLocal)));
        parameters.add(new BooleanParameter(Gp.SpielGewinnBetragIstNetto, true));
        parameters.add(new AmountParameter(Gp.SteuerbaresVermoegenStaat, taAssetRegular
            .getAmountValue(TaxAmountKind.TaxableLocal)
            + taAssetQualPrivate.getTaxableAmount()
            + taAssetQualBusiness.getTaxableAmount()));
        parameters.add(new AmountParameter(Gp.SatzbestimmendesVermoegenStaat, taAssetRateDetermining
            .getAmountValue(TaxAmountKind.TaxableLocal)));

        // Unlike the federal parameters, each cantonal participation carries both the income and
        // the asset taxable amount.
        QualBeteiligung beteiligungPrivate = new QualBeteiligung(taIncomeQualPrivate.getTaxableAmount(), taAssetQualPrivate.getTaxableAmount());
        beteiligungPrivate.setBeteiligungsTyp(BeteiligungsTyp.Beteiligung_im_Privatvermoegen);
        QualBeteiligung beteiligungBusiness = new QualBeteiligung(taIncomeQualBusiness.getTaxableAmount(), taAssetQualBusiness.getTaxableAmount());
        beteiligungBusiness.setBeteiligungsTyp(BeteiligungsTyp.Beteiligung_im_Geschaeftsvermoegen);
        QualBeteiligung[] qualBeteiligungen = {
            beteiligungPrivate,
            beteiligungBusiness
        };
        parameters.add(new QualBeteiligungenParameter(Gp.QualifizierteBeteiligungenStaat, qualBeteiligungen));

        // municipals
        final List<MunicipalTaxCalcData> municipals = cantonData.getMunicipalities();
        // Without municipalities no split parameters are added, so the module receives no
        // VGemeindeSplit entries.
        if (municipals.size() == 0)
            return;
        // The first municipality starts each split through the constructor, not through addTeil;
        // only the others get explicit shares below.
        VGemeindeSplit splitEinkommen =
            new VGemeindeSplit(municipals.get(0).getMunicipalityId(), municipals.get(0));
        VGemeindeSplit splitVermoegen =
            new VGemeindeSplit(municipals.get(0).getMunicipalityId(), municipals.get(0));
        final int length = municipals.size();

        // Only positive shares go into the totals, so zero or negative entries do not dilute the
        // fractions.
        double einkommenAbsolute = 0;
        double vermoegenAbsolute = 0;

        // need to get total
        for (int i = 0; i < length; i++)
        {
            MunicipalTaxCalcData municipal = municipals.get(i);
            if (municipal.getIncomeShare() > 0)
                einkommenAbsolute += municipal.getIncomeShare();
            if (municipal.getAssetShare() > 0)
                vermoegenAbsolute += municipal.getAssetShare();
        }

        // isAargau is true only for the canton code BS. It switches asset shares to the given
        // percentages and turns off the seat-share scaling below.
        boolean isAargau = "BS".equals(cantonData.getCanton());

        // Starts at 1 because the first municipality is already the head of each split. Example:
        // income shares 60, 30, 10 give a total of 100 and parts 0.3 and 0.1 for the second and
        // third.
        for (int i = 1; i < length; i++)
        {
            MunicipalTaxCalcData municipal = municipals.get(i);

            if (einkommenAbsolute > 0)
            {
                double teil = municipal.getIncomeShare() / einkommenAbsolute;
                // Parts of zero or less are left out of the split.
                if (teil > 0)
                    splitEinkommen.addTeil(municipal.getMunicipalityId(), teil, municipal);
            }
            if (vermoegenAbsolute > 0)
            {
                double teil = municipal.getAssetShare() / vermoegenAbsolute;
                // For BS the asset part is the percentage over 100; for example, 25 gives 0.25. It
                // is still added only when the asset total is positive.
                if (isAargau)
                    teil = municipal.getAssetPercentage() / 100d;
                if (teil > 0)
                    splitVermoegen.addTeil(municipal.getMunicipalityId(), teil, municipal);
            }
        }

        // A non-zero seat share is passed on, and outside BS the parts of all non-head
        // municipalities are scaled down by it.
        final Double vorausteil = cantonData.getTaxCalcData().getSeatMunicipalityShare();
        if (vorausteil != null && vorausteil != 0)
        {
            parameters.add(new AmountParameter(Gp.VorausanteilSitzgemeinde, vorausteil.doubleValue()));
            // Example: seat share 20 gives factor 0.8, so parts 0.3 and 0.1 become 0.24 and 0.08.
            // For BS the factor stays 1 and the parts are copied unchanged.
            double factor = 1;
            if (!isAargau)
                factor = 1 - vorausteil / 100d;

            // The split is rebuilt rather than changed in place. The new head is created from the
            // first part's gemeinde id alone, and the later parts keep their tags.
            VGemeindeSplit s = splitEinkommen;
            splitEinkommen = new VGemeindeSplit(s.getTeil(0).getGemeindeId());
            for (int i = 1; i < s.size(); i++)
            {
                final IGemeindeSplit.ITeil old = s.getTeil(i);
                splitEinkommen.addTeil(old.getGemeindeId(), old.getTeil() * factor, old.getTag());
            }

            s = splitVermoegen;
            splitVermoegen = new VGemeindeSplit(s.getTeil(0).getGemeindeId());
            for (int i = 1; i < s.size(); i++)
            {
                final IGemeindeSplit.ITeil old = s.getTeil(i);
                splitVermoegen.addTeil(old.getGemeindeId(), old.getTeil() * factor, old.getTag());
            }
        }

        // Both splits are added even when only the head municipality is in them.
        parameters.add(new GemeindeSplitParameter(Gp.VGemeindeSplitEinkommen, splitEinkommen));
        parameters.add(new GemeindeSplitParameter(Gp.VGemeindeSplitVermoegen, splitVermoegen));

    }

    /**
     * Both married couples and registered partnerships count as married here; every other status,
     * including null, does not.
     */
    protected boolean isMarried(CivilStatusCode maritalStatus)
    {
        if (maritalStatus == CivilStatusCode.Married)
            return true;
        if (maritalStatus == CivilStatusCode.RegisteredPartnership)
            return true;
        return false;
    }

    /**
     * Stores the share of household members with the given religion: person 1, person 2 when
     * married, and the children. Each child counts once toward the denominator.
     */
    protected void updateReligionShare(TaxCalcData calcData, Religion religon)
    {
        int count = 1;

        int hits = 0;
        if (calcData.getPerson1().getReligion() == religon)
            hits++;

        if (isMarried(calcData.getPerson1().getCivilStatus()))
        {
            count++;
            if (calcData.getPerson2().getReligion() == religon)
                hits++;
        }

        // Example: married, two children, person 1 roman catholic, person 2 reformed and one roman
        // catholic child gives (1 + 1) / 4 = 0.5 for roman catholic.
        count += calcData.getChildCount();
        calcData.setReligionShare(religon, new Double((hits + calcData.getChildCountByReligion(religon))
            / ((double) count)));
    }

    /**
     * Takes effect for cantons processed after the call, since the flag is read at the end of each
     * applyCantonalTaxes.
     */
    public void setProgressionEnabled(boolean enabled)
    {
        this.progressionEnabled = enabled;
    }

}
