/*
 * Transport tariff band holding a distance, a per-km price and a minimum step, each a BigDecimal
 * or null when its input is not positive.
 */
package unnamed;

import java.math.BigDecimal;

public class TransportRate implements CarTariffBand {
	private final BigDecimal distance;
	private final BigDecimal price;
	private final BigDecimal minStep;
	final IndividualTaxModule   owner;							

	public TransportRate(IndividualTaxModule owner, double distance, double price, double minStep) {
		this.owner = owner;
		this.distance = distance > 0.0 ? new BigDecimal(distance) : null; 
		// The price is rounded to whole cents, e.g. 0.654 becomes 65 and then 0.65. Dividing by
		// 100 always terminates, so divide cannot throw.
		this.price = price > 0.0 ? new BigDecimal(Math.round(price*100)).divide(IndividualTaxModule.ONE_HUNDRED) : null; 
		this.minStep = minStep > 0.0 ? new BigDecimal(minStep) : null; 
	}

	@Override
	public BigDecimal getDistance() {
		return distance;
	}

	@Override
	public BigDecimal getPrice() {
		return price;
	}

	@Override
	public BigDecimal getMinStep() {
		return minStep;
	}
}
