package unnamed;

import java.math.BigDecimal;

/**
 * One band of a transport tariff: the distance it reaches to, the price per kilometre and the
 * least amount of the band. A value that is not set is null.
 */
public interface CarTariffBand {

	BigDecimal getDistance();

	BigDecimal getPrice();

	BigDecimal getMinStep();
}
