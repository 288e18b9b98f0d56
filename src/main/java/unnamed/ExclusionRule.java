/*
 * Holds the entry ids to drop for one key; matches reports whether an entry's getid value is among
 * them.
 */
package unnamed;

import com.beltavia.tm.model.CH.AusschuettungEntry;

class ExclusionRule {

	public ExclusionRule(int entryId, int... ids) {
		this.entryId = entryId;
		this.ids = ids;
	}

	private int entryId;
	private int[] ids;
	
	public boolean matches(AusschuettungEntry e) {
		for (int id : ids) {
			if (e.getid( )== id) {
				return true;
			}
		}
		return false;
	}
}
