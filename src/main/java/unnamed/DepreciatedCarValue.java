package unnamed;

import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH.GlobalsId;
import com.beltavia.utc.calc.core.ModuleType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.logging.Logger;

/**
 * Summary: Depreciated car value from purchase year and purchase price (the calculated value depends on the module)<br>
 * Dependencies: TC (optional: a special canton)<br>.
 */
public class DepreciatedCarValue extends TaxFunction {

    /** Logger. */
    private static final Logger logger = Logger.getLogger(DepreciatedCarValue.class.getName());

    /** 100.*/
    private static BigDecimal HUNDRED = new BigDecimal(100);

    /** 500.*/
    private static BigDecimal FIVE_HUNDRED = new BigDecimal(500);

    /** 1000.*/
    private static BigDecimal THOUSAND = new BigDecimal(1000);

    /** 5%.*/
    private static BigDecimal FIVE_PCT = new BigDecimal("0.05");

    /** 10%.*/
    private static BigDecimal TEN_PCT = new BigDecimal("0.1");

    /** 15%.*/
    private static BigDecimal FIFTEEN_PCT = new BigDecimal("0.15");

    /** 20%.*/
    private static BigDecimal TWENTY_PCT = new BigDecimal("0.2");

    /** 25%.*/
    private static BigDecimal TWENTY_FIVE_PCT = new BigDecimal("0.25");

    /** 35%.*/
    private static BigDecimal THIRTY_FIVE_PCT = new BigDecimal("0.35");

    /** 40%.*/
    private static BigDecimal FORTY_PCT = new BigDecimal("0.4");

    /** 50%.*/
    private static BigDecimal HALF = new BigDecimal("0.5");

    /** 55%.*/
    private static BigDecimal FIFTY_FIVE_PCT = new BigDecimal("0.55");

    /** 60%.*/
    private static BigDecimal SIXTY_PCT = new BigDecimal("0.6");

    /** 70%.*/
    private static BigDecimal SEVENTY_PCT = new BigDecimal("0.7");

    /** 80%.*/
    private static BigDecimal EIGHTY_PCT = new BigDecimal("0.8");

    /**
     * Jura.
     *
     * @param nbrOfYearsFromPurchase the number of years from purchase
     * @param fZBasisWert car value at the date of purchase
     * @return resulting car value
     */
    private BigDecimal calcJura(final int nbrOfYearsFromPurchase,
            final BigDecimal fZBasisWert) {
        // The loop runs nbrOfYearsFromPurchase + 1 times, so the purchase year itself is already
        // reduced once. Example: 10000 after one year gives 10000 × 0.55 × 0.55 = 3025. Nothing is
        // rounded, so the scale grows by two digits per step.
        BigDecimal rZwischenergebnis = fZBasisWert;
        for (int i = 0; i <= nbrOfYearsFromPurchase; ++i) {
            {
                rZwischenergebnis = rZwischenergebnis.multiply(FIFTY_FIVE_PCT);
            }
        }
        return rZwischenergebnis;
    }

    /**
     * Solothurn.
     *
     * @param nbrOfYearsFromPurchase the number of years from purchase
     * @param fZBasisWert car value at the date of purchase
     * @return resulting car value
     */
    private BigDecimal calcSolothurn(final int nbrOfYearsFromPurchase,
            final BigDecimal fZBasisWert) {
        // Same pattern as calcJura but halving each step: 10000 after two years gives 10000 × 0.5³
        // = 1250, unrounded.
        BigDecimal rZwischenergebnis = fZBasisWert;
        for (int i = 0; i <= nbrOfYearsFromPurchase; ++i) {
            {
                rZwischenergebnis = rZwischenergebnis.multiply(HALF);
            }
        }
        return rZwischenergebnis;
    }

    /**
     * Glarus.
     *
     * @param nbrOfYearsFromPurchase the number of years from purchase
     * @param fZBasisWert car value at the date of purchase
     * @return resulting car value
     */
    private BigDecimal calcGlarus(final int nbrOfYearsFromPurchase,
            final BigDecimal fZBasisWert) {
        // Same pattern with 0.7 per step and no rounding; 10000 in the purchase year already gives
        // 7000.
        BigDecimal rZwischenergebnis = fZBasisWert;
        for (int i = 0; i <= nbrOfYearsFromPurchase; ++i) {
            {
                rZwischenergebnis = rZwischenergebnis.multiply(SEVENTY_PCT);
            }
        }
        return rZwischenergebnis;
    }

