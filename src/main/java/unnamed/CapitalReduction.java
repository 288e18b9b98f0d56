package unnamed;

import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerbasisNatur;
import com.beltavia.tax.components.parameters.AmountParameter;

import java.util.Iterator;

/**
 * Vermoegenssteuer Abzug.
 * 
 * 
 */

abstract class CapitalReduction {
	/**
	 * Context used for data, locale and error reporting; subclasses may keep their own reference
	 * to the same object.
	 */
	final TaxCalculationContext owner;
	private final Module module;

	protected CapitalReduction(TaxCalculationContext ctx, Module modul) {
		owner = ctx;
		module = modul;
	}
	
	protected Module getModule() {
		return module;
	}

	/**
	 * Calculate the Vermoegenssteuer Abzug.
	 * 
	 * @param parameters
	 *            IParameters All supplied parameters for the Vermoegenssteuer
	 *            Abzug calculation.
	 * @return MethodResult <ISteuerKalkulation> The calculated Abzug.
	 */
	public MethodResult<ISteuerKalkulation> calculate(
			IParameters parameters,
			MethodResult<ISteuerKalkulation> result) {
		// validation and computation are specific for each module
		validateParameters(parameters, result);
		// The subclass computes only when validation left the result succeeded. Any exception,
		// including MissingDataException from the getters below, becomes an error entry carrying
		// its message instead of propagating.
		if (result.isSucceeded()) {
			try {
				computeReduction(parameters, result);
			} catch (Exception e) {
				owner.addError(result,
										new CalculationErrorWarning(
												getClass().getName()
														+ ".calculateReduction",
												"capital.tax.reduction.calculation.error",
												owner.getLocale(), e.getMessage()));
			}
		}
		// The same result object that was passed in, whether or not a reduction was added.
		return result;
	}

	/**
	 * Validate the Vermoegenssteuer Abzug calculation parameters.
	 * 
	 * @param parameters
	 *            IParameters
	 * @param result
	 *            MethodResult<ISteuerKalkulation>
	 */
	protected abstract void validateParameters(IParameters parameters,
			MethodResult<ISteuerKalkulation> result);

	/**
	 * Compute the Vermoegenssteuer Abzug.
	 * 
	 * @param parameters
	 *            IParameters
	 * @param result
	 *            MethodResult<ISteuerKalkulation> The calculated Abzug.
	 * @throws Exception
	 */
	protected abstract void computeReduction(IParameters parameters,
			MethodResult<ISteuerKalkulation> result)
			throws Exception;

	
	/**
	 * Validate the Netto Vermoegen Ertrag parameter.
	 * 
	 * @param parameters
	 *            IParameters The current parameters.
	 * @param result
	 *            MethodResult<ISteuerKalkulation> The related Method result.
	 * @return boolean true: the netto vermoegen ertrag parameter was valid,
	 *         false otherwise.
	 */
	protected boolean validateNettoVermoegenErtrag(IParameters parameters,
			MethodResult<ISteuerKalkulation> result) {
		// When absent, a warning is added and a 0.0 parameter is stored, so later lookups find it
		// without warning again. The method still returns false for this call.
		AmountParameter pamount = (AmountParameter) parameters.get(
				Gp.NettoVermoegenErtrag, AmountParameter.class);
		if (pamount == null) {
			result.addWarning(new MissingDataWarning(getClass().getName()
					+ ".validateEinkommenAusVermoegen",
					"std.parameter.missing", owner.getLocale(),
					Gp.NettoVermoegenErtrag.toString()));
			// add a parameter in order to avoid many warnings
			parameters.add(new AmountParameter(Gp.NettoVermoegenErtrag, 0.0));
			return false;
		}
		return true;
	}

