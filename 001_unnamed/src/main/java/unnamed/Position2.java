package unnamed;

import com.beltavia.tm.model.CH.ValorEntry3;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A security position of the securities list: the security by its valor number (or all positions
 * of a depot statement), its title and currency, and its holdings (at least one).
 */
public class Position2 {

	private String valorNumber;
	private String titel;
	private String waehrung = "";
	private boolean mitVerrechnungSteuerAbzug;
	private boolean allPositions;
	private String period = "";
	private Date faelligkeit;
	private Object detail;
	private AssetType2 security;
	private final List<PositionResult> results = new ArrayList<PositionResult>();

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
	public Object getDetail() {
		return detail;
	}

	public void setDetail(Object detail) {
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
}