    /**
     * Graubunden.
     *
     * @param nbrOfYearsFromPurchase the number of years from purchase
     * @param fZBasisWert car value at the date of purchase
     * @return resulting car value
     */
    private BigDecimal calcGraubunden(final int nbrOfYearsFromPurchase,
            final BigDecimal fZBasisWert) {
        double pct;

        // 60% in the purchase year, ten points less per year, and 10% for year five and every
        // later year.
        switch (nbrOfYearsFromPurchase) {
        case 0:
            pct = 60.0;
            break;
        case 1:
            pct = 50.0;
            break;
        case 2:
            pct = 40.0;
            break;
        case 3:
            pct = 30.0;
            break;
        case 4:
            pct = 20.0;
            break;
        case 5:
            pct = 10.0;
            break;
        default:
            pct = 10.0;
            break;
        }

        // Dividing by HUNDRED cannot throw, since any quotient by 100 terminates. The share then
        // goes to roundToIncrement with FLOOR and THOUSAND; e.g. 23456 after one year is 11728
        // before that call.
        return DecimalMath.roundToIncrement(
                fZBasisWert.multiply(new BigDecimal(pct)).divide(HUNDRED),
                RoundingMode.FLOOR, THOUSAND);
    }

    /**
     * Fribourg.
     *
     * @param nbrOfYearsFromPurchase the number of years from purchase
     * @param fZBasisWert car value at the date of purchase
     * @return resulting car value
     */
    private BigDecimal calcFribourg(final int nbrOfYearsFromPurchase,
            final BigDecimal fZBasisWert) {
        // Year 0 takes 70%; each later year adds a factor of 0.8. Example: 20000 after two years
        // is 20000 × 0.7 × 0.64 = 8960 before rounding with FLOOR to HUNDRED.
        if (nbrOfYearsFromPurchase == 0) {
            return DecimalMath.roundToIncrement(
                    fZBasisWert.multiply(SEVENTY_PCT),
                    RoundingMode.FLOOR, HUNDRED);
        } else {
            return DecimalMath.roundToIncrement(
                    fZBasisWert.multiply(SEVENTY_PCT)
                            .multiply(EIGHTY_PCT.pow(nbrOfYearsFromPurchase)),
                    RoundingMode.FLOOR, HUNDRED);
        }
    }

    /**
     * Obwalden.
     *
     * @param nbrOfYearsFromPurchase the number of years from purchase
     * @param fZBasisWert car value at the date of purchase
     * @return resulting car value
     */
    private BigDecimal calcObwalden(final int nbrOfYearsFromPurchase,
            final BigDecimal fZBasisWert) {
        double pct;

        // The table reaches 1% at year eight, and every later year keeps 1%, so a positive price
        // never drops to zero.
        switch (nbrOfYearsFromPurchase) {
        case 0:
            pct = 60.0;
            break;
        case 1:
            pct = 36.0;
            break;
        case 2:
            pct = 22.0;
            break;
        case 3:
            pct = 13.0;
            break;
        case 4:
            pct = 8.0;
            break;
        case 5:
            pct = 5.0;
            break;
        case 6:
            pct = 3.0;
            break;
        case 7:
            pct = 2.0;
            break;
        case 8:
            pct = 1.0;
            break;
        default:
            pct = 1.0;
            break;
        }

        // Unrounded, unlike Graubunden; 30000 after three years gives 3900.
        return fZBasisWert.multiply(new BigDecimal(pct)).divide(HUNDRED);
    }

    /**
     * Neuchatel.
     *
     * @param nbrOfYearsFromPurchase the number of years from purchase
     * @param fZBasisWert car value at the date of purchase
     * @return resulting car value
     */
    private BigDecimal calcNeuchatel(final int nbrOfYearsFromPurchase,
            final BigDecimal fZBasisWert) {
        // Same factors as calcGlarus (0.7 raised to years + 1), but then rounded with FLOOR to
        // THOUSAND; 10000 after one year is 4900 before rounding.
        BigDecimal res = SEVENTY_PCT.pow(nbrOfYearsFromPurchase + 1)
                .multiply(fZBasisWert);

        return DecimalMath.roundToIncrement(res, RoundingMode.FLOOR, THOUSAND);
    }

