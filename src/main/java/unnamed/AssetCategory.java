package unnamed;

/**
 * Describes the type of assets.
 *
 */
public enum AssetCategory {
	/**
	 * These codes are what getValue returns and what fromValue matches. They must stay unique.
	 */
	PrivatvermoegenP1("P1"),								//Privatvermögen Personalia 1
	PrivatvermoegenP2("P2"),								//Privatvermögen Personalia 2
	GemeinsamesPrivatvermoegen("PG"),						//Gemeinsames Privatvermögen
	GeschaeftsvermoegenP1("G1"),							//Geschäftsvermögen Personalia 1
	GeschaeftsvermoegenP2("G2"),							//Geschäftsvermögen Personalia 2
	PrivatvermoegenMinderjKinder("PK");						//Privatvermögen minderjähriger Kinder

	private String m_value;
	
	AssetCategory(String value) {
		m_value = value;
	}
	
	/**
	 * Returns the string representation of this enum.
	 */
	public String getValue() {
		return m_value;
	}
	
	/**
	 * Parses the string representation of an asset type and returns it.
	 * 
	 * @param value the string representation to parse.
	 *
	 * @return the asset type.
	 */
	public static AssetCategory fromValue(String value) {	
		// The match is exact and case-sensitive. An unknown or null value returns null.
		for(AssetCategory assetType : values()) {
			if(assetType.getValue().equals(value)) {
				return assetType;
			}
		}
		return null;
	}

	/**
	 * Determines whether this asset category is an business asset type. 
	 * 
	 * @return <code>true</code> if business asset; <code>false</code> if not.
	 */
	public boolean isBusinessAsset() {
		// Only the two business categories return true. The final return is reached only by a
		// constant that has no case here.
		switch(this) {
		case GeschaeftsvermoegenP1:
		case GeschaeftsvermoegenP2:
			return true;
		case PrivatvermoegenMinderjKinder:
		case GemeinsamesPrivatvermoegen:
		case PrivatvermoegenP1:
		case PrivatvermoegenP2:
			return false;
		}
		return false;
	}
}
