package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The details of a security position: its valor and title, the figures the price list gives for
 * it (tax value per unit or in percent, nominal value, repayment date) and its payments, which are
 * distributions (revenue position) or plain payments.
 */
public class ExtendedPosition extends UpdateEvent {

	private static final long serialVersionUID = 1L;

	private boolean manual;
	private Integer valorNumber;
	private boolean notFound;
	private Date kurslisteTimestamp;
	private boolean taxValueOnly;
	private Double taxValue;
	private String country;
	private Date repaymentDate;
	private Double nominalValue;
	private final List<TaxEntry> entries = new ArrayList<TaxEntry>();
	private boolean revenuePosition = true;
	private String location;
	private boolean titleEditable;
	private Double amount;
	private boolean bond;
	private ZuAbgangData zuAbgang;
	private Date entryDate;
	private Date exitDate;
	private Double taxValueTotal;
	private Double grossRevenue;
	private Double withholdingTaxRevenue;
	private Integer count;
	private boolean modified;
	private Double gross;
	private Double net;
	private String currency;
	private Double interestRate;
	private Date fixedDate;
	private Double units;
	private Double discount;
	private Double secondMark;
	private Double thirdMark;
	private Double option;
	private Double alternativeOption;

	/** Entered by hand, without the price list. */
	public boolean isManual() {
		return manual;
	}

	public void setManual(boolean manual) {
		this.manual = manual;
	}

	public Integer getValorNumber() {
		return valorNumber;
	}

	public void setValorNumber(Integer valorNumber) {
		this.valorNumber = valorNumber;
	}

	/** The price list does not hold the valor (or holds it more than once). */
	public boolean isNotFound() {
		return notFound;
	}

	public void setNotFound(boolean notFound) {
		this.notFound = notFound;
	}

	public Date getKurslisteTimestamp() {
		return kurslisteTimestamp;
	}

	public void setKurslisteTimestamp(Date kurslisteTimestamp) {
		this.kurslisteTimestamp = kurslisteTimestamp;
	}

	public boolean isTaxValueOnly() {
		return taxValueOnly;
	}

	public void setTaxValueOnly(boolean taxValueOnly) {
		this.taxValueOnly = taxValueOnly;
	}

	public Double getTaxValue() {
		return taxValue;
	}

	public void setTaxValue(Double taxValue) {
		this.taxValue = taxValue;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public boolean hasRepaymentDate() {
		return repaymentDate != null;
	}

	public Date getRepaymentDate() {
		return repaymentDate;
	}

	public void setRepaymentDate(Date repaymentDate) {
		this.repaymentDate = repaymentDate;
	}

	public Double getNominalValue() {
		return nominalValue;
	}

	public void setNominalValue(Double nominalValue) {
		this.nominalValue = nominalValue;
	}

	/** The payments; RevenueEntry instances for a revenue position. */
	public List<TaxEntry> getEntries() {
		return entries;
	}

	public boolean isRevenuePosition() {
		return revenuePosition;
	}

	public void setRevenuePosition(boolean revenuePosition) {
		this.revenuePosition = revenuePosition;
	}

	public String getLocation() {
		return location;
	}

	public void setTitle(String title, String location) {
		setTitle(title);
		this.location = location;
	}

	public boolean isTitleEditable() {
		return titleEditable;
	}

	public void setTitleEditable(boolean titleEditable) {
		this.titleEditable = titleEditable;
	}

	/** The units held (for a bond: the nominal amount held). */
	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public boolean isBond() {
		return bond;
	}

	public void setBond(boolean bond) {
		this.bond = bond;
	}

	/** The purchases and sales during the period, null when none are entered. */
	public ZuAbgangData getZuAbgang() {
		return zuAbgang;
	}

	public void setZuAbgang(ZuAbgangData zuAbgang) {
		this.zuAbgang = zuAbgang;
	}

	/** The day the first units were bought in the period, null when held before it. */
	public Date getEntryDate() {
		return entryDate;
	}

	public void setEntryDate(Date entryDate) {
		this.entryDate = entryDate;
	}

	/** The day the last units were sold in the period, null when still held at its end. */
	public Date getExitDate() {
		return exitDate;
	}

	public void setExitDate(Date exitDate) {
		this.exitDate = exitDate;
	}

	/** The tax value of the units held at the end of the period, in CHF. */
	public Double getTaxValueTotal() {
		return taxValueTotal;
	}

	public void setTaxValueTotal(Double taxValueTotal) {
		this.taxValueTotal = taxValueTotal;
	}

	/** The gross revenue of the period, in CHF. */
	public Double getGrossRevenue() {
		return grossRevenue;
	}

	public void setGrossRevenue(Double grossRevenue) {
		this.grossRevenue = grossRevenue;
	}

	/** The part of the gross revenue from which withholding tax was deducted. */
	public Double getWithholdingTaxRevenue() {
		return withholdingTaxRevenue;
	}

	public void setWithholdingTaxRevenue(Double withholdingTaxRevenue) {
		this.withholdingTaxRevenue = withholdingTaxRevenue;
	}

	/** The number of units as the row gives it, null when none is given. */
	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	/** Whether the row's values differ from those the position was valued with. */
	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	/** The revenue with withholding tax. */
	public Double getGross() {
		return gross;
	}

	public void setGross(Double gross) {
		this.gross = gross;
	}

	/** The revenue without withholding tax. */
	public Double getNet() {
		return net;
	}

	public void setNet(Double net) {
		this.net = net;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/** The second line of the title: its location. */
	public String getSecondaryText() {
		return location;
	}

	/** A bond bears interest. */
	public boolean hasInterestRate() {
		return bond;
	}

	public Double getInterestRate() {
		return interestRate;
	}

	public void setInterestRate(Double interestRate) {
		this.interestRate = interestRate;
	}

	public boolean hasFixedDate() {
		return fixedDate != null;
	}

	/** A date given for the position that stands before the start of its holding period. */
	public Date getFixedDate() {
		return fixedDate;
	}

	public void setFixedDate(Date fixedDate) {
		this.fixedDate = fixedDate;
	}

	/** The days the position is held in the period: from its entry to its exit date. */
	public DateRange2 getPeriod() {
		return new DateRange2(entryDate, exitDate);
	}

	/** The day a bond falls due: its repayment date. */
	public Date getDueDate() {
		return repaymentDate;
	}

	public Double getUnits() {
		return units;
	}

	public void setUnits(Double units) {
		this.units = units;
	}

	public Double getDiscount() {
		return discount;
	}

	public void setDiscount(Double discount) {
		this.discount = discount;
	}

	public Double getSecondMark() {
		return secondMark;
	}

	public void setSecondMark(Double secondMark) {
		this.secondMark = secondMark;
	}

	public Double getThirdMark() {
		return thirdMark;
	}

	public void setThirdMark(Double thirdMark) {
		this.thirdMark = thirdMark;
	}

	public Double getOption() {
		return option;
	}

	public void setOption(Double option) {
		this.option = option;
	}

	public Double getAlternativeOption() {
		return alternativeOption;
	}

	public void setAlternativeOption(Double alternativeOption) {
		this.alternativeOption = alternativeOption;
	}
}
