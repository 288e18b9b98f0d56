package unnamed;

import java.util.Date;

/**
 * A distribution of a security from the price list: besides the payment, the ex-date that
 * decides who receives it, a capital repayment (KEP) amount and whether it is paid in shares.
 */
public class RevenueEntry extends TaxEntry {

	private Date exDate;
	private Double kepAmount;
	private boolean gratis;

	public Date getExDate() {
		return exDate;
	}

	public void setExDate(Date exDate) {
		this.exDate = exDate;
	}

	public Double getKepAmount() {
		return kepAmount;
	}

	public void setKepAmount(Double kepAmount) {
		this.kepAmount = kepAmount;
	}

	public boolean isGratis() {
		return gratis;
	}

	public void setGratis(boolean gratis) {
		this.gratis = gratis;
	}
}
