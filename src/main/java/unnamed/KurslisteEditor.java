package unnamed;

import com.beltavia.tm.model.CH.AusschuettungEntry;
import com.beltavia.tm.model.CH.TitelEntry;
import com.beltavia.tm.model.CH.ValorEntry3;

import java.util.List;

/**
 * Prepares the model entry of a security entered with the price list and writes the list's figures
 * into it: its title values and its distributions (RevenueSheetWriter).
 */
public class KurslisteEditor extends ManualEditor {

	private boolean unsavedChanges;
	private boolean changed;

	public KurslisteEditor(EditorContext host, boolean replaceType) {
		super(host, replaceType);
	}

	public void applyEntries(TitelEntry titel, ValorEntry3 valor, List<AusschuettungEntry> payouts) {
		Object before = getModel().getValue("securitiesNumber");
		prepare(getView().getAssetType(), true, false);
		RevenueSheetWriter writer = new RevenueSheetWriter(new DefaultClosure(getModel(), false), false);
		writer.write(titel, valor, payouts);
		unsavedChanges = writer.isDirty();
		changed = before != null && unsavedChanges;
	}

	/** Whether writing the figures changed a value of the entry. */
	public boolean hasUnsavedChanges() {
		return unsavedChanges;
	}

	/** Whether the entry held the security before and the price list changed its figures. */
	public boolean isChanged() {
		return changed;
	}
}
