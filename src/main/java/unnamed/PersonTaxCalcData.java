package unnamed;

import com.beltavia.tax.data.IKGemeinde;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One taxable person of a tax calculation.
 */
public interface PersonTaxCalcData {
    Date getBirthdate();

    Gender getGender();

    CivilStatusCode getMaritalState();

    /**
     * The date since which the marital state holds.
     */
    Date getDeathDate();

    Religion getReligion();

    Boolean getFireServiceFree();

    /**
     * The years of fire service.
     */
    BigDecimal getFireServiceAmount();

    IKGemeinde getChurchMunicipality();

    /**
     * Whether the person is exempt from the personal tax.
     */
    Boolean getFireServiceFreeFlag();

    default Date getBirthDate() {
        return getBirthdate();
    }

    default CivilStatusCode getCivilStatus() {
        return getMaritalState();
    }

    default Date getCivilStatusChangeDate() {
        return getDeathDate();
    }

    default Boolean getFireServiceExempt() {
        return getFireServiceFree();
    }

    default Integer getFireServiceYears() {
        final BigDecimal years = getFireServiceAmount();
        return years == null ? null : Integer.valueOf(years.intValue());
    }

    default Boolean getPersonalTaxExempt() {
        return getFireServiceFreeFlag();
    }
}