	/**
	 * Same pattern as validateNettoVermoegenErtrag: warns, stores 0.0 and returns false when
	 * absent.
	 */
	protected boolean validateSteuerbarerVermoegenErtrag(
			IParameters parameters, MethodResult<ISteuerKalkulation> result) {
		AmountParameter parameter = (AmountParameter) parameters.get(
				Gp.SteuerbarerVermoegenErtrag, AmountParameter.class);
		if (parameter == null) {
			result.addWarning(new MissingDataWarning(getClass().getName()
					+ ".validateSteuerbarerVermoegenErtrag",
					"std.parameter.missing", owner.getLocale(),
					Gp.SteuerbarerVermoegenErtrag.toString()));
			// add a parameter in order to avoid many warnings
			parameters.add(new AmountParameter(Gp.SteuerbarerVermoegenErtrag,
					0.0));
			return false;
		}
		return true;
	}

	/**
	 * Unlike the two above, no default is stored; the caller decides whether false is an error.
	 */
	protected boolean validateSteuerbaresVermoegenStaat(
			IParameters parameters, MethodResult<ISteuerKalkulation> result) {
		AmountParameter parameter = (AmountParameter) parameters.get(
				Gp.SteuerbaresVermoegenStaat, AmountParameter.class);
		if (parameter == null) {
			result.addWarning(new MissingDataWarning(getClass().getName()
					+ ".validateSteuerbaresVermoegenStaat",
					"std.parameter.missing", owner.getLocale(),
					Gp.SteuerbaresVermoegenStaat.toString()));
			return false;
		}
		return true;
	}

	/**
	 * Validate the Satz Bestimmendes Vermoegen Staat parameter.
	 * 
	 * @param parameters
	 *            IParameters The current parameters.
	 * @param result
	 *            MethodResult<ISteuerKalkulation> The related Method result.
	 * @return boolean true: the SatzBestimmendes Vermoegen Staat parameter was
	 *         valid, false otherwise.
	 */
	protected boolean validateSatzbestimmendesVermoegenStaat(
			IParameters parameters, MethodResult<ISteuerKalkulation> result) {
		// Warning only, with no default; getSatzbestimmendesVermoegen throws if the value is still
		// absent.
		AmountParameter parameter = (AmountParameter) parameters.get(
				Gp.SatzbestimmendesVermoegenStaat, AmountParameter.class);
		if (parameter == null) {
			result.addWarning(new MissingDataWarning(getClass().getName()
					+ ".validateSatzBestimmendesVermoegenStaat",
					"std.parameter.missing", owner.getLocale(),
					Gp.SatzbestimmendesVermoegenStaat.toString()));
			return false;
		}
		return true;
	}

	/**
	 * Validate the Steuerbares Einkommen Staat parameter.
	 * 
	 * @param parameters
	 *            IParameters The current parameters.
	 * @param result
	 *            MethodResult<ISteuerKalkulation> The related Method result.
	 * @return boolean true: the Steuerbares Einkommen Staat parameter was
	 *         valid, false otherwise.
	 */
	protected boolean validateSteuerbaresEinkommenStaat(IParameters parameters,
			MethodResult<ISteuerKalkulation> result) {
		// Warning only, with no default; getSteuerbaresEinkommen throws if the value is still
		// absent.
		AmountParameter parameter = (AmountParameter) parameters.get(
				Gp.SteuerbaresEinkommenStaat, AmountParameter.class);
		if (parameter == null) {
			result.addWarning(new MissingDataWarning(getClass().getName()
					+ ".validateSteuerbaresEinkommenStaat",
					"std.parameter.missing", owner.getLocale(),
					Gp.SteuerbaresEinkommenStaat.toString()));
			return false;
		}
		return true;
	}

	/**
	 * Validate the Netto Einkommen parameter.
	 * 
	 * @param parameters
	 *            IParameters The current parameters.
	 * @param result
	 *            MethodResult<ISteuerKalkulation> The related Method result.
	 * @return boolean true: the Netto Einkommen parameter was valid, false
	 *         otherwise.
	 */
	protected boolean validateNettoEinkommenStaat(IParameters parameters,
			MethodResult<ISteuerKalkulation> result) {
		// No default is stored, so getNettoEinkommen later returns null for a missing value.
		AmountParameter parameter = (AmountParameter) parameters.get(
				Gp.NettoEinkommen, AmountParameter.class);
		if (parameter == null) {
			// this is only a warning, the netto einkommen limits the
			// deduction for Vermoegenssteuer in vaud
			result.addWarning(new MissingDataWarning(getClass().getName()
					+ ".validateNettoEinkommenStaat",
					"std.parameter.missing", owner.getLocale(),
					Gp.NettoEinkommen.toString()));
			return false;
		}
		return true;
	}

