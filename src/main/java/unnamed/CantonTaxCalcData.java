package unnamed;

import java.util.Date;
import java.util.List;

/**
 * One canton of a tax calculation: its amounts by part, its municipalities, its tariff and its
 * tax freedom day.
 */
public interface CantonTaxCalcData {
    /**
     * The canton's code, the name of its Module.
     */
    String getCanton();

    TaxAmounts getAmounts(TaxPart part);

    List<MunicipalTaxCalcData> getMunicipalities();

    TaxCalcData getTaxCalcData();

    Boolean getMainDomicile();

    TariffType getTariff();

    void setTariffType(TariffType tariff);

    Date getTaxFreedomDay();

    void setTaxFreedomDate(Date date);

    default TaxAmounts getPart(TaxPart part) {
        return getAmounts(part);
    }
}
