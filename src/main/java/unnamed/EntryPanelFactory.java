package unnamed;

import com.beltavia.tm.model.CH.ICHKursliste3;

/**
 * Makes the price-list panel of an asset editor: none for an asset entered without the price list.
 */
public class EntryPanelFactory {

	private final EditorContext context;
	private final AssetType2 assetType;
	private final boolean withKursliste;

	public EntryPanelFactory(EditorContext context, AssetType2 assetType, boolean withKursliste) {
		this.context = context;
		this.assetType = assetType;
		this.withKursliste = withKursliste;
	}

	/** The panel of the editor's asset, null when its kind is not entered with the price list. */
	public EntryPanel create(AbstractAssetPanel editor) {
		if (!withKursliste || assetType.getGroup().getKurslisteMode() == KurslisteMode.OhneKursliste) {
			return null;
		}
		ICHKursliste3 kursliste = KurslisteFactory.getKursliste(context.getInstanceContext(), false);
		return new EntryPanel(kursliste, editor.getDataModel().getValue("securitiesNumber"));
	}
}
