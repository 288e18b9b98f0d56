/*
 * Computes municipal church tax on income for module BS. validateParameters marks the result as
 * failed when base or split input is bad. berechnen then takes an income basis, either predefined
 * or from the base class, and spreads it over the municipality parts of the income split. For each
 * part and each of the four confessions it multiplies the part's income by the municipality's
 * Steuerfuss scaled by 0.01 and by the confession share, then appends one part record to the
 * calculation held in the result. Israelitisch amounts are clamped between a fixed minimum and
 * maximum, both scaled by that confession's share.
 */
package unnamed;

import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.KirchensteuerKalkulationTeil;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindeSplit;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.Konfession;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerbasisNatur;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.interfaces.TeilZugehoerigkeit;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.IVGemeinde;

import java.util.Hashtable;

class KirchensteuerEinkommenBerechnung extends KirchensteuerBerechnungsBasis {
	/**
	 * Order of this array is the order in which part records are appended for each municipality;
	 * getKonfessionen returns it unchanged.
	 */
	private final Konfession[] konfessionen = {Konfession.ChristKatholisch, Konfession.Reformiert,
			Konfession.RoemKatholisch, Konfession.Israelitisch};
	/**
	 * Returned by getSteuerfussFaktor, so a Steuerfuss of 115 becomes 1.15 before the confession
	 * share is applied.
	 */
	private final double standardSatz = 0.01;
	private final boolean aktiv = false;
	/**
	 * Kept for adding warnings and for the locale they use.
	 */
	final ChurchTaxCalculator2 kontext;

	/**
	 * Erzeugt eine neue Instanz der Kirchensteuer-Einkommens-Berechnung
	 * 
	 * @param aKontext
	 *            Berechnungs-Kontext
	 * @param aZeitraum
	 *            Betrachteter Zeitraum
	 */
	public KirchensteuerEinkommenBerechnung(final ChurchTaxCalculator2 aKontext, final int aZeitraum) {
		super(aKontext, Module.BS, aZeitraum);
		kontext = aKontext;
	}

	@Override
	protected void validateParameters(final boolean gewichteteKinderzahlBestimmen, final IParameters aParameter,
			final MethodResult<IKirchensteuerKalkulation> aErgebnis) {
		// Both checks always run, even after the first fails; either failure sets the error
		// status.
		if (!validateBasisParameter(aParameter, aErgebnis)) {
			aErgebnis.setStatusError();
		}

		if (!validateGemeindeSplit(aParameter, aErgebnis, false)) {
			aErgebnis.setStatusError();
		}
	}

	@Override
	protected void berechnen(final IParameters aParameter,
			final MethodResult<IKirchensteuerKalkulation> aErgebnis,
			final boolean vordefinierteWerteNutzen, final double vordefiniertesEinkommen,
			final double vordefiniertesVermoegen) throws Exception {
		double einkommenBasis = 0;

		// Einkommensbasis kann durchaus negativ sein...
		if (vordefinierteWerteNutzen) {
			einkommenBasis = vordefiniertesEinkommen;
		} else {
			try {
				einkommenBasis = getEinkommenBasis(aParameter, aErgebnis);
			} catch (final TaxCalculationException e) {
				// A failed basis lookup ends the calculation before any part record is added.
				return;
			}
		}

		// Confession shares and their total are read once and reused for every municipality part.
		final Hashtable<Konfession, Double> konfessionIds = getKonfessionsAnteile(aParameter,
				true);
		final double konfessionSatzGesamt = getKonfessionSatzGesamt(konfessionIds);

		final GemeindeSplitParameter split = (GemeindeSplitParameter) aParameter
				.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);

		final IModuleData daten = getModuleData();

		// One iteration per municipality part; teil.getTeil() is the fraction of the income
		// assigned to that municipality.
		for (final IGemeindeSplit.ITeil teil : split.getValue().getTeilen()) {
			final int kirchenGemeindeId = teil.getGemeindeId();
			final double anteil = teil.getTeil();

			final IVGemeinde gemeinde = daten.getVGemeinden().getVGemeinde(kirchenGemeindeId);

			for (final Konfession konfession : getKonfessionen()) {
				final SteuerfussTyp steuerfussTyp = getSteuerfussTyp(konfession);

				if (steuerfussTyp != null) {
					final double gesamtFuss = gemeinde
							.getSteuerfuss(steuerfussTyp) * getSteuerfussFaktor();

					// Example: income 80000 with part 0.25 gives 20000.00; the rounding to two
					// places happens before the rate is applied.
					final double einkommenBasisAngepasstAnteil = Round
							.roundToScale(einkommenBasis * anteil, 2);

					// Example: Steuerfuss 12 gives 0.12, and with a confession share of 0.5 the
					// rate is 0.06 before trimPercent.
					final double konfessionalerSatz = gesamtFuss * getKonfessionsAnteil(konfessionIds, konfessionSatzGesamt, konfession);

					final double satz = Round.trimPercent(konfessionalerSatz);
					double steuerBetrag = runden(einkommenBasisAngepasstAnteil * satz);

					// The bounds are skipped when Israelitisch has no entry in the share table,
					// leaving the plain rounded amount.
					if (konfession == Konfession.Israelitisch) {
						final Double israelitischerAnteil = konfessionIds.get(Konfession.Israelitisch);
						if (israelitischerAnteil != null) {
							final double minimum = runden(getIsraelitischMinimum() * israelitischerAnteil);
							final double maximum = runden(getIsraelitischMaximum() * israelitischerAnteil);

							// Example with share 1.0: a computed 30 rises to 50 and 25000 falls to
							// 20400; the bounds apply per municipality part, so each part gets at
							// least the minimum, even with a zero basis.
							steuerBetrag = Math.max(minimum, Math.min(maximum, steuerBetrag));
						}
					}

					final KirchensteuerKalkulationTeil teilErgebnis = new KirchensteuerKalkulationTeil(
							Cpid.KirchensteuerGemeinde,
							kirchenGemeindeId, konfession.getId(),
							SteuerbasisNatur.Einkommen,
							TeilZugehoerigkeit.NichtVerbunden,
							einkommenBasisAngepasstAnteil, satz, steuerBetrag);
					getKalkulation(aErgebnis).addTeil(teilErgebnis);
				} else {
					// A confession without a Steuerfuss type adds a warning instead of a part
					// record; the other confessions still get their records.
					kontext.addWarning(
							aErgebnis,
							new BeteiligungLimitWarning(
									getClass().getName() + ".berechnen", //$NON-NLS-1$
									"confession.rate.type.is.undefined", //$NON-NLS-1$
									kontext.getLocale(), konfession.toString()));
				}
			}
		}
	}

	/**
	 * Amount bounds before scaling by the Israelitisch share; read only in berechnen.
	 */
	private double getIsraelitischMaximum() {
		return 20400;
	}

	private double getIsraelitischMinimum() {
		return 50;
	}

	@Override
	protected Konfession[] getKonfessionen() {
		return konfessionen;
	}

	@Override
	protected double getSteuerfussFaktor() {
		return standardSatz;
	}

	@Override
	protected boolean isErweiterteBerechnung() {
		return false;
	}
}
