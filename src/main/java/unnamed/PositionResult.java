package unnamed;

import com.beltavia.tm.model.CH.AusschuettungEntry;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One holding of a security position: the units in the depot (for a bond its nominal amount),
 * the days it was bought and sold, and what it gives: its tax value at the end of the period and
 * its revenue.
 */
public class PositionResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private Double depot;
	private Double anteil;
	private Date entryDate;
	private Date exitDate;
	private Double steuerwert;
	private Double ertrag;
	private double quantity;
	private double nominal;
	private double kurs;
	private double zinssatz;
	private double zinsbasis;
	private String amountText;
	private Double numericAmount;
	private String interestRateText;
	private double accrual;
	private Double discount;
	private String fromDateText;
	private String toDateText;

	/** Units held, null when none are entered. */
	public Double getDepot() {
		return depot;
	}

	public void setDepot(Double depot) {
		this.depot = depot;
	}

	/** The share in percent of the holding that is the taxpayer's, null for all of it. */
	public Double getAnteil() {
		return anteil;
	}

	public void setAnteil(Double anteil) {
		this.anteil = anteil;
	}

	/** The day the holding was bought, null when held since before the period. */
	public Date getEntryDate() {
		return entryDate;
	}

	public void setEntryDate(Date entryDate) {
		this.entryDate = entryDate;
	}

	/** The day the holding was sold, null when still held. */
	public Date getExitDate() {
		return exitDate;
	}

	public void setExitDate(Date exitDate) {
		this.exitDate = exitDate;
	}

	/** Held on the day: bought on or before it and not sold by then. */
	public boolean isHeldAt(Date day) {
		return (entryDate == null || !day.before(entryDate)) && (exitDate == null || day.before(exitDate));
	}

	public Double getSteuerwert() {
		return steuerwert;
	}

	public void setSteuerwert(double steuerwert) {
		this.steuerwert = steuerwert;
	}

	public void setSteuerwertValue(Double steuerwert) {
		this.steuerwert = steuerwert;
	}

	public Double getErtrag() {
		return ertrag;
	}

	public void setErtrag(double ertrag) {
		this.ertrag = ertrag;
	}

	public void setErtragValue(Double ertrag) {
		this.ertrag = ertrag;
	}

	/** The units the values are counted for. */
	public double getQuantity() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	/** The nominal value of one unit. */
	public double getNominal() {
		return nominal;
	}

	public void setNominal(double nominal) {
		this.nominal = nominal;
	}

	/** The year-end price (tax value) of one unit; for a bond in percent of its nominal value. */
	public double getKurs() {
		return kurs;
	}

	public void setKurs(double kurs) {
		this.kurs = kurs;
	}

	/** The interest rate in percent. */
	public double getZinssatz() {
		return zinssatz;
	}

	public void setZinssatz(double zinssatz) {
		this.zinssatz = zinssatz;
	}

	/** The amount the interest is paid on. */
	public double getZinsbasis() {
		return zinsbasis;
	}

	public void setZinsbasis(double zinsbasis) {
		this.zinsbasis = zinsbasis;
	}

	/**
	 * The distribution in CHF for the units held on its ex-date (its payment date when it has
	 * none), of the taxpayer's share: 10 units of 2.50 give 25.
	 */
	public double calcAusschuettung(AusschuettungEntry ausschuettung) {
		Date day = dayOf(ausschuettung.getEX_Datum(), ausschuettung.getZahlbar_bis());
		if (depot == null || (day != null && !isHeldAt(day))) {
			return 0;
		}
		double amount = depot.doubleValue() * ausschuettung.getBetrag_CHF();
		return anteil == null ? amount : amount / 100 * anteil.doubleValue();
	}

	/**
	 * The interest in CHF of a bond for the nominal amount held on its payment day: a nominal of
	 * 5000 of a bond of 1000 paying 25 gives 125.
	 */
	public double calcObligationAusschuettung(double nominalwert, AusschuettungEntry ausschuettung) {
		Date day = dayOf(ausschuettung.getZahlbar_bis(), ausschuettung.getEX_Datum());
		if (depot == null || nominalwert <= 0 || (day != null && !isHeldAt(day))) {
			return 0;
		}
		return depot.doubleValue() / nominalwert * ausschuettung.getBetrag_CHF();
	}

	private static Date dayOf(String first, String second) {
		for (String text : new String[] { first, second }) {
			if (text != null && !text.isEmpty()) {
				try {
					return new SimpleDateFormat("dd.MM.yyyy").parse(text);
				} catch (ParseException e) {
					// the other date, or none
				}
			}
		}
		return null;
	}

	/** The amount as typed (a cash bond's or term deposit's, with its currency). */
	public String getAmountText() {
		return amountText;
	}

	public void setAmountText(String amountText) {
		this.amountText = amountText;
	}

	/** The amount of a term deposit as a number, null while none is known. */
	public Double getNumericAmount() {
		return numericAmount;
	}

	public void setNumericAmount(Double numericAmount) {
		this.numericAmount = numericAmount;
	}

	/** The units held (getDepot). */
	public Double getAmount() {
		return getDepot();
	}

	public void setAmount(double amount) {
		setDepot(amount);
	}

	/** The day the holding was bought (getEntryDate). */
	public Date getFromDate() {
		return getEntryDate();
	}

	public void setFromDate(Date fromDate) {
		setEntryDate(fromDate);
	}

	/** The day the holding was sold (getExitDate). */
	public Date getToDate() {
		return getExitDate();
	}

	public void setToDate(Date toDate) {
		setExitDate(toDate);
	}

	/** The interest rate in percent (getZinssatz). */
	public double getInterestRate() {
		return getZinssatz();
	}

	/** The interest rate as given, such as "1.25". */
	public String getInterestRateText() {
		return interestRateText;
	}

	public void setInterestRateText(String interestRateText) {
		this.interestRateText = interestRateText;
	}

	/** The accrued interest. */
	public double getAccrual() {
		return accrual;
	}

	public void setAccrual(double accrual) {
		this.accrual = accrual;
	}

	/** The units the values are counted for (getQuantity). */
	public double getUnits() {
		return getQuantity();
	}

	public Double getDiscount() {
		return discount;
	}

	public void setDiscount(Double discount) {
		this.discount = discount;
	}

	/** The revenue (getErtrag). */
	public Double getTaxAmount() {
		return getErtrag();
	}

	public boolean hasFromDateText() {
		return StringUtils.isNotEmpty(fromDateText);
	}

	/** The day bought as given in text. */
	public String getFromDateText() {
		return fromDateText;
	}

	public void setFromDateText(String fromDateText) {
		this.fromDateText = fromDateText;
	}

	public boolean hasToDateText() {
		return StringUtils.isNotEmpty(toDateText);
	}

	/** The day sold as given in text. */
	public String getToDateText() {
		return toDateText;
	}

	public void setToDateText(String toDateText) {
		this.toDateText = toDateText;
	}
}
