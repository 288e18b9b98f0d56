/*
 * Checks, in one test, the combo box models offered for a new asset: the group model, the type
 * models of two groups, the names collected for a group or a type, and the recent-types list,
 * which is also read back through a fresh RecentTitelArten.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.app.tool.WorkbenchHelper;

import javax.swing.ComboBoxModel;

import org.junit.jupiter.api.Test;

/**
 * The choice of asset groups and types offered for a new asset, and the recently chosen types.
 */
class ComboBoxModelsTest {

	@Test
	void groupsAndTypesAreOfferedWithTheShowAllEntryAndRecentTypesAreKept() {
		ComboBoxModel<Object> groups = ComboBoxModels.createDefaultGroupModel();
		assertEquals(Messages3.get("listItem.ShowAllTitelGruppen"), groups.getElementAt(0));
		// The group list holds the leading show-all entry plus one entry for each TitelGroup
		// constant, so its size is one more than the enum's count.
		assertEquals(1 + TitelGroup.values().length, groups.getSize());

		ComboBoxModel<Object> shares = ComboBoxModels.createTitelArtModel(TitelGroup.Aktien);
		// A group with a single type offers just that type, with no show-all entry ahead of it.
		assertEquals(1, shares.getSize());
		assertEquals(AssetType2.Aktie, shares.getElementAt(0));
		ComboBoxModel<Object> others = ComboBoxModels.createTitelArtModel(TitelGroup.UebrigeGuthaben);
		assertEquals(Messages3.get("listItem.ShowAllTitelArten"), others.getElementAt(0));
		assertEquals(AssetType2.Lotteriegewinn, others.getElementAt(others.getSize() - 1));
		assertTrue(ComboBoxModels.collectNames(TitelGroup.UebrigeGuthaben, null).contains("accountNumber"));
		// collectNames takes either a group or a type; for the single type given here it yields
		// exactly one name.
		assertEquals(1, ComboBoxModels.collectNames(null, AssetType2.VerguetungsAusgleichszins).size());

		// Removing the stored key first makes the recent list start empty, so an earlier run
		// cannot change the expected order.
		WorkbenchHelper.getModulePreferences().remove("KEY.WsAssistant.Titel.Art");
		RecentTitelArten recent = new RecentTitelArten();
		for (AssetType2 type : new AssetType2[] { AssetType2.Aktie, AssetType2.Bankkonto, AssetType2.Postkonto,
				AssetType2.Kontokorrent, AssetType2.Mietkautionskonto, AssetType2.UebrigesKonto, AssetType2.Lotteriegewinn,
				AssetType2.Bankkonto }) {
			recent.rememberTitelArt(type);
		}
		// Newest first: the repeated Bankkonto is neither listed twice nor moved ahead, and Aktie,
		// the oldest of seven distinct types, is gone, leaving six.
		AssetType2[] expected = { AssetType2.Lotteriegewinn, AssetType2.UebrigesKonto, AssetType2.Mietkautionskonto,
				AssetType2.Kontokorrent, AssetType2.Postkonto, AssetType2.Bankkonto };
		assertArrayEquals(expected, recent.getRecentTitelArten());
		// A new instance reads the same list, so the remembered types outlive the object that
		// remembered them.
		assertArrayEquals(expected, new RecentTitelArten().getRecentTitelArten());
	}
}
