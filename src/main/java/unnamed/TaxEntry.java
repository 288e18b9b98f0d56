package unnamed;

import java.util.Date;

/**
 * A payment of a security from the price list: its amount in CHF per unit, the day it is paid
 * and whether withholding tax was deducted from it.
 */
public class TaxEntry implements java.io.Serializable {

	private static final long serialVersionUID = 1L;


	private boolean hasAmount;
	private Date paymentDate;
	private Double amount;
	private double exchangeRate = 1;
	private boolean withholdingTax;

	public boolean hasAmount() {
		return hasAmount;
	}

	public void setHasAmount(boolean hasAmount) {
		this.hasAmount = hasAmount;
	}

	public Date getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(Date paymentDate) {
		this.paymentDate = paymentDate;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public double getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(double exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public boolean isWithholdingTax() {
		return withholdingTax;
	}

	public void setWithholdingTax(boolean withholdingTax) {
		this.withholdingTax = withholdingTax;
	}
}