    /**
     * Zurich.
     *
     * @param nbrOfYearsFromPurchase the number of years from purchase
     * @param fZBasisWert car value at the date of purchase
     * @return resulting car value
     */
    private BigDecimal calcZurich(final int nbrOfYearsFromPurchase,
            final BigDecimal fZBasisWert) {
        BigDecimal rZwischenergebnis = fZBasisWert;
        // Multiplies by 0.6 once per year, plus once for the purchase year.
        for (int i = 0; i <= nbrOfYearsFromPurchase; ++i) {
            {
                rZwischenergebnis = rZwischenergebnis.multiply(SIXTY_PCT);
            }
        }
        // Any result under 500 becomes 1 instead of being kept or set to zero. Example: 5000 after
        // four years is 5000 × 0.6⁵ = 388.8, so 1 is returned.
        if (rZwischenergebnis.compareTo(FIVE_HUNDRED) < 0) {
            rZwischenergebnis = BigDecimal.ONE;
        }
        return rZwischenergebnis;
    }

    /**
     * Schaffhausen.
     *
     * @param nbrOfYearsFromPurchase the number of years from purchase
     * @param fZBasisWert car value at the date of purchase
     * @return resulting car value
     */
    private BigDecimal calcSchaffhausen(final int nbrOfYearsFromPurchase,
            final BigDecimal fZBasisWert) {
        double pct;

        // From year four on the share is 0%.
        switch (nbrOfYearsFromPurchase) {
        case 0:
            pct = 60.0;
            break;
        case 1:
            pct = 40.0;
            break;
        case 2:
            pct = 30.0;
            break;
        case 3:
            pct = 10.0;
            break;
        default:
            pct = 0.0;
            break;
        }

        // max keeps the result at least 1, also for a zero purchase price or in the 0% years.
        return fZBasisWert.multiply(new BigDecimal(pct)).divide(HUNDRED)
                .max(BigDecimal.ONE);
    }

    /**
     * Thurgau.
     *
     * @param nbrOfYearsFromPurchase the number of years from purchase
     * @param fZBasisWert car value at the date of purchase
     * @return resulting car value
     */
    private BigDecimal calcThurgau(final int nbrOfYearsFromPurchase,
            final BigDecimal fZBasisWert) {
        double pct;

        // 80% in the purchase year, twenty points less per year, 0% from year four.
        switch (nbrOfYearsFromPurchase) {
        case 0:
            pct = 80.0;
            break;
        case 1:
            pct = 60.0;
            break;
        case 2:
            pct = 40.0;
            break;
        case 3:
            pct = 20.0;
            break;
        default:
            pct = 0.0;
            break;
        }

        // As in Schaffhausen, the result never falls below 1.
        return fZBasisWert.multiply(new BigDecimal(pct)).divide(HUNDRED)
                .max(BigDecimal.ONE);
    }

    /**
     * Uri.
     *
     * @param nbrOfYearsFromPurchase the number of years from purchase
     * @param fZBasisWert car value at the date of purchase
     * @return resulting car value
     */
    private BigDecimal calcUri(final int nbrOfYearsFromPurchase,
            final BigDecimal fZBasisWert) {
        double pct;

        // 0% from year four, with no minimum, so the result can be zero.
        switch (nbrOfYearsFromPurchase) {
        case 0:
            pct = 60.0;
            break;
        case 1:
            pct = 40.0;
            break;
        case 2:
            pct = 20.0;
            break;
        case 3:
            pct = 10.0;
            break;
        default:
            pct = 0.0;
            break;
        }

        return fZBasisWert.multiply(new BigDecimal(pct)).divide(HUNDRED);
    }