	/**
	 * Get the Netto Vermoegen Ertrag parameter value.
	 * 
	 * @param parameters
	 *            IParameters The current parameters.
	 * @return <code>double</code> The value of the Netto Vermoegen Ertrag
	 *         parameter, 0.0 if the parameter is missing.
	 */
	protected double getNettoVermoegenErtrag(IParameters parameters) {
		// 0.0 when absent, which makes BsCapitalReduction skip its computation.
		AmountParameter parameter = (AmountParameter) parameters.get(
				Gp.NettoVermoegenErtrag, AmountParameter.class);
		if (parameter != null) {
			return parameter.getValue().doubleValue();
		}
		return 0.0;
	}

	protected double getSteuerbarerVermoegenErtrag(IParameters parameters) {
		AmountParameter parameter = (AmountParameter) parameters.get(
				Gp.SteuerbarerVermoegenErtrag, AmountParameter.class);
		if (parameter != null) {
			return parameter.getValue().doubleValue();
		}
		return 0.0;
	}

	/**
	 * Calculate (or at least try to) Vermoegenssteuer anteil.
	 * @throws TaxCalculationException 
	 */
	protected double calculateVermoegenssteuerAbzug(IParameters parameters,
			MethodResult<ISteuerKalkulation> result) throws TaxCalculationException {
		// A new service is created per call; its warnings go into the result's warning list.
		return new TaxCalculationService(owner.getTaxDataProvider(), owner.getLocale())
				.getStateWealthTax(parameters, result.getWarnings());
	}
	
	/**
	 * Calculate (or at least try to) local Einkommenssteuer anteil.
	 * @throws TaxCalculationException 
	 */
	protected double calculateEinkommenssteuerAbzug(IParameters parameters,
			MethodResult<ISteuerKalkulation> result) throws TaxCalculationException {
		return new TaxCalculationService(owner.getTaxDataProvider(), owner.getLocale())
				.getLocalIncomeTax(parameters, result.getWarnings());
	}

	/**
	 * Calculate (or at least try to) Vermoegenssteuer anteil.
	 * @throws TaxCalculationException 
	 */
	protected double calculateVermoegenssteuerSatz(IParameters parameters,
			MethodResult<ISteuerKalkulation> result) throws TaxCalculationException {
		return new TaxCalculationService(owner.getTaxDataProvider(), owner.getLocale())
				.getMunicipalWealthTax(parameters, result.getWarnings());
	}

	/**
	 * get the Church Vermoegenssteuer rate
	 * @param parameters - calculation parameters
	 * @param result - result record 
	 * @return the church vermoegen steuersatz
	 * @throws TaxCalculationException when churchTax calc fails
	 */
	protected double getKirchensteuerVermoegen(IParameters parameters,
			MethodResult<ISteuerKalkulation> result) throws TaxCalculationException {
		// Only details with basis Vermoegen are summed, and the sum is 0 when there are none.
		// Warnings of the church calculation are passed on only if the result has a warning list.
		// A failed calculation throws instead of returning 0.
		final ChurchTaxCalculator2 churchTaxCalculator = new ChurchTaxCalculator2(
				owner.getTaxDataProvider(), owner.getLocale());
		final IMethodResult mr = churchTaxCalculator.calculate(parameters);
		if (result.getWarnings() != null) {
			result.getWarnings().add(mr.getWarnings());
		}
		if (mr.isSucceeded()) {
			final IKirchensteuerKalkulation kc = (IKirchensteuerKalkulation) mr
					.getResult();
			Iterator iter = kc.getKalkulationsDetails().iterator();
			double vermoegenssteuer = 0;
			while (iter.hasNext()) {
				final IKirchensteuerKalkulationTeil kt = (IKirchensteuerKalkulationTeil) iter
						.next();
				if (kt.getBasisNatur() == SteuerbasisNatur.Vermoegen) {
					vermoegenssteuer += kt.getSteuerBetrag();
				}
			}
			return vermoegenssteuer;
		} else {
			throw new TaxCalculationException(owner.getMessage("error.calculating.church.tax", mr.getWarnings().getText()));
		}
	}

