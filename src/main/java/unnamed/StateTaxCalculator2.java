/*
 * Computes a state's simple and final income tax and wealth tax, splitting each into calculation
 * parts on the result. Each part is one of three kinds: a base part on the amount not covered by
 * qualifying holdings, one reduced-rate part per qualifying holding, and, for income only, a child
 * deduction part. Both methods follow the same path. They sum the qualifying holdings and cap that
 * sum at the taxable amount. They then price the base and the holdings, write the simple tax into
 * the shared parameters, and multiply it by the cantonal multiplier from the passed
 * StateTaxCalculator, storing that total as well. Inputs that are missing or cannot be calculated
 * are mostly reported as warnings or errors on the result.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.parameters.QualBeteiligungenParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IBLParameters;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.TarifItem;
import com.beltavia.tax.data.TarifSplittingType;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Both calculations take their rates and holding rules from the BL module data of the passed tax
 * rates.
 */
public class StateTaxCalculator2 extends TaxCalculatorBase {
  public StateTaxCalculator2(ITaxDataProvider provider, Locale locale) {
    super(provider, locale);
  }

  /**
   * Builds the income tax parts into result and returns the same object. It may stop early with an
   * error when the BL parameters are absent, in which case neither the simple nor the final income
   * tax is stored in parameters.
   */
  public IMethodResult<ISteuerKalkulation> calculateStateIncomeTax(ITaxRates taxRates, IParameters parameters, IMethodResult<ISteuerKalkulation> result, StateTaxCalculator stateTaxCalculator) {
    final TaxCalculationService taxCalculationService = new TaxCalculationService(getTaxDataProvider(), getLocale());
    final QualBeteiligungenParameter beteiligungenParameter = (QualBeteiligungenParameter) parameters.get(Gp.QualifizierteBeteiligungenStaat, QualBeteiligungenParameter.class);
    // An absent holdings parameter counts as zero holdings, so the privilege steps below are
    // skipped.
    final int countQualBeteiligungen = beteiligungenParameter != null ? beteiligungenParameter.getValue().size() : 0;
    final IDividendenprivileg beteiligungsregeln = taxRates.getModuleData(Module.BL).getBeteiligungsRegeln();

    // gibt es ein Beteiligungsprivileg auf dem Einkommen?
    boolean beteiligungsPrivilegEinkommen = beteiligungsregeln.isUnterstuetztEinkommen();
    // Sum of income from every holding the dividend privilege rules accept; it stays zero when the
    // privilege is not supported.
    double qualBeteiligungsEinkommen = 0.0;
    if (beteiligungsPrivilegEinkommen && (countQualBeteiligungen > 0) && (beteiligungenParameter != null)) {
      final Iterator<IQualBeteiligung> iter = beteiligungenParameter.getValue().iterator();
      while (iter.hasNext()) {
        final IQualBeteiligung qualBeteiligung = iter.next();
        if (DividendPrivilegeRules.isIncomeQualified(qualBeteiligung, beteiligungsregeln)) {
          qualBeteiligungsEinkommen += qualBeteiligung.getEinkommenBetrag();
        }
      }
    }
    final AmountParameter steuerbaresEinkommenParam = (AmountParameter) parameters.get(Gp.SteuerbaresEinkommenStaat, AmountParameter.class);
    // The taxable income is validated before it is compared with the privileged sum.
    double steuerbaresEinkommen = validateAmount(steuerbaresEinkommenParam.getValue(), this.getClass().getName(), Gp.SteuerbaresEinkommenStaat, parameters, null);
    // The privileged income may not exceed taxable income. For example, with taxable 40000 and
    // holdings worth 50000, a warning is added and only 40000 is treated as privileged.
    if (steuerbaresEinkommen < qualBeteiligungsEinkommen) {
      addWarning(result, new BeteiligungLimitWarning(this.getClass().getName() + ".einkommenssteuerStaat", "std.too.much.beteiligungs", getLocale(), steuerbaresEinkommenParam.getValue(), Double.valueOf(qualBeteiligungsEinkommen)));
      qualBeteiligungsEinkommen = steuerbaresEinkommen;
    }
    double satzbestimmendesEinkommen = ((AmountParameter) parameters.get(Gp.SatzbestimmendesEinkommenStaat, AmountParameter.class)).getValue();
    // With no positive rate-determining income, no parts are added and the stored simple tax is
    // whatever result already holds.
    if (satzbestimmendesEinkommen > 0) {
      // Married status and the child count below are inputs to the BL rule that adjusts the
      // rate-determining income.
      final boolean verheiratet = taxCalculationService.getTariffSplittingType(parameters, result.getWarnings()) == TarifSplittingType.Verheiratete;
      int anzahlKinder = 0;
      try {
        // Wenn ein Parameter mitkommt, wird der benutzt, sonst wird die Kinderzahl berechnet
        final NumberParameter kinderAbzugFaktorKantonalParam = (NumberParameter) parameters.get(Gp.KinderAbzugFaktorKantonalEingabe, NumberParameter.class);
        if (kinderAbzugFaktorKantonalParam == null) {
          anzahlKinder = taxCalculationService.getChildrenCount(parameters, result.getWarnings());
        } else {
          // An explicit cantonal child factor replaces the computed count; a null value counts as
          // zero and fractions are truncated by intValue.
          anzahlKinder = kinderAbzugFaktorKantonalParam.getValue() == null ? 0 : kinderAbzugFaktorKantonalParam.getValue().intValue();
        }
        final NumberParameter elternTarifAbzugFaktorEingabeParam = (NumberParameter) parameters.get(Gp.ElternTarifAbzugFaktorEingabe, NumberParameter.class);
        if (elternTarifAbzugFaktorEingabeParam != null) {
          // The parent tariff factor is added on top of whichever child count was chosen.
          anzahlKinder += elternTarifAbzugFaktorEingabeParam.getValue();
        }
      } catch (TaxCalculationException ex) {
        // If the count cannot be calculated, a warning is added and the count keeps the value
        // reached so far, which is zero if the first lookup fails.
        addWarning(result, new CalculationErrorWarning(this.getClass().getName() + ".einkommenssteuerStaat", "std.error.calculating.children.count", getLocale()));
      }
      double teilsteuer = satzbestimmendesEinkommen;
      // Share of the rate-determining income that is taxable here, capped at 1. For example, 60000
      // taxable of 80000 gives 0.75, which later scales the child deduction.
      double teilsteuerFaktor = steuerbaresEinkommen / teilsteuer;
      teilsteuerFaktor = Math.min(1.0, teilsteuerFaktor);
      teilsteuer = steuerbaresEinkommen;

      final IBLParameters blParams = taxRates.getBLParameters();
      // Without BL parameters no rate can be found, so an error is recorded and the method returns
      // before anything is stored in parameters.
      if (blParams == null) {
        addError(result, new MissingDataWarning(this.getClass().getName() + ".einkommenssteuerStaat", "std.incometax.missing.bl.calculator", getLocale(), taxRates.getSteuerjahr()));
        return result;
      }
      satzbestimmendesEinkommen = blParams.getEffectiveSatzbestimmendesEinkommen(satzbestimmendesEinkommen, verheiratet, anzahlKinder);
      // The rate comes from the adjusted rate-determining income, while the amounts it applies to
      // come from taxable income.
      final double tarifSteuersatz = blParams.getSteuersatz(satzbestimmendesEinkommen, steuerbaresEinkommen);

      // Only the non-privileged part of taxable income is taxed at the full tariff rate.
      double satzbezogeneGrundSteuer = steuerbaresEinkommen - qualBeteiligungsEinkommen;
      final double satzbezogeneGrundSteuerBetrag = Round.round05(satzbezogeneGrundSteuer * tarifSteuersatz);
      getKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuer, satzbezogeneGrundSteuer, tarifSteuersatz, satzbezogeneGrundSteuerBetrag));