    /**
     * Appenzell Ausserrhoden.
     *
     * @param nbrOfYearsFromPurchase the number of years from purchase
     * @param fZBasisWert car value at the date of purchase
     * @return resulting car value
     */
    private BigDecimal calcAppenzellAusserrhoden(int nbrOfYearsFromPurchase,
            final BigDecimal fZBasisWert) {
        BigDecimal pct;

        // Uses the BigDecimal constants directly, so no division is needed; every year from four
        // on keeps 10%.
        switch (nbrOfYearsFromPurchase) {
        case 0:
            pct = EIGHTY_PCT;
            break;
        case 1:
            pct = SIXTY_PCT;
            break;
        case 2:
            pct = FORTY_PCT;
            break;
        case 3:
            pct = TWENTY_PCT;
            break;
        default:
            pct = TEN_PCT;
        }

        return fZBasisWert.multiply(pct);
    }

    /**
     * Basel Landschaft.
     *
     * @param nbrOfYearsFromPurchase the number of years from purchase
     * @param fZBasisWert car value at the date of purchase
     * @return resulting car value
     */
    private BigDecimal calcBaselLandschaft(final int nbrOfYearsFromPurchase,
            final BigDecimal fZBasisWert) {
        double pct;

        // Only the purchase year (70%) and the next year (50%) give a value; from year two on it
        // is zero.
        switch (nbrOfYearsFromPurchase) {
        case 0:
            pct = 70.0;
            break;
        case 1:
            pct = 50.0;
            break;
        default:
            pct = 0.0;
            break;
        }

        return fZBasisWert.multiply(new BigDecimal(pct)).divide(HUNDRED);
    }

    /**
     * Bern.
     *
     * @param nbrOfYearsFromPurchase the number of years from purchase
     * @param fZBasisWert car value at the date of purchase
     * @return resulting car value
     */
    private BigDecimal calcBern(final int nbrOfYearsFromPurchase,
            final BigDecimal fZBasisWert) {
        double pct;

        // Table from 65% down to 5% in year six; zero from year seven.
        switch (nbrOfYearsFromPurchase) {
        case 0:
            pct = 65.0;
            break;
        case 1:
            pct = 42.0;
            break;
        case 2:
            pct = 27.0;
            break;
        case 3:
            pct = 18.0;
            break;
        case 4:
            pct = 12.0;
            break;
        case 5:
            pct = 8.0;
            break;
        case 6:
            pct = 5.0;
            break;
        default:
            pct = 0.0;
            break;
        }

        return fZBasisWert.multiply(new BigDecimal(pct)).divide(HUNDRED);
    }

    /**
     * St. Gallen.
     *
     * @param nbrOfYearsFromPurchase the number of years from purchase
     * @param fZBasisWert car value at the date of purchase
     * @return resulting car value
     */
    private BigDecimal calcStGallen(final int nbrOfYearsFromPurchase,
            final BigDecimal fZBasisWert) {
        int pct;

        // Same percentages as Thurgau but without the minimum of 1; zero from year four.
        switch (nbrOfYearsFromPurchase) {
        case 0:
            pct = 80;
            break;
        case 1:
            pct = 60;
            break;
        case 2:
            pct = 40;
            break;
        case 3:
            pct = 20;
            break;
        default:
            pct = 0;
            break;
        }

        return fZBasisWert.multiply(new BigDecimal(pct)).divide(HUNDRED);
    }