	/**
	 * Calculate (or at least try to) Einkommenssteuer anteil.
	 * @throws TaxCalculationException 
	 */
	protected double calculateEinkommenssteuerSatz(IParameters parameters,
			MethodResult<ISteuerKalkulation> result) throws TaxCalculationException {
		return new TaxCalculationService(owner.getTaxDataProvider(), owner.getLocale())
				.getStateIncomeTax(parameters, result.getWarnings());
	}

	/**
	 * Get the related Taxbare Vermoegen parameter.
	 * 
	 * @param parameters -
	 *          collection of all parameters comming from primary source.
	 * @return double the steuerbares Vermoegen.
	 * @throws MissingDataException
	 */
	protected double getSteuerbaresVermoegen(IParameters parameters)
			throws MissingDataException {
		// Missing taxable wealth throws; calculate reports it as an error.
		AmountParameter parameter = (AmountParameter) parameters.get(
				Gp.SteuerbaresVermoegenStaat, AmountParameter.class);
		if (parameter == null) {
			// if this parameter is missing we have to assume nothing was set
			// this leads to an error
			throw new MissingDataException(Gp.SteuerbaresVermoegenStaat);
		}
		// Passed through owner.adjustAmount, unlike the rate-determining wealth below.
		return owner.adjustAmount(parameter.getValue().doubleValue(), getClass().getName(),
				Gp.SteuerbaresVermoegenStaat, parameters, null);
	}

	protected double getSatzbestimmendesVermoegen(IParameters parameters)
			throws MissingDataException {
		AmountParameter parameter = (AmountParameter) parameters.get(
				Gp.SatzbestimmendesVermoegenStaat, AmountParameter.class);
		if (parameter == null) {
			// if this parameter is missing we have to assume nothing was set
			// this leads to an error
			throw new MissingDataException(Gp.SatzbestimmendesVermoegenStaat);
		}
		// Returned as supplied, without owner.adjustAmount.
		return parameter.getValue().doubleValue();
	}

	/**
	 * Get the related Steuerbares Einkommen parameter.
	 * 
	 * @param parameters -
	 *          collection of all parameters comming from primary source.
	 * @return double the steuerbares Einkommen.
	 */
	protected double getSteuerbaresEinkommen(IParameters parameters)
			throws MissingDataException {
		AmountParameter parameter = (AmountParameter) parameters.get(
				Gp.SteuerbaresEinkommenStaat, AmountParameter.class);
		if (parameter == null) {
			// this is a mandatory parameter
			throw new MissingDataException(Gp.SteuerbaresEinkommenStaat);
		}
		// Passed through owner.adjustAmount, like the taxable wealth.
		return owner.adjustAmount(parameter.getValue().doubleValue(), getClass()
				.getName(), Gp.SteuerbaresEinkommenStaat, parameters, null);
	}

	/**
	 * Get the related Netto Einkommen parameter.
	 * 
	 * @param parameters -
	 *          collection of all parameters comming from primary source.
	 * @return Double the netto Einkommen, null if the parameter is missing.
	 */
	protected Double getNettoEinkommen(IParameters parameters) {
		AmountParameter parameter = (AmountParameter) parameters.get(
				Gp.NettoEinkommen, AmountParameter.class);
		// null, not 0.0, when absent; VdCapitalReduction then skips its net-income cap.
		return parameter == null ? null : parameter.getValue();
	}

}