      // anteilige Steuer auf das qualifizierte Einkommen, jede Beteiligung gibt ihren teil an Steuersatzabsenkung separat an.
      if (beteiligungsPrivilegEinkommen && qualBeteiligungsEinkommen > 0.0 && (beteiligungenParameter != null) && (beteiligungenParameter.getValue().size() > 0)) {
        // Running total that keeps the per-holding amounts from exceeding the capped privileged
        // sum.
        double qualifiedIncomeSoFar = 0.0;
        final Iterator<IQualBeteiligung> iter = beteiligungenParameter.getValue().iterator();
        while (iter.hasNext()) {
          final IQualBeteiligung qualBeteiligung = iter.next();
          if (DividendPrivilegeRules.isIncomeQualified(qualBeteiligung, beteiligungsregeln)) {
            // Each holding takes what is left of the cap. For example, with a cap of 10000 and
            // holdings of 7000 and 6000, the parts are 7000 and then min(3000, 6000) = 3000.
            final double qualifiedIncome = Math.min(qualBeteiligungsEinkommen - qualifiedIncomeSoFar, qualBeteiligung.getEinkommenBetrag());
            qualifiedIncomeSoFar += qualifiedIncome;
            // Each holding gets its own reduced rate as a factor of the tariff rate, so holdings
            // can carry different rates.
            final double eigeneQualTarifSteuersatz = DividendPrivilegeRules.getIncomeReducedRate(qualBeteiligung, beteiligungsregeln, Module.BL, taxRates.getSteuerjahr()) * tarifSteuersatz;
            final double satzBezogeneQualBeteiligungsSteuerBetrag = Round.round05(qualifiedIncome * eigeneQualTarifSteuersatz);
            getKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteueraufQualifizierteBeteiligung, qualifiedIncome, eigeneQualTarifSteuersatz, satzBezogeneQualBeteiligungsSteuerBetrag));
          }
        }
      }

      double gewichteteKinderZahl = 0.0;
      try {
        // On failure the weighted count stays zero, so no child deduction part is added.
        gewichteteKinderZahl = taxCalculationService.getWeightedChildrenCount(parameters, result.getWarnings());
      } catch (TaxCalculationException ex) {
        addWarning(result, new CalculationErrorWarning(this.getClass().getName() + ".einkommenssteuerStaat", "std.error.calculating.weighted.children.count", getLocale()));
      }
      if (gewichteteKinderZahl > 0.0) {
        // Total of every part added so far, the base part and any holding parts, against which the
        // deduction is checked.
        final double grundsteuerBetrag = result.getResult().getTotalSteuerBetrag();

        double kinderabzug = blParams.getKinderAbzug();
        // The deduction per weighted child is scaled by the taxable share, so partial taxation
        // gives a proportionally smaller deduction.
        double steuerKinderZahl = Round.round05(kinderabzug * gewichteteKinderZahl * teilsteuerFaktor);

        // Steuer darf nie negativ werden
        final double test = steuerKinderZahl + grundsteuerBetrag;
        // If the deduction would push the total below zero, it is reduced by the overshoot. For
        // example, with a total of 300 and a deduction of -500, test is -200, the deduction
        // becomes -300 and the total ends at 0.
        if (test < 0) {
          steuerKinderZahl = steuerKinderZahl - test;
        }
        getKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsEinkommenssteuerKinderAbzug, kinderabzug, gewichteteKinderZahl, steuerKinderZahl));
      }
    }
    // The simple tax is stored even when no parts were added, so later steps always find this
    // value unless the method returned early.
    parameters.add(new AmountParameter(Gp.EinfacheEinkommenssteuerStaat, result.getResult().getTotalSteuerBetrag()));

    final double movedMultiplierFactor;
    try {
      movedMultiplierFactor = stateTaxCalculator.getKantonalSteuerfuss(parameters, result.getWarnings());
      // The final tax is the simple tax times the cantonal multiplier, rounded by the calculator's
      // BL rounding rule.
      final double einkommenssteuerTotal = stateTaxCalculator.roundTaxAmount(result.getResult().getTotalSteuerBetrag() * movedMultiplierFactor, Module.BL);
      parameters.add(new AmountParameter(Gp.EinkommenssteuerStaat, einkommenssteuerTotal));
    } catch (MissingDataException e) {
      // When the multiplier input is missing, an error naming the parameter is recorded and no
      // final income tax is stored.
      addError(result, new MissingDataWarning(this.getClass().getName() + ".einkommenssteuerStaat", "std.parameter.missing", getLocale(), e.getParameter().toString()));
    }

    return result;
  }

  /**
   * Builds the wealth tax parts into result in the same way as the income method, without a child
   * deduction and with a single reduced rate for all holdings.
   */
  public IMethodResult<ISteuerKalkulation> calculateStateWealthTax(ITaxRates taxRates, IParameters parameters, MethodResult<ISteuerKalkulation> result, StateTaxCalculator stateTaxCalculator) {

    final QualBeteiligungenParameter beteilParam = (QualBeteiligungenParameter) parameters.get(Gp.QualifizierteBeteiligungenStaat, QualBeteiligungenParameter.class);
    // An absent holdings parameter counts as zero holdings.
    final int beteilAnzahl = beteilParam != null ? beteilParam.getValue().size() : 0;
    final IDividendenprivileg beteiligungsregeln = taxRates.getModuleData(Module.BL).getBeteiligungsRegeln();

    // gibt es ein Beteiligungsprivileg auf dem Vermögen?
    boolean beteiligungsprivileg = beteiligungsregeln.isUnterstuetztVermoegen();
    double qualifizierteBeteiligungenVermögenBetrag = 0.0;
    // Only holdings the asset rules accept add to the privileged wealth.
    if (beteiligungsprivileg && (beteilAnzahl > 0) && (beteilParam != null)) {
      final Iterator<IQualBeteiligung> iter = beteilParam.getValue().iterator();
      while (iter.hasNext()) {
        final IQualBeteiligung beteil = iter.next();
        if (DividendPrivilegeRules.isAssetQualified(beteil, beteiligungsregeln)) {
          qualifizierteBeteiligungenVermögenBetrag += beteil.getVermoegenBetrag();
        }
      }
    }

    final AmountParameter steuerbaresVermoegenParameter = (AmountParameter) parameters.get(Gp.SteuerbaresVermoegenStaat, AmountParameter.class);
    // The privileged sum is capped at the raw taxable wealth, before it is validated on the next
    // step.
    if (steuerbaresVermoegenParameter.getValue() < qualifizierteBeteiligungenVermögenBetrag) {
      addWarning(result, new BeteiligungLimitWarning(this.getClass().getName() + ".stateWealthTax", "std.too.much.beteiligungs", getLocale(), steuerbaresVermoegenParameter.getValue(), Double.valueOf(qualifizierteBeteiligungenVermögenBetrag)));
      qualifizierteBeteiligungenVermögenBetrag = steuerbaresVermoegenParameter.getValue();
    }

    double steuerbaresVermoegen = validateAmount(steuerbaresVermoegenParameter.getValue(), this.getClass().getName(), Gp.SteuerbaresVermoegenStaat, parameters, result.getWarnings());

    final AmountParameter satzbestimmendesVermoegenParameter = (AmountParameter) parameters.get(Gp.SatzbestimmendesVermoegenStaat, AmountParameter.class);
    final double satzbestimmendesVermögenBasisbetrag = satzbestimmendesVermoegenParameter.getValue();
    // A non-positive rate-determining wealth adds no parts.
    if (satzbestimmendesVermögenBasisbetrag > 0.0) {
      double kantonalerVermoegenssteuerFuss = 0.0;
      double tarifVermoegensteuerAmount = 0.0;
      final Tarif tarif = Tarif.VermoegenGrundtarif;
      final ITarif vermoegensteuerTarif = taxRates.getModuleData(Module.BL).getTarif(tarif);
      if (vermoegensteuerTarif != null) {
        // Days in the tax year for natural persons, used for partial-year scaling.
        final int tageimJahr = taxRates.getTageimJahr(Module.BL, Berechnungsart.NP);
        double teilsteuerFaktor = 1.0;

        IntegerParameter anzahlTagesParam = (IntegerParameter) parameters.get(Gp.AnzahlSteuerpflichTagen, IntegerParameter.class);
        // A missing day count triggers a warning and defaults to a full year; it is also added to
        // parameters so later steps see the same value.
        if (anzahlTagesParam == null) {
          addWarning(result, new MissingDataWarning(this.getClass().getName() + ".vermoegenssteuerStaat", "std.missing.taxable.days.count", getLocale()));
          anzahlTagesParam = new IntegerParameter(Gp.AnzahlSteuerpflichTagen, tageimJahr);
          parameters.add(anzahlTagesParam);
        }
        // Partial-year factor. For example, 180 taxable days of 360 gives 0.5; a count at or above
        // the year length keeps 1.0.
        if (anzahlTagesParam.getValue().intValue() < tageimJahr) {
          teilsteuerFaktor = anzahlTagesParam.getValue().doubleValue() / tageimJahr;
        }

        tarifVermoegensteuerAmount = 0.0;
        final List tarifTabelle = vermoegensteuerTarif.getTarifTabelle();
        boolean found = false;
        // The scan starts at the second row and stops at the first row whose basis exceeds the
        // rate-determining wealth, then uses the row before it. Wealth below the second row's
        // basis therefore uses the first row.
        for (int i = 1; i < tarifTabelle.size(); i++) {
          final TarifItem tarifItem = (TarifItem) tarifTabelle.get(i);
          final TarifItem prevTarifItem = (TarifItem) tarifTabelle.get(i - 1);
          if (satzbestimmendesVermögenBasisbetrag < tarifItem.getBasisBetrag()) {
            // Each full 1000 above the previous row's basis adds that row's percent to its tax
            // amount, clamped at zero. For example, a basis of 100000, percent 0.02, amount 3.0
            // and wealth 152500 give 52 × 0.02 + 3.0 = 4.04.
            tarifVermoegensteuerAmount = Math.max(0, Math.floor((satzbestimmendesVermoegenParameter.getValue().doubleValue() - prevTarifItem.getBasisBetrag()) / 1000) * prevTarifItem.getProzent() + prevTarifItem.getSteuerBetrag());
            found = true;
            break;
          }
        }
        // Wealth at or above every row's basis takes the last row's amount with no per-1000
        // increment.
        if (!found) {
          // oberhalb der Tabelle gilt der Betrag der letzten Stufe
          tarifVermoegensteuerAmount = ((TarifItem) tarifTabelle.get(tarifTabelle.size() - 1)).getSteuerBetrag();
        }

        // The tariff result acts as a rate and is scaled by the partial-year factor before it is
        // trimmed.
        kantonalerVermoegenssteuerFuss = tarifVermoegensteuerAmount * teilsteuerFaktor;
        kantonalerVermoegenssteuerFuss = Round.trimPercent(kantonalerVermoegenssteuerFuss);

        // Despite its name, this is the non-privileged wealth, which the full rate applies to.
        double qualifiziertesVermögenBetrag = steuerbaresVermoegen - qualifizierteBeteiligungenVermögenBetrag;
        double grundsteuerSatz = kantonalerVermoegenssteuerFuss;
        double vermögensteuerBetrag = qualifiziertesVermögenBetrag * grundsteuerSatz;
        vermögensteuerBetrag = Round.round05(vermögensteuerBetrag);
        final SteuerKalkulationTeil grundTeil = new SteuerKalkulationTeil(Cpid.StaatsVermoegenssteuer, qualifiziertesVermögenBetrag, kantonalerVermoegenssteuerFuss, vermögensteuerBetrag);
        getKalkulation(result).addTeil(grundTeil);

        // anteilige Steuer auf das qualifizierte Vermögen, jede Beteiligung gibt ihren teil an
        // Steuersatzabsenkung separat an.
        if (qualifizierteBeteiligungenVermögenBetrag > 0.0 && (beteilParam != null) && (beteilParam.getValue().size() > 0) && beteiligungsprivileg) {
          // Running total that keeps the per-holding amounts within the capped privileged sum.
          double qualifiedWealthSoFar = 0.0;
          final Iterator<IQualBeteiligung> iter = beteilParam.getValue().iterator();
          while (iter.hasNext()) {
            final IQualBeteiligung qualBeteiligung = iter.next();
            if (DividendPrivilegeRules.isAssetQualified(qualBeteiligung, beteiligungsregeln)) {
              // every Beteiligung reduces similarly
              final double qualifiedWealth = Math.min(qualifizierteBeteiligungenVermögenBetrag - qualifiedWealthSoFar, qualBeteiligung.getVermoegenBetrag());
              qualifiedWealthSoFar += qualifiedWealth;
              // Unlike the income method, every holding uses the same reduced-rate factor applied
              // to the base rate.
              final double eigeneQualTarifSteuersatz = Round.trimPercent(kantonalerVermoegenssteuerFuss * beteiligungsregeln.reduzierteSatzVermoegen());
              final double satzBezogeneQualBeteiligungsSteuerBetrag = Round.round05(qualifiedWealth * eigeneQualTarifSteuersatz);
              getKalkulation(result).addTeil(new SteuerKalkulationTeil(Cpid.StaatsVermoegenssteueraufQualifizierteBeteiligung, qualifiedWealth, eigeneQualTarifSteuersatz, satzBezogeneQualBeteiligungsSteuerBetrag));
            }
          }
        }

      } else {
        // Without a base wealth tariff no parts are added, and only a warning names the missing
        // tariff and module.
        addWarning(result, new MissingDataWarning(this.getClass().getName() + ".vermoegenssteuerStaat", "std.taxrates.missing.kantonal.tarif", getLocale(), tarif.toString(), Module.BL.toString()));
      }
    }
    // The simple wealth tax is stored for later steps, even when it is zero.
    parameters.add(new AmountParameter(Gp.EinfacheVermoegenssteuerStaat, result.getResult().getTotalSteuerBetrag()));

    final double movedMultiplierFactor;
    try {
      movedMultiplierFactor = stateTaxCalculator.getKantonalSteuerfuss(parameters, result.getWarnings());
      // The final wealth tax is the simple tax times the cantonal multiplier, using the same
      // rounding as income tax.
      final double vermögenssteuerTotal = stateTaxCalculator.roundTaxAmount(result.getResult().getTotalSteuerBetrag() * movedMultiplierFactor, Module.BL);
      parameters.add(new AmountParameter(Gp.VermoegenssteuerStaat, vermögenssteuerTotal));
    } catch (MissingDataException e) {
      // When the multiplier input is missing, an error is recorded and no final wealth tax is
      // stored.
      addError(result, new MissingDataWarning(this.getClass().getName() + ".vermoegenssteuerStaat", "std.parameter.missing", getLocale(), e.getParameter().toString()));
    }

    return result;
  }


}
