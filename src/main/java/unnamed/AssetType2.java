/*
 * Gives each asset kind its TitelGroup and the TitelFeature values it takes as input, in
 * declaration order. isSecurityType is derived from the group, and fromName looks a kind up by its
 * constant name.
 */
package unnamed;

import static unnamed.TitelFeature.AccountNumber;
import static unnamed.TitelFeature.BonusShares;
import static unnamed.TitelFeature.Dates;
import static unnamed.TitelFeature.Revenue;
import static unnamed.TitelFeature.TaxValue;
import static unnamed.TitelFeature.WithholdingTax;

/**
 * The kinds of securities and other assets, each in its group and with the values it asks for.
 */
public enum AssetType2 {
	Aktie(TitelGroup.Aktien, TaxValue, Revenue, WithholdingTax, Dates),
	Obligation(TitelGroup.Obligationen, TaxValue, Revenue, WithholdingTax, Dates),
	Anlagefonds(TitelGroup.Anlagefonds, TaxValue, Revenue, WithholdingTax, Dates),
	/**
	 * Account kinds add AccountNumber ahead of the values they share with the securities.
	 */
	Bankkonto(TitelGroup.UebrigeGuthaben, AccountNumber, TaxValue, Revenue, WithholdingTax, Dates),
	Postkonto(TitelGroup.UebrigeGuthaben, AccountNumber, TaxValue, Revenue, WithholdingTax, Dates),
	Kontokorrent(TitelGroup.UebrigeGuthaben, AccountNumber, TaxValue, Revenue, WithholdingTax, Dates),
	Mietkautionskonto(TitelGroup.UebrigeGuthaben, AccountNumber, TaxValue, Revenue, WithholdingTax, Dates),
	UebrigesKonto(TitelGroup.UebrigeGuthaben, AccountNumber, TaxValue, Revenue, WithholdingTax, Dates),
	/**
	 * These two take BonusShares where the accounts above take WithholdingTax.
	 */
	SonstigeGuthaben(TitelGroup.UebrigeGuthaben, AccountNumber, TaxValue, Revenue, BonusShares, Dates),
	SteuerbewerteterDepotsauszug(TitelGroup.UebrigeGuthaben, AccountNumber, TaxValue, Revenue, BonusShares, Dates),
	/**
	 * Only Revenue applies here, with no tax value and no dates.
	 */
	VerguetungsAusgleichszins(TitelGroup.UebrigeGuthaben, Revenue),
	ErtragloseKapitalie(TitelGroup.UebrigeGuthaben, TaxValue, Dates),
	Lotteriegewinn(TitelGroup.UebrigeGuthaben, Revenue, WithholdingTax, Dates);

	private final TitelGroup group;
	private final TitelFeature[] features;

	private AssetType2(TitelGroup group, TitelFeature... features) {
		this.group = group;
		this.features = features;
	}

	public TitelGroup getGroup() {
		return group;
	}

	/** A security (share, bond, fund) rather than another asset. */
	public boolean isSecurityType() {
		// Example: Aktie is in Aktien, so it returns true. Bankkonto is in UebrigeGuthaben, so it
		// returns false.
		return group != TitelGroup.UebrigeGuthaben;
	}

	public TitelFeature[] getFeatures() {
		// Returns a copy, so a caller that changes the array leaves the constant's features as
		// they were.
		return features.clone();
	}

	/** The type of that name, or null. */
	public static AssetType2 fromName(String name) {
		// Matches the constant name exactly, with case. Unlike valueOf, an unknown or null name
		// gives null instead of an exception.
		for (AssetType2 type : values()) {
			if (type.name().equals(name)) {
				return type;
			}
		}
		return null;
	}
}
