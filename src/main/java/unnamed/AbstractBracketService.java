/*
 * Tariff-band lookups for services that price an amount by bands. Each lookup scans a
 * CarTariffBand array in order and picks the first band whose distance bound is null or at least
 * the amount. calculateTierAmount multiplies the amount by that band's price and combines the
 * result with the same band's minimum step. lastTierFirstValue reads the bound of the final band.
 * Tax-day reduction and the period requirements come from AbstractTaxDaysService.
 */
package unnamed;

import com.beltavia.utc.calc.core.ITaxRegistry;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsCH;

import java.math.BigDecimal;

public abstract class AbstractBracketService extends AbstractTaxDaysService
{
    // ---------------------------------------------------------------------------------------------

    public AbstractBracketService(ITaxRegistry pTaxStore, ServiceConfig pParameter)
    {
        super(pTaxStore, pParameter);
    }

    // ---------------------------------------------------------------------------------------------

    protected BigDecimal findTierFirstValue(IUtcTaxGlobalsCH pGlobals, CarTariffBand[] pTiers, BigDecimal pAmount)
    {
        BigDecimal lResult = null;

        // A null, zero or negative amount yields null without scanning the bands.
        if (pAmount != null && pAmount.compareTo(BigDecimal.ZERO) > 0)
        {
            // The first match wins, so bands must be ordered by ascending distance for this to
            // find the band that contains the amount. With bounds 100, 500 and null, an amount of
            // 250 skips the first band and takes the second, and 100 takes the first because the
            // bound is inclusive.
            for (final CarTariffBand lTier : pTiers)
            {
                BigDecimal lTreshold = lTier.getDistance();
                // A null distance marks an open-ended band that matches any amount. If no band is
                // open-ended and every bound is below the amount, the loop ends and null is
                // returned.
                if (lTreshold == null || lTreshold.compareTo(pAmount) >= 0)
                {
                    return lTier.getPrice();
                }
            }
        }
        return lResult;
    }

    // ---------------------------------------------------------------------------------------------

    protected BigDecimal findTierSecondValue(IUtcTaxGlobalsCH pGlobals, CarTariffBand[] pTiers, BigDecimal pAmount)
    {
        BigDecimal lResult = null;

        if (pAmount != null && pAmount.compareTo(BigDecimal.ZERO) > 0)
        {
            for (final CarTariffBand lTier : pTiers)
            {
                BigDecimal lTreshold = lTier.getDistance();
                // This must keep the same matching rule as findTierFirstValue, because
                // calculateTierAmount pairs the price from one scan with the minimum step from
                // this one.
                if (lTreshold == null || lTreshold.compareTo(pAmount) >= 0)
                {
                    return lTier.getMinStep();
                }
            }
        }
        return lResult;
    }


    protected BigDecimal calculateTierAmount(IUtcTaxGlobalsCH pGlobals, CarTariffBand[] pTiers, BigDecimal pAmount)
    {
        // The whole amount (kilometres) at the price of the tier it falls in, but at least that
        // tier's minimum step. Null when no tier matches.
        return DecimalMath.maxOrNonNull(DecimalMath.multiply2(pAmount, findTierFirstValue(pGlobals, pTiers, pAmount)),
                                        findTierSecondValue(pGlobals, pTiers, pAmount));
    }

    // ---------------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------

    protected BigDecimal lastTierFirstValue(IUtcTaxGlobalsCH pGlobals, CarTariffBand[] pTiers)
    {
        if (pTiers.length > 0)
        {
            // For an open-ended last band this returns its null distance.
            return pTiers[pTiers.length - 1].getDistance();
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------
}