    /**
     * Aargau.
     *
     * @param nbrOfYearsFromPurchase the number of years from purchase
     * @param fZBasisWert car value at the date of purchase
     * @return resulting car value
     */
    private BigDecimal calcAargau(final int nbrOfYearsFromPurchase,
            final BigDecimal fZBasisWert) {
        BigDecimal pct;

        // Table from 70% down to 5% in year six; zero from year seven.
        switch (nbrOfYearsFromPurchase) {
        case 0:
            pct = SEVENTY_PCT;
            break;
        case 1:
            pct = HALF;
            break;
        case 2:
            pct = THIRTY_FIVE_PCT;
            break;
        case 3:
            pct = TWENTY_FIVE_PCT;
            break;
        case 4:
            pct = FIFTEEN_PCT;
            break;
        case 5:
            pct = TEN_PCT;
            break;
        case 6:
            pct = FIVE_PCT;
            break;
        default:
            pct = BigDecimal.ZERO;
            break;
        }

        return fZBasisWert.multiply(pct);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final Object calculate(final CalculationContext context) {
        final IUtcTaxGlobalsCH globIntfInstance = getGlobals(context);

        // Argument 1 is the purchase year and argument 2 the purchase price, as in the signature.
        final BigDecimal referenceDate = (BigDecimal) getArgument(1)
                .evaluate(context);
        final BigDecimal fBasisWert = (BigDecimal) getArgument(2).evaluate(context);

        // A missing year or price yields null, not zero.
        if (referenceDate == null || fBasisWert == null) {
            return null;
        }

        // A negative price yields null; a zero price is passed on.
        if (fBasisWert.compareTo(BigDecimal.ZERO) < 0) {
            return null;
        }

        // intValue drops any fraction of the purchase year. A purchase in the tax year itself
        // gives 0, which every method treats as the first year.
        final int nbrOfYearsFromPurchase = globIntfInstance.getTaxYear()
                - referenceDate.intValue();
        // A purchase year after the tax year yields null.
        if (nbrOfYearsFromPurchase < 0) {
            return null;
        }

        BigDecimal ret = null;

        final ModuleType moduleType = getModuleType(globIntfInstance,
                context);
        // Modules without a branch here only log a warning, so ret stays null.
        switch (moduleType) {
        case AG:
            ret = calcAargau(nbrOfYearsFromPurchase, fBasisWert);
            break;
        case AR:
            ret = calcAppenzellAusserrhoden(nbrOfYearsFromPurchase,
                    fBasisWert);
            break;
        case BE:
            ret = calcBern(nbrOfYearsFromPurchase, fBasisWert);
            break;
        case BL:
            ret = calcBaselLandschaft(nbrOfYearsFromPurchase, fBasisWert);
            break;
        case FR:
            ret = calcFribourg(nbrOfYearsFromPurchase, fBasisWert);
            break;
        case JU:
            ret = calcJura(nbrOfYearsFromPurchase, fBasisWert);
            break;
        case NE:
            ret = calcNeuchatel(nbrOfYearsFromPurchase, fBasisWert);
            break;
        case OW:
            ret = calcObwalden(nbrOfYearsFromPurchase, fBasisWert);
            break;
        case SH:
            ret = calcSchaffhausen(nbrOfYearsFromPurchase, fBasisWert);
            break;
        case SG:
            ret = calcStGallen(nbrOfYearsFromPurchase, fBasisWert);
            break;
        case SO:
            ret = calcSolothurn(nbrOfYearsFromPurchase, fBasisWert);
            break;
        case GL:
            ret = calcGlarus(nbrOfYearsFromPurchase, fBasisWert);
            break;
        case GR:
            ret = calcGraubunden(nbrOfYearsFromPurchase, fBasisWert);
            break;
        case TG:
            ret = calcThurgau(nbrOfYearsFromPurchase, fBasisWert);
            break;
        case UR:
            ret = calcUri(nbrOfYearsFromPurchase, fBasisWert);
            break;
        case ZH:
            ret = calcZurich(nbrOfYearsFromPurchase, fBasisWert);
            break;
        default:
            logger.warning("Unimplemented module: " + moduleType);
            break;
        }

        return ret;
    }

    @Override
    public String getFunctionName() {
        return "depreciatedCarValue";
    }

    @Override
    protected int getMinArgs() {
        // The fourth argument, the target canton, is optional.
        return 3;
    }

    @Override
    protected int getMaxArgs() {
        return 4;
    }

    @Override
    public String getSignature() {
        return getFunctionName()
                + "(globalsInterface, purchaseYear, purchasePrice [, targetCanton])";
    }

    @Override
    protected boolean isRelevantArgument(
            final CalculationContext context, final ItemChange dataItem) {
        IUtcId id = getUtcId(dataItem.getInterfaceName(),
                dataItem.getItemName());

        // Only TaxYear and ModuleType changes count as relevant; every other global and every
        // other interface returns false.
        if (id instanceof GlobalsId) {
            switch ((GlobalsId) id) {
            case TaxYear:
            case ModuleType:
                return true;
            default:
                return false;
            }
        }
        return false;
    }
}
