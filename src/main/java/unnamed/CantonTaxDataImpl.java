/*
 * Holds one canton's part of a tax calculation. It keeps a TaxAmounts per TaxPart, the canton's
 * municipalities, and the domicile flag, tariff and tax freedom day that callers set. Readers
 * reach the shared calculation through either getCalcData or getTaxCalcData. setAmount adds into
 * the stored amount rather than replacing it, so the callers that bring each municipality's share
 * must each call it once.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * One canton of a tax calculation. Every TaxPart has its own TaxItemImpl from the start.
 */
public class CantonTaxDataImpl implements CantonTaxCalcData {
    private final TaxCalcData calcData;
    private final String canton;
    /**
     * An EnumMap keyed by TaxPart, so its entries follow the enum's declaration order.
     */
    private final Map<TaxPart, TaxAmounts> parts = new EnumMap<TaxPart, TaxAmounts>(TaxPart.class);
    private final List<MunicipalTaxCalcData> municipalities = new ArrayList<MunicipalTaxCalcData>();
    private Boolean mainDomicile;
    private TariffType tariff;
    private Date taxFreedomDay;

    public CantonTaxDataImpl(TaxCalcData calcData, String canton) {
        this.calcData = calcData;
        this.canton = canton;
        // The map is filled here because setAmount calls methods on the result of getAmounts
        // without a null check, so a part with no entry would throw a NullPointerException there.
        for (TaxPart part : TaxPart.values()) {
            parts.put(part, new TaxItemImpl());
        }
    }

    public TaxCalcData getCalcData() {
        return calcData;
    }

    @Override
    public TaxCalcData getTaxCalcData() {
        return calcData;
    }

    public String getCantonName() {
        return canton;
    }

    @Override
    public String getCanton() {
        return canton;
    }

    /**
     * The tax days of the canton: those of the calculation.
     */
    public int getCantonId() {
        return calcData.getTaxableDays();
    }

    @Override
    public TaxAmounts getAmounts(TaxPart part) {
        return parts.get(part);
    }

    /**
     * Adds the value to the part's amount of that kind: each municipality brings its share of the
     * canton's amount. A null value adds nothing.
     */
    public void setAmount(TaxPart part, TaxAmountKind kind, BigDecimal value) {
        final TaxAmounts amounts = getAmounts(part);
        // The BigDecimal becomes a Double because the stored amounts are Doubles, so digits beyond
        // double precision are lost. For example, calls with 100 and then 50.5 leave 150.5 under
        // that kind.
        amounts.setAmount(kind, DoubleSums.add(amounts.getAmount(kind), value == null ? null : Double.valueOf(value.doubleValue())));
    }

    @Override
    public List<MunicipalTaxCalcData> getMunicipalities() {
        // The list itself is returned, not a copy, so what a caller adds or removes changes this
        // canton. addMunicipality appends in call order and keeps duplicates.
        return municipalities;
    }

    public void addMunicipality(MunicipalTaxCalcData municipality) {
        municipalities.add(municipality);
    }

    @Override
    public Boolean getMainDomicile() {
        return mainDomicile;
    }

    public void setMainDomicile(Boolean mainDomicile) {
        this.mainDomicile = mainDomicile;
    }

    @Override
    public TariffType getTariff() {
        return tariff;
    }

    @Override
    public void setTariffType(TariffType tariff) {
        this.tariff = tariff;
    }

    @Override
    public Date getTaxFreedomDay() {
        return taxFreedomDay;
    }

    @Override
    public void setTaxFreedomDate(Date date) {
        this.taxFreedomDay = date;
    }
}
