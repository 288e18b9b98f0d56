/*
 * Public transport band in which only the distance reflects its input, stored when positive;
 * getPrice and getMinStep return null whatever the constructor received.
 */
package unnamed;

import java.math.BigDecimal;

public class PublicTransportRate implements CarTariffBand {
	private final BigDecimal distance;
	private final BigDecimal price;
	private final BigDecimal minStep;
	final IndividualTaxModule   owner;							

	public PublicTransportRate(IndividualTaxModule owner, double distance, double price, double minStep) {
		this.owner = owner;
		this.distance = distance > 0.0 ? BigDecimal.valueOf(distance) : null; 
		this.price = price > 0.0 ? BigDecimal.valueOf(price) : null; 
		this.minStep = minStep > 0.0 ? BigDecimal.valueOf(minStep) : null; 
	}

	@Override
	public BigDecimal getDistance() {
		return distance;
	}

	@Override
	public BigDecimal getPrice() {
		// Always null, so a public band never yields a per-km price.
		return null;
	}

	@Override
	public BigDecimal getMinStep() {
		return null;
	}
}
