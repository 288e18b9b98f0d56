/*
 * Computes municipal church tax for module BL on both income and wealth, split over
 * municipalities, for the Christkatholisch, Reformiert and Roemisch-Katholisch confessions.
 * berechnen first gathers the bases, either predefined or read from state tax parameters and the
 * base class. It then builds a child deduction budget per municipality for the first two
 * confessions, which the income pass and then the wealth pass draw down, so the deduction used
 * never exceeds that budget. Each pass appends a tax part per municipality part and confession,
 * plus a deduction part for the first two. Finally the net Reformiert total is capped at 15 % of
 * the state tax total, and any excess is spread back as correction parts.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.KirchensteuerKalkulationTeil;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindeSplit;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.Konfession;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerbasisNatur;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.interfaces.TeilZugehoerigkeit;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IBLParameters;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.IVGemeinde;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

class KirchensteuerGemeindeSplitBerechnung extends KirchensteuerBerechnungsBasis {

	/**
	 * Used for errors, warnings, the locale and the tax data lookup for the period.
	 */
	final ChurchTaxCalculator2 kontext;

	/**
	 * Computes the weighted children count; built once in the constructor from the context's data
	 * provider and locale, and used by both validation and berechnen.
	 */
	private final TaxCalculationService kinderzahlPruefer; // NOPMD

	/**
	 * Erzeugt eine neue Instanz der Kirchensteuer-Gemeindesplit-Basis-Berechnung
	 * 
	 * @param aKontext
	 *            Berechnungs-Kontext
	 * @param aZeitraum
	 *            Betrachteter Zeitraum
	 */
	public KirchensteuerGemeindeSplitBerechnung(final ChurchTaxCalculator2 aKontext, final int aZeitraum) {
		super(aKontext, Module.BL, aZeitraum);
		kontext = aKontext;
		kinderzahlPruefer = new TaxCalculationService(aKontext.getTaxDataProvider(), aKontext.getLocale());
	}

	@Override
	protected void validateParameters(final boolean gewichteteKinderzahlBestimmen, final IParameters aParameter,
			final MethodResult<IKirchensteuerKalkulation> aErgebnis) {
		if (!validateBasisParameter(aParameter, aErgebnis)) {
			aErgebnis.setStatusError();
		}

		if (!validateGemeindeSplit(aParameter, aErgebnis, true)) {
			aErgebnis.setStatusError();
		}

		// The children, state parameter and weighted count checks run only when this flag is
		// false.
		if (!gewichteteKinderzahlBestimmen) {
			// Weitere Pruefungen, inkl. der gewichteten Kinderzahl

			if (!validateKinderParameter(aParameter, aErgebnis)) {
				aErgebnis.setStatusError();
			}

			if (!validateStaatsParameter(aParameter, aErgebnis)) {
				aErgebnis.setStatusError();
			}

			try {
				// The count is computed here only so that its warnings land in the result and a
				// failure becomes an error; the value is discarded and computed again in
				// berechnen.
				kinderzahlPruefer.getWeightedChildrenCount(aParameter, aErgebnis.getWarnings());
			} catch (final TaxCalculationException te) {
				// A failing count is turned into an error entry instead of propagating.
				kontext
						.addError(aErgebnis,
								new CalculationErrorWarning(
										getClass().getName()
												+ ".validateParameters", //$NON-NLS-1$
										"std.error.calculating.weighted.children.count", //$NON-NLS-1$
										kontext.getLocale()));
			}
		}
	}

	@Override
	protected boolean isErweiterteBerechnung() {
		return true;
	}

	@Override
	protected void berechnen(final IParameters aParameter,
			final MethodResult<IKirchensteuerKalkulation> aErgebnis,
			final boolean vordefinierteWerteNutzen, final double vordefiniertesEinkommen,
			final double vordefiniertesSteuerbaresEinkommen) throws Exception {
		double einkommenBasis;
		double steuerbaresVermoegen;
		double einkommenBasisRoemKath;
		double vermoegenBasis;

		// Das Total darf durchaus negativ sein!
		Double steuerbaresEinkommenTotal = null;

		// Predefined values supply only income bases; both wealth bases become 0 and the state tax
		// total stays null, which later disables the Reformiert cap.
		if (vordefinierteWerteNutzen) {
			einkommenBasis = vordefiniertesSteuerbaresEinkommen;
			steuerbaresVermoegen = 0;
			einkommenBasisRoemKath = vordefiniertesEinkommen;
			vermoegenBasis = 0;
		} else {
			try {
				// State taxable income and wealth are floored at 0, while the Roemisch-Katholisch
				// bases from the base class are used unfloored.
				einkommenBasis = Math.max(0, getSteuerbaresEinkommenStaat(aParameter, aErgebnis));
				steuerbaresVermoegen = Math.max(0, getSteuerbaresVermoegenStaat(aParameter, aErgebnis));

				einkommenBasisRoemKath = getEinkommenBasis(aParameter, aErgebnis);
				vermoegenBasis = getVermoegenBasis(aParameter, aErgebnis);

				// Sum of state tax on income and on wealth; the 15 % Reformiert cap is derived
				// from it.
				steuerbaresEinkommenTotal = getStaatssteuerEinkommen(aParameter, aErgebnis)
						+ getStaatssteuerVermoegen(aParameter, aErgebnis);
			} catch (final TaxCalculationException e) {
				// Any failed lookup ends the calculation with no part records added.
				return;
			}
		}

		final Hashtable<Konfession, Double> konfessionIds = getKonfessionsAnteile(aParameter,
				true);
		final double konfessionSatzGesamt = getKonfessionSatzGesamt(konfessionIds);

		final GemeindeSplitParameter splitEinkommen = (GemeindeSplitParameter) aParameter
				.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
		final GemeindeSplitParameter splitVermoegen = (GemeindeSplitParameter) aParameter
				.get(Gp.VGemeindeSplitVermoegen, GemeindeSplitParameter.class);

		// Computed once for all municipalities and scales every child deduction budget; its
		// exception is not caught here and propagates out of berechnen.
		final double gewichteteKinderZahl = getGewichteteKinderzahl(aParameter);

		final IModuleData daten = getModuleData();
		// Budgets keyed by the object returned from getVGemeinde; the income and wealth passes
		// share them, so one budget per municipality and confession covers both.
		final Hashtable<IVGemeinde, KinderAbzugsStand> kinderAbzugStaendeReformiert = new Hashtable<>();
		final Hashtable<IVGemeinde, KinderAbzugsStand> kinderAbzugStaendeChristKatholisch = new Hashtable<>();

		// Source of the Reformiert child deduction rate for the period.
		final IBLParameters blParameter = kontext.getTaxDataProvider().getTaxData(getZeitraum())
				.getBLParameters();

		// Budgets are created for every municipality of both splits before any is consumed; a
		// municipality in both splits is simply re-put with an equal fresh budget by the second
		// loop.
		for (final IGemeindeSplit.ITeil teil : splitEinkommen.getValue().getTeilen()) {
			final int kirchenGemeindeId = teil.getGemeindeId();
			final IVGemeinde gemeinde = daten.getVGemeinden().getVGemeinde(kirchenGemeindeId);
			initKinderAbzugsStaende(gemeinde, kinderAbzugStaendeReformiert, kinderAbzugStaendeChristKatholisch, gewichteteKinderZahl, blParameter);
		}

		for (final IGemeindeSplit.ITeil teil : splitVermoegen.getValue().getTeilen()) {
			final int kirchenGemeindeId = teil.getGemeindeId();
			final IVGemeinde gemeinde = daten.getVGemeinden().getVGemeinde(kirchenGemeindeId);
			initKinderAbzugsStaende(gemeinde, kinderAbzugStaendeReformiert, kinderAbzugStaendeChristKatholisch, gewichteteKinderZahl, blParameter);
		}

		// Income pass: for each municipality part, a tax part and a deduction part for
		// Christkatholisch and Reformiert, and a tax part for Roemisch-Katholisch.
		for (final IGemeindeSplit.ITeil teil : splitEinkommen.getValue().getTeilen()) {
			final int kirchenGemeindeId = teil.getGemeindeId();
			final Object tag = teil.getTag();

			final IVGemeinde gemeinde = daten.getVGemeinden().getVGemeinde(kirchenGemeindeId);

			for (final Konfession konfession : getKonfessionen()) {
				switch (konfession) {
					case ChristKatholisch: {
						final double christKatholischerSteuerFuss = gemeinde
								.getSteuerfuss(
										SteuerfussTyp.ChristKatholik_NP);

						// The whole income is taxed first; the split fraction and confession share
						// are applied after this rounding.
						final double ungerundetSteuerBetrag = einkommenBasis * (christKatholischerSteuerFuss * getSteuerfussFaktor());
						final double steuerBetrag = runden(ungerundetSteuerBetrag);

						final KinderAbzugsStand abzugStand = kinderAbzugStaendeChristKatholisch.get(gemeinde);
						// The budget is negated so the deduction can be added to the tax, e.g. a
						// budget of 300 gives -300.
						final double abzugBetrag = -abzugStand.abzugTotal;

						// Split fraction times confession share; it scales tax, deduction and the
						// reported basis alike.
						final double anteil = teil.getTeil()
								* getKonfessionsAnteil(konfessionIds, konfessionSatzGesamt, konfession);
						double steuerBetragWeiter = runden(steuerBetrag * anteil);
						double abzugBetragWeiter = runden(abzugBetrag * anteil);

						// Der Abzug darf die Steuer nicht uebersteigen
						if ((steuerBetragWeiter + abzugBetragWeiter) < 0) {
							// Example: tax 40 and deduction -70 sum to -30, so the deduction
							// becomes -40 and the net for this part is 0.
							abzugBetragWeiter = -steuerBetragWeiter;
						}

						// Caps use at the budget. Example: total 300, used 250, this part -100:
						// 300 < 350, so the deduction becomes 250 - 300 = -50 and used reaches
						// 300.
						if ((abzugStand.abzugTotal < abzugStand.abzugVerbraucht - abzugBetragWeiter)) {
							abzugBetragWeiter = abzugStand.abzugVerbraucht - abzugStand.abzugTotal;
						}

						// Subtracting a negative deduction raises the used amount; the budget
						// object is shared, so later parts and the wealth pass see only what
						// remains.
						abzugStand.abzugVerbraucht -= abzugBetragWeiter;

						final double einkommenBasisAngepasstAnteil = Round
								.round05(einkommenBasis * anteil);

						double steuerSatz = 0d;
						// The rate is derived back from the rounded amounts; a zero basis keeps
						// rate 0 to avoid dividing by zero.
						if (einkommenBasisAngepasstAnteil != 0) {
							steuerSatz = Round.trimPercent(steuerBetragWeiter
									/ einkommenBasisAngepasstAnteil);
						}

						final KirchensteuerKalkulationTeil teilErgebnis = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								kirchenGemeindeId, konfession.getId(),
								SteuerbasisNatur.Einkommen,
								TeilZugehoerigkeit.NichtVerbunden,
								einkommenBasisAngepasstAnteil, steuerSatz,
								steuerBetragWeiter);
						teilErgebnis.setTag(tag);
						getKalkulation(aErgebnis).addTeil(teilErgebnis);

						// Und nun noch den Abzug machen

						double abzugSatz = 0d;
						// The rate is the applied fraction of the full deduction, e.g. -50 of -300
						// gives about 0.1667 before trimPercent; the record's basis is the full
						// deduction, not the part.
						if (abzugBetrag != 0) {
							abzugSatz = Round.trimPercent(abzugBetragWeiter
									/ abzugBetrag);
						}

						final KirchensteuerKalkulationTeil abzugErgebnis = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								kirchenGemeindeId,
								konfession.getId(),
								SteuerbasisNatur.ReduktionOnTotal,
								TeilZugehoerigkeit.Kinder, abzugBetrag,
								abzugSatz, abzugBetragWeiter);
						abzugErgebnis.setTag(tag);
						getKalkulation(aErgebnis).addTeil(abzugErgebnis);
					}
						break;
					// Same steps as Christkatholisch, with the Reformiert_NP Steuerfuss and the
					// Reformiert budget, whose rate comes from the BL parameters.
					case Reformiert: {
						final double reformierterSteuerFuss = gemeinde
								.getSteuerfuss(SteuerfussTyp.Reformiert_NP);

						final double steuerBetrag = runden(einkommenBasis * (reformierterSteuerFuss * getSteuerfussFaktor()));

						final KinderAbzugsStand abzugStand = kinderAbzugStaendeReformiert.get(gemeinde);
						final double abzugBetrag = -abzugStand.abzugTotal;

						final double anteil = teil.getTeil()
								* getKonfessionsAnteil(konfessionIds, konfessionSatzGesamt, konfession);
						double steuerBetragWeiter = runden(steuerBetrag * anteil);
						double abzugBetragWeiter = runden(abzugBetrag * anteil);

						// Der Abzug darf die Steuer nicht uebersteigen
						if ((steuerBetragWeiter + abzugBetragWeiter) < 0) {
							abzugBetragWeiter = -steuerBetragWeiter;
						}

						if ((abzugStand.abzugTotal < abzugStand.abzugVerbraucht - abzugBetragWeiter)) {
							abzugBetragWeiter = abzugStand.abzugVerbraucht - abzugStand.abzugTotal;
						}

						abzugStand.abzugVerbraucht -= abzugBetragWeiter;

						final double einkommenBasisAngepasstAnteil = Round
								.round05(einkommenBasis * anteil);

						double steuerSatz = 0d;
						if (einkommenBasisAngepasstAnteil != 0) {
							steuerSatz = Round.trimPercent(steuerBetragWeiter
									/ einkommenBasisAngepasstAnteil);
						}

						final KirchensteuerKalkulationTeil teilErgebnis = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								kirchenGemeindeId, konfession.getId(),
								SteuerbasisNatur.Einkommen,
								TeilZugehoerigkeit.NichtVerbunden,
								einkommenBasisAngepasstAnteil, steuerSatz,
								steuerBetragWeiter);
						teilErgebnis.setTag(tag);
						getKalkulation(aErgebnis).addTeil(teilErgebnis);

						// Und nun noch den Abzug machen

						double abzugSatz = 0d;
						if (abzugBetrag != 0) {
							abzugSatz = Round.trimPercent(abzugBetragWeiter
									/ abzugBetrag);
						}

						final KirchensteuerKalkulationTeil abzugErgebnis = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								kirchenGemeindeId,
								konfession.getId(),
								SteuerbasisNatur.ReduktionOnTotal,
								TeilZugehoerigkeit.Kinder, abzugBetrag,
								abzugSatz, abzugBetragWeiter);
						abzugErgebnis.setTag(tag);
						getKalkulation(aErgebnis).addTeil(abzugErgebnis);
					}
						break;
					// No child deduction here; anteil below already contains the rate.
					case RoemKatholisch: {
						final double roemischKatholischerSteuerFuss = gemeinde
								.getSteuerfuss(
										SteuerfussTyp.RoemischKatholik_NP);

						final double grundBetrag = roemischKatholischerSteuerFuss * getSteuerfussFaktor();

						// Example: part 0.5, share 1.0 and grundBetrag 0.1 give anteil 0.05, and
						// with basis 40000 the tax is 2000; the record stores the full unsplit
						// basis with this combined rate.
						final double anteil = teil.getTeil()
								* getKonfessionsAnteil(konfessionIds,
										konfessionSatzGesamt, konfession)
								* grundBetrag;

						final double steuerBetrag = runden(einkommenBasisRoemKath * anteil);

						// Tag wird in jedem Fall gesetzt

						final KirchensteuerKalkulationTeil teilErgebnis = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								kirchenGemeindeId, konfession.getId(),
								SteuerbasisNatur.Einkommen,
								TeilZugehoerigkeit.NichtVerbunden,
								einkommenBasisRoemKath, anteil, steuerBetrag);
						teilErgebnis.setTag(tag);
						getKalkulation(aErgebnis).addTeil(teilErgebnis);
					}
						break;
					// Any other confession is ignored; getKonfessionen never returns one.
					default:
						break;
				}
			}
		}

		// Wealth pass: same structure on the wealth bases, drawing from the budgets the income
		// pass left.
		for (final IGemeindeSplit.ITeil teil : splitVermoegen.getValue().getTeilen()) {
			final int kirchenGemeindeId = teil.getGemeindeId();
			final Object tag = teil.getTag();

			final IVGemeinde gemeinde = daten.getVGemeinden().getVGemeinde(kirchenGemeindeId);

			for (final Konfession konfession : getKonfessionen()) {
				switch (konfession) {
					case ChristKatholisch: {
						// Wealth has its own Steuerfuss types for Christkatholisch and Reformiert.
						final double christKatholischerSteuerFuss = gemeinde
								.getSteuerfuss(
										SteuerfussTyp.Vermoegen_ChristKatholik_NP);

						final double steuerBetrag = runden(steuerbaresVermoegen * (christKatholischerSteuerFuss * getSteuerfussFaktor()));

						final KinderAbzugsStand abzugStand = kinderAbzugStaendeChristKatholisch.get(gemeinde);
						final double abzugBetrag = -abzugStand.abzugTotal;

						final double anteil = teil.getTeil()
								* getKonfessionsAnteil(konfessionIds, konfessionSatzGesamt, konfession);
						double steuerBetragWeiter = runden(steuerBetrag * anteil);
						double abzugBetragWeiter = runden(abzugBetrag * anteil);

						// Same two limits as on income: no negative net for the part, and no use
						// beyond the municipality's remaining budget.
						if ((steuerBetragWeiter + abzugBetragWeiter) < 0) {
							abzugBetragWeiter = -steuerBetragWeiter;
						}

						if ((abzugStand.abzugTotal < abzugStand.abzugVerbraucht - abzugBetragWeiter)) {
							abzugBetragWeiter = abzugStand.abzugVerbraucht - abzugStand.abzugTotal;
						}

						abzugStand.abzugVerbraucht -= abzugBetragWeiter;

						final double steuerbaresVermoegenAngepasstAnteil = Round
								.round05(steuerbaresVermoegen * anteil);

						double steuerSatz = 0d;
						if (steuerbaresVermoegenAngepasstAnteil != 0) {
							steuerSatz = Round.trimPercent(steuerBetragWeiter
									/ steuerbaresVermoegenAngepasstAnteil);
						}

						final KirchensteuerKalkulationTeil teilErgebnis = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								kirchenGemeindeId, konfession.getId(),
								SteuerbasisNatur.Vermoegen,
								TeilZugehoerigkeit.NichtVerbunden,
								steuerbaresVermoegenAngepasstAnteil,
								steuerSatz, steuerBetragWeiter);
						teilErgebnis.setTag(tag);
						getKalkulation(aErgebnis).addTeil(teilErgebnis);

						// Und nun noch den Abzug machen

						double abzugSatz = 0d;
						if (abzugBetrag != 0) {
							abzugSatz = Round.trimPercent(abzugBetragWeiter
									/ abzugBetrag);
						}

						final KirchensteuerKalkulationTeil abzugErgebnis = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								kirchenGemeindeId,
								konfession.getId(),
								SteuerbasisNatur.ReduktionOnTotal,
								TeilZugehoerigkeit.Kinder, abzugBetrag,
								abzugSatz, abzugBetragWeiter);
						abzugErgebnis.setTag(tag);
						getKalkulation(aErgebnis).addTeil(abzugErgebnis);
					}
						break;
					case Reformiert: {
						final double reformierterSteuerFuss = gemeinde
								.getSteuerfuss(SteuerfussTyp.Vermoegen_Reformiert_NP);

						final double steuerBetrag = runden(steuerbaresVermoegen * (reformierterSteuerFuss * getSteuerfussFaktor()));

						final KinderAbzugsStand abzugStand = kinderAbzugStaendeReformiert.get(gemeinde);
						final double abzugBetrag = -abzugStand.abzugTotal;

						final double anteil = teil.getTeil()
								* getKonfessionsAnteil(konfessionIds, konfessionSatzGesamt, konfession);
						double steuerBetragWeiter = runden(steuerBetrag * anteil);
						double abzugBetragWeiter = runden(abzugBetrag * anteil);

						if ((steuerBetragWeiter + abzugBetragWeiter) < 0) {
							abzugBetragWeiter = -steuerBetragWeiter;
						}

						if ((abzugStand.abzugTotal < abzugStand.abzugVerbraucht - abzugBetragWeiter)) {
							abzugBetragWeiter = abzugStand.abzugVerbraucht - abzugStand.abzugTotal;
						}

						abzugStand.abzugVerbraucht -= abzugBetragWeiter;

						final double steuerbaresVermoegenAngepasstAnteil = Round
								.round05(steuerbaresVermoegen * anteil);

						double steuerSatz = 0d;
						if (steuerbaresVermoegenAngepasstAnteil != 0) {
							steuerSatz = Round.trimPercent(steuerBetragWeiter
									/ steuerbaresVermoegenAngepasstAnteil);
						}

						final KirchensteuerKalkulationTeil teilErgebnis = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								kirchenGemeindeId, konfession.getId(),
								SteuerbasisNatur.Vermoegen,
								TeilZugehoerigkeit.NichtVerbunden,
								steuerbaresVermoegenAngepasstAnteil,
								steuerSatz, steuerBetragWeiter);
						teilErgebnis.setTag(tag);
						getKalkulation(aErgebnis).addTeil(teilErgebnis);

						// Und nun noch den Abzug machen

						double abzugSatz = 0d;
						if (abzugBetrag != 0) {
							abzugSatz = Round.trimPercent(abzugBetragWeiter
									/ abzugBetrag);
						}

						final KirchensteuerKalkulationTeil abzugErgebnis = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								kirchenGemeindeId,
								konfession.getId(),
								SteuerbasisNatur.ReduktionOnTotal,
								TeilZugehoerigkeit.Kinder, abzugBetrag,
								abzugSatz, abzugBetragWeiter);
						abzugErgebnis.setTag(tag);
						getKalkulation(aErgebnis).addTeil(abzugErgebnis);
					}
						break;
					case RoemKatholisch: {
						// Applies the RoemischKatholik_NP Steuerfuss to vermoegenBasis, which is 0
						// with predefined values.
						final double roemischKatholischerSteuerFuss = gemeinde
								.getSteuerfuss(
										SteuerfussTyp.RoemischKatholik_NP);

						final double grundBetrag = roemischKatholischerSteuerFuss * getSteuerfussFaktor();

						final double anteil = teil.getTeil()
								* getKonfessionsAnteil(konfessionIds,
										konfessionSatzGesamt, konfession)
								* grundBetrag;

						final double steuerBetrag = runden(vermoegenBasis * anteil);

						// Tag wird in jedem Fall gesetzt

						final KirchensteuerKalkulationTeil teilErgebnis = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								kirchenGemeindeId, konfession.getId(),
								SteuerbasisNatur.Vermoegen,
								TeilZugehoerigkeit.NichtVerbunden,
								vermoegenBasis, anteil, steuerBetrag);
						teilErgebnis.setTag(tag);
						getKalkulation(aErgebnis).addTeil(teilErgebnis);
					}
						break;
					default:
						break;
				}
			}
		}

		// Obergrenze der reformierten Kirchensteuer beachten

		final List<IKirchensteuerKalkulationTeil> details = getKalkulation(aErgebnis)
				.getKalkulationDetails(Cpid.KirchensteuerGemeinde);
		final List<IKirchensteuerKalkulationTeil> detailsReduziert = new ArrayList<>();
		double reformiertSumme = 0;

		// Collects every Reformiert record under KirchensteuerGemeinde with a nonzero amount,
		// including the negative child deduction records, so reformiertSumme is net of deductions.
		for (final IKirchensteuerKalkulationTeil detail : details) {
			if (detail.getKonfessionId() == Konfession.Reformiert.getId()) {
				if (detail.getSteuerBetrag() != 0) {
					detailsReduziert.add(detail);
					reformiertSumme += detail.getSteuerBetrag();
				}
			}
		}

		// Skipped when predefined values were used, because the total is then null.
		if ((reformiertSumme > 0) && (steuerbaresEinkommenTotal != null)) {
			// Nur reformiert hat eine Obergrenze (15 % des Totals)
			final double reformiertStartBetragAngepasst = Math.max(0, runden(steuerbaresEinkommenTotal * 0.15));

			// Example: a state tax total of 10000 gives a cap of 1500; a sum of 2000 exceeds it,
			// so the difference is -500.
			if (reformiertSumme > reformiertStartBetragAngepasst) {
				// Differenz anteilsmaessig auf die reformierten Teile verteilen

				final double unterschied = reformiertStartBetragAngepasst
						- reformiertSumme;
				// Walks the list collected before any correction is added, so corrections are not
				// counted. A record of 1200 out of 2000 has share 0.6 and gets -300; deduction
				// records have negative shares and get positive corrections, and all corrections
				// sum to the difference.
				for (final IKirchensteuerKalkulationTeil detail : detailsReduziert) {
					final double anteil = detail.getSteuerBetrag() / reformiertSumme;
					final double abweichung = anteil * unterschied;

					// Stores the whole difference as basis, the record's share as rate and its
					// unrounded slice as amount, keeping the original tag.
					final KirchensteuerKalkulationTeil teilErgebnis = new KirchensteuerKalkulationTeil(
							Cpid.KirchensteuerGemeinde,
							detail.getKirchenGemeindeId(), Konfession.Reformiert.getId(),
							SteuerbasisNatur.ReduktionOnTotal,
							TeilZugehoerigkeit.NichtVerbunden, unterschied,
							Round.trimPercent(anteil), abweichung);
					teilErgebnis.setTag(detail.getTag());
					getKalkulation(aErgebnis).addTeil(teilErgebnis);
				}
			}
		}
	}

	/**
	 * Initialisiert das Kinderabzugs-Hilfsobjekt
	 */
	private void initKinderAbzugsStaende(final IVGemeinde gemeinde,
			final Hashtable<IVGemeinde, KinderAbzugsStand> kinderAbzugReformiert,
			final Hashtable<IVGemeinde, KinderAbzugsStand> kinderAbzugChristKatholisch,
			final double gewichteteKinderzahl, final IBLParameters blParameter)
			throws InstantiationException, IllegalAccessException {

		// abs makes the sign of the configured Reformiert rate irrelevant; the Christkatholisch
		// rate below is used as given.
		final double satzReformiert = Math.abs(blParameter.getKinderAbzugKirchensteuerReformiert());
		final KinderAbzugsStand reformiert = new KinderAbzugsStand();
		reformiert.satz = satzReformiert;
		// Example: rate 100 with a weighted count of 1.5 gives a budget of 150, none of it used
		// yet.
		reformiert.abzugTotal = runden(satzReformiert * gewichteteKinderzahl);
		reformiert.abzugVerbraucht = 0;
		kinderAbzugReformiert.put(gemeinde, reformiert);

		final double satzChristKatholisch = gemeinde.getSteuerfuss(SteuerfussTyp.Kinderabzug_ChristKatholik_NP);
		final KinderAbzugsStand christKatholisch = new KinderAbzugsStand();
		christKatholisch.satz = satzChristKatholisch;
		christKatholisch.abzugTotal = runden(satzChristKatholisch * gewichteteKinderzahl);
		christKatholisch.abzugVerbraucht = 0;
		kinderAbzugChristKatholisch.put(gemeinde, christKatholisch);
	}

	/**
	 * Liefert die gewichtete Anzahl der Kinder fuer das uebergebene Parameterset
	 *
	 * @param aParameters
	 * 			uebergebenes Parameterset
	 * @throws TaxCalculationException
	 */
	private double getGewichteteKinderzahl(final IParameters aParameters) throws TaxCalculationException {
		// No warnings list is passed here; validateParameters runs the same count with the
		// result's warnings list.
		return kinderzahlPruefer.getWeightedChildrenCount(aParameters, null);
	}

	/**
	 * Liest das steuerbare Einkommen auf Basis der Staatssteuer aus
	 *
	 * @param aParameter
	 * 			Vom Anwender uebergebene Parameter
	 * @param aErgebnis
	 * 			Koerper zum Sammeln mehrerer Ergebnis-Werte
	 */
	private double getSteuerbaresEinkommenStaat(final IParameters aParameter,
			final MethodResult<IKirchensteuerKalkulation> aErgebnis) {
		final AmountParameter param = (AmountParameter) aParameter
				.get(Gp.SteuerbaresEinkommenStaat, AmountParameter.class);
		// The value goes through the context's checkAmount with the result's warnings; berechnen
		// floors the result at 0.
		return kontext.checkAmount(param.getValue().doubleValue(), getClass().getName(),
				Gp.SteuerbaresEinkommenStaat, aParameter,
				aErgebnis.getWarnings());
	}

	/**
	 * Liest das steuerbare Vermoegen auf Basis der Staatssteuer aus
	 *
	 * @param aParameter
	 * 			Vom Anwender uebergebene Parameter
	 * @param aErgebnis
	 * 			Koerper zum Sammeln mehrerer Ergebnis-Werte
	 */
	private double getSteuerbaresVermoegenStaat(final IParameters aParameter,
			final MethodResult<IKirchensteuerKalkulation> aErgebnis) {
		final AmountParameter param = (AmountParameter) aParameter
				.get(Gp.SteuerbaresVermoegenStaat, AmountParameter.class);
		// Same handling as for income, for state taxable wealth.
		return kontext.checkAmount(param.getValue().doubleValue(), getClass().getName(),
				Gp.SteuerbaresVermoegenStaat, aParameter,
				aErgebnis.getWarnings());
	}

	@Override
	protected Konfession[] getKonfessionen() {
		// Israelitisch is excluded, so no case in berechnen handles it; a new array is built on
		// each call.
		return new Konfession[] { Konfession.ChristKatholisch,
				Konfession.Reformiert, Konfession.RoemKatholisch };
	}
}
