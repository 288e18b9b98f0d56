package unnamed;

/**
 * A value an asset type asks for, known by the name of its field.
 */
public enum TitelFeature {
	TaxValue("taxValue"), Revenue("revenue"), WithholdingTax("withholdingTax"), AccountNumber("accountNumber"),
	Dates("dates"), BonusShares("bonusShares");

	private final String name;

	private TitelFeature(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
