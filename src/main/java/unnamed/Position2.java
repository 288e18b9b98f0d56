package unnamed;

import com.beltavia.tm.model.CH.ValorEntry3;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

/**
 * A security position of the securities list: the security by its valor number (or all positions
 * of a depot statement), its title and currency, and its holdings (at least one).
 */
public class Position2 implements Serializable {

	private static final long serialVersionUID = 1L;

	private String valorNumber;
	private String titel;
	private String waehrung = "";
	private boolean mitVerrechnungSteuerAbzug;
	private boolean allPositions;
	private String period = "";
	private Date faelligkeit;
	private UpdateEvent detail;
	private AssetType2 security;
	private final List<PositionResult> results = new ArrayList<PositionResult>();
	private String valorName;
	private int count;
	private String reference;
	private boolean cashBond;
	private boolean termDeposit;
	private boolean accrual;
	private String label;
	private String[] dateTexts = new String[0];

	public Position2() {
		results.add(new PositionResult());
	}

	public String getValorNumber() {
		return valorNumber;
	}

	public void setValorNumber(String valorNumber) {
		this.valorNumber = valorNumber;
	}

	public String getTitel() {
		return titel;
	}

	public void setTitel(String titel) {
		this.titel = titel;
	}

	/** The currency code, "" while none is known. */
	public String getWaehrung() {
		return waehrung;
	}

	public void setWaehrung(String waehrung) {
		this.waehrung = waehrung == null ? "" : waehrung;
	}

	/** Whether withholding tax is deducted from its revenue. */
	public boolean isMitVerrechnungSteuerAbzug() {
		return mitVerrechnungSteuerAbzug;
	}

	public void setMitVerrechnungSteuerAbzug(boolean mitVerrechnungSteuerAbzug) {
		this.mitVerrechnungSteuerAbzug = mitVerrechnungSteuerAbzug;
	}

	/** Stands for all positions of a statement, each holding entered with its price and interest. */
	public boolean isAllPositions() {
		return allPositions;
	}

	public void setAllPositions(boolean allPositions) {
		this.allPositions = allPositions;
	}

	/** The years of the term, "start/end". */
	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period == null ? "" : period;
	}

	/** The day the interest falls due, null when not given. */
	public Date getFaelligkeit() {
		return faelligkeit;
	}

	public void setFaelligkeit(Date faelligkeit) {
		this.faelligkeit = faelligkeit;
	}

	/** The details of the position (an ExtendedPosition), null for a plain one. */
	public UpdateEvent getDetail() {
		return detail;
	}

	public void setDetail(UpdateEvent detail) {
		this.detail = detail;
	}

	/** The kind of security, null while none is chosen. */
	public AssetType2 getSecurity() {
		return security;
	}

	public void setSecurity(AssetType2 security) {
		this.security = security;
	}

	public PositionResult getResult(int index) {
		return results.get(index);
	}

	public int getResultCount() {
		return results.size();
	}

	public void addResult(PositionResult result) {
		results.add(result);
	}

	/**
	 * Takes the price list's figures of the security into the holding: the year-end price, the
	 * nominal value and interest of one unit, and the units held as the quantity; for a bond
	 * (withCurrency) also its currency and repayment day.
	 */
	public void fillFromValor(PositionResult result, ValorEntry3 valor, boolean withCurrency) {
		result.setKurs(valor.getSteuerwert());
		result.setNominal(valor.getNominalwert());
		result.setZinssatz(valor.getZins());
		result.setQuantity(result.getDepot() == null ? 0 : result.getDepot().doubleValue());
		if (withCurrency) {
			setWaehrung(valor.getWaehrungscode());
			setFaelligkeit(valor.getRueckzahlungsdatum());
		}
	}

	/** The currency code (getWaehrung). */
	public String getCurrency() {
		return getWaehrung();
	}

	/** The description of the security: its title. */
	public String getDescription() {
		return getTitel();
	}

	/** Whether its revenue bears withholding tax (isMitVerrechnungSteuerAbzug). */
	public boolean isGross() {
		return isMitVerrechnungSteuerAbzug();
	}

	/** The valor as typed in the row, null while none is typed. */
	public String getValorName() {
		return valorName;
	}

	public void setValorName(String valorName) {
		this.valorName = valorName;
	}

	/** The name shown when no valor is typed: the valor number. */
	public String getAlternateValorName() {
		return getValorNumber();
	}

	/** The valor number the criteria of a search give (KLUtil.getValorCriteria), null for none. */
	public void setValorCriteria(String[] criteria) {
		setValorNumber(criteria.length > 0 ? criteria[0] : null);
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public boolean isCashBond() {
		return cashBond;
	}

	public void setCashBond(boolean cashBond) {
		this.cashBond = cashBond;
	}

	public boolean isTermDeposit() {
		return termDeposit;
	}

	public void setTermDeposit(boolean termDeposit) {
		this.termDeposit = termDeposit;
	}

	/** Whether accrued interest is counted (PositionResult.getAccrual). */
	public boolean hasAccrual() {
		return accrual;
	}

	public void setAccrual(boolean accrual) {
		this.accrual = accrual;
	}

	/** The label of a cash bond or term deposit, such as "L:1234". */
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/** The number of the label, without its "L:" or "D:" mark. */
	public String getLabelNumber() {
		return label == null ? null : label.replaceFirst("^\\s*[LD]:\\s*", "");
	}

	/** The dates of a cash bond or term deposit as given: its start and its end. */
	public String[] getDateTexts() {
		return dateTexts;
	}

	public void setDateTexts(String... dateTexts) {
		this.dateTexts = dateTexts;
	}

	/** The position as text: its serialized form in Base64. */
	public String toBase64() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(this);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return Base64.getEncoder().encodeToString(bytes.toByteArray());
	}

	public static Position2 fromBase64(String text) throws IOException, ClassNotFoundException {
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(text)))) {
			return (Position2) in.readObject();
		}
	}
}
