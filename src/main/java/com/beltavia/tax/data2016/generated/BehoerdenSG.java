/*
 * Builds a fixed lookup table of authority records for module SG and serves them by integer id.
 * The static initializer runs once, when the class is first initialized, and fills one shared
 * HashMap. Each entry's key repeats the first argument of its BehoerdeImpl. After that, get only
 * reads the map, so every provider instance returns the same object for a given id. Ids not in the
 * table yield null. The ids are not contiguous, and several entries share the same name-like
 * strings.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.BehoerdeImpl;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IBehoerdenProvider;

import java.util.HashMap;

/**
 * Instances keep no state of their own; every instance reads the one static table. Creating
 * several providers adds no data, and two providers return the identical object for the same id.
 */
public class BehoerdenSG implements IBehoerdenProvider
{
	/**
	 * Filled only by the static block below and read only by get. The JVM finishes class
	 * initialization before any thread can call get, so callers never see a half-filled map. The
	 * field is never reassigned in this code, so volatile has no effect on lookups here.
	 */
	private static volatile HashMap<Integer, IBehoerde> data = new HashMap<Integer, IBehoerde>();
	static{	
		// Keep each map key equal to the first constructor argument when adding rows; get looks up
		// by the key alone. Repeating a key in another put silently replaces the earlier object,
		// so only the last duplicate would survive. All SG rows pass Module.SG.
		data.put(24, new BehoerdeImpl(24, Module.SG, "St. Gallen", "St. Gallen", "Kantonales Steueramt","Abt. juristische Personen","Davidstrasse 41", "9001", "", "2016-12-31T00:00:00"));
		data.put(683, new BehoerdeImpl(683, Module.SG, "Häggenschwil", "Häggenschwil", "","Gemeindesteueramt","", "9312", "", "2016-12-31T00:00:00"));
		data.put(684, new BehoerdeImpl(684, Module.SG, "Muolen", "Muolen", "","Gemeindesteueramt","", "9313", "", "2016-12-31T00:00:00"));
		// This row has the same third argument as id 24. The name strings are not unique, so only
		// the id tells the two records apart.
		data.put(685, new BehoerdeImpl(685, Module.SG, "St. Gallen", "St. Gallen", "","Steuerverwaltung der Stadt St. Gallen","", "9000", "", "2016-12-31T00:00:00"));
		data.put(686, new BehoerdeImpl(686, Module.SG, "Wittenbach", "Wittenbach", "","Gemeindesteueramt","", "9300", "", "2016-12-31T00:00:00"));
		data.put(687, new BehoerdeImpl(687, Module.SG, "Berg (SG)", "Berg (SG)", "","Gemeindesteueramt","", "9305", "", "2016-12-31T00:00:00"));
		data.put(688, new BehoerdeImpl(688, Module.SG, "Eggersriet", "Eggersriet", "","Gemeindesteueramt","", "9034", "", "2016-12-31T00:00:00"));
		data.put(689, new BehoerdeImpl(689, Module.SG, "Goldach", "Goldach", "","Gemeindesteueramt","", "9403", "", "2016-12-31T00:00:00"));
		data.put(690, new BehoerdeImpl(690, Module.SG, "Mörschwil", "Mörschwil", "","Gemeindesteueramt","", "9402", "", "2016-12-31T00:00:00"));
		data.put(691, new BehoerdeImpl(691, Module.SG, "Rorschach", "Rorschach", "","Gemeindesteueramt","", "9400", "", "2016-12-31T00:00:00"));
		data.put(692, new BehoerdeImpl(692, Module.SG, "Rorschacherberg", "Rorschacherberg", "","Gemeindesteueramt","", "9404", "", "2016-12-31T00:00:00"));
		data.put(693, new BehoerdeImpl(693, Module.SG, "Steinach", "Steinach", "","Gemeindesteueramt","", "9323", "", "2016-12-31T00:00:00"));
		data.put(694, new BehoerdeImpl(694, Module.SG, "Tübach", "Tübach", "","Gemeindesteueramt","", "9327", "", "2016-12-31T00:00:00"));
		data.put(695, new BehoerdeImpl(695, Module.SG, "Untereggen", "Untereggen", "","Gemeindesteueramt","", "9033", "", "2016-12-31T00:00:00"));
		data.put(696, new BehoerdeImpl(696, Module.SG, "Au (SG)", "Au (SG)", "","Gemeindesteueramt","", "9434", "", "2016-12-31T00:00:00"));
		data.put(697, new BehoerdeImpl(697, Module.SG, "Balgach", "Balgach", "","Gemeindesteueramt","", "9436", "", "2016-12-31T00:00:00"));
		data.put(698, new BehoerdeImpl(698, Module.SG, "Berneck", "Berneck", "","Gemeindesteueramt","", "9442", "", "2016-12-31T00:00:00"));
		data.put(699, new BehoerdeImpl(699, Module.SG, "Diepoldsau", "Diepoldsau", "","Gemeindesteueramt","", "9444", "", "2016-12-31T00:00:00"));
		data.put(700, new BehoerdeImpl(700, Module.SG, "Rheineck", "Rheineck", "","Gemeindesteueramt","", "9424", "", "2016-12-31T00:00:00"));
		data.put(701, new BehoerdeImpl(701, Module.SG, "St. Margrethen", "St. Margrethen", "","Gemeindesteueramt","", "9430", "", "2016-12-31T00:00:00"));
		data.put(702, new BehoerdeImpl(702, Module.SG, "Thal", "Thal", "","Gemeindesteueramt","", "9425", "", "2016-12-31T00:00:00"));
		data.put(703, new BehoerdeImpl(703, Module.SG, "Widnau", "Widnau", "","Gemeindesteueramt","", "9443", "", "2016-12-31T00:00:00"));
		data.put(704, new BehoerdeImpl(704, Module.SG, "Altstätten", "Altstätten", "","Gemeindesteueramt","", "9450", "", "2016-12-31T00:00:00"));
		data.put(705, new BehoerdeImpl(705, Module.SG, "Eichberg", "Eichberg", "","Gemeindesteueramt","", "9453", "", "2016-12-31T00:00:00"));
		data.put(706, new BehoerdeImpl(706, Module.SG, "Marbach (SG)", "Marbach (SG)", "","Gemeindesteueramt","", "9437", "", "2016-12-31T00:00:00"));
		data.put(707, new BehoerdeImpl(707, Module.SG, "Oberriet (SG)", "Oberriet (SG)", "","Gemeindesteueramt","", "9463", "", "2016-12-31T00:00:00"));
		data.put(708, new BehoerdeImpl(708, Module.SG, "Rebstein", "Rebstein", "","Gemeindesteueramt","", "9445", "", "2016-12-31T00:00:00"));
		data.put(709, new BehoerdeImpl(709, Module.SG, "Rüthi (SG)", "Rüthi (SG)", "","Gemeindesteueramt","", "9464", "", "2016-12-31T00:00:00"));
		data.put(710, new BehoerdeImpl(710, Module.SG, "Buchs (SG)", "Buchs (SG)", "","Gemeindesteueramt","", "9470", "", "2016-12-31T00:00:00"));
		data.put(711, new BehoerdeImpl(711, Module.SG, "Gams", "Gams", "","Gemeindesteueramt","", "9473", "", "2016-12-31T00:00:00"));
		data.put(712, new BehoerdeImpl(712, Module.SG, "Grabs", "Grabs", "","Gemeindesteueramt","", "9472", "", "2016-12-31T00:00:00"));
		data.put(713, new BehoerdeImpl(713, Module.SG, "Sennwald", "Sennwald", "","Gemeindesteueramt","", "9466", "", "2016-12-31T00:00:00"));
		data.put(714, new BehoerdeImpl(714, Module.SG, "Sevelen", "Sevelen", "","Gemeindesteueramt","", "9475", "", "2016-12-31T00:00:00"));
		data.put(715, new BehoerdeImpl(715, Module.SG, "Wartau", "Wartau", "","Gemeindesteueramt","", "9478", "", "2016-12-31T00:00:00"));
		data.put(716, new BehoerdeImpl(716, Module.SG, "Bad Ragaz", "Bad Ragaz", "","Gemeindesteueramt","", "7310", "", "2016-12-31T00:00:00"));
		data.put(717, new BehoerdeImpl(717, Module.SG, "Flums", "Flums", "","Gemeindesteueramt","", "8890", "", "2016-12-31T00:00:00"));
		data.put(718, new BehoerdeImpl(718, Module.SG, "Mels", "Mels", "","Gemeindesteueramt","", "8887", "", "2016-12-31T00:00:00"));
		data.put(719, new BehoerdeImpl(719, Module.SG, "Pfäfers", "Pfäfers", "","Gemeindesteueramt","", "7312", "", "2016-12-31T00:00:00"));
		data.put(720, new BehoerdeImpl(720, Module.SG, "Quarten", "Quarten", "","Gemeindesteueramt","", "8883", "", "2016-12-31T00:00:00"));
		data.put(721, new BehoerdeImpl(721, Module.SG, "Sargans", "Sargans", "","Gemeindesteueramt","", "7320", "", "2016-12-31T00:00:00"));
		// Here the third and fourth arguments differ, unlike most SG rows. Code that reads one of
		// these strings shows different text from code that reads the other.
		data.put(722, new BehoerdeImpl(722, Module.SG, "Vilters", "Vilters-Wangs", "","Gemeindesteueramt","", "7324", "", "2016-12-31T00:00:00"));
		data.put(723, new BehoerdeImpl(723, Module.SG, "Walenstadt", "Walenstadt", "","Gemeindesteueramt","", "8880", "", "2016-12-31T00:00:00"));
		data.put(724, new BehoerdeImpl(724, Module.SG, "Amden", "Amden", "","Gemeindesteueramt","", "8873", "", "2016-12-31T00:00:00"));
		data.put(725, new BehoerdeImpl(725, Module.SG, "Benken (SG)", "Benken (SG)", "","Gemeindesteueramt","", "8717", "", "2016-12-31T00:00:00"));
		data.put(726, new BehoerdeImpl(726, Module.SG, "Kaltbrunn", "Kaltbrunn", "","Gemeindesteueramt","", "8722", "", "2016-12-31T00:00:00"));
		// Id 727 has no row, so get(727) returns null. The same holds for the other gaps in the
		// sequence, such as 732 to 734, 736, 739 and 763.
		data.put(728, new BehoerdeImpl(728, Module.SG, "Schänis", "Schänis", "","Gemeindesteueramt","", "8718", "", "2016-12-31T00:00:00"));
		data.put(729, new BehoerdeImpl(729, Module.SG, "Weesen", "Weesen", "","Gemeindesteueramt","", "8872", "", "2016-12-31T00:00:00"));
		data.put(730, new BehoerdeImpl(730, Module.SG, "Ernetschwil", "Ernetschwil", "","Steuerverwaltung Gommiswald","Poststrasse 12", "8725", "", "2016-12-31T00:00:00"));
		data.put(731, new BehoerdeImpl(731, Module.SG, "Eschenbach", "Eschenbach (SG)", "","Steueramt Eschenbach","Rickenstrasse 12", "8733", "", "2016-12-31T00:00:00"));
		// Again the third and fourth arguments differ, and here the third argument, not the fifth,
		// holds the text that sits in the fifth slot of most SG rows.
		data.put(735, new BehoerdeImpl(735, Module.SG, "Jona", "Rapperswil-Jona", "Steuerverwaltung","Rapperswil-Jona","St. Gallerstrasse 40", "8645", "", "2016-12-31T00:00:00"));
		data.put(737, new BehoerdeImpl(737, Module.SG, "Schmerikon", "Schmerikon", "","Gemeindesteueramt","", "8716", "", "2016-12-31T00:00:00"));
		data.put(738, new BehoerdeImpl(738, Module.SG, "Uznach", "Uznach", "","Gemeindesteueramt","", "8730", "", "2016-12-31T00:00:00"));
		data.put(740, new BehoerdeImpl(740, Module.SG, "Ebnat-Kappel", "Ebnat-Kappel", "","Gemeindesteueramt","", "9642", "", "2016-12-31T00:00:00"));
		data.put(741, new BehoerdeImpl(741, Module.SG, "Krummenau", "Krummenau", "","Gemeindesteueramt","", "9643", "", "2016-12-31T00:00:00"));
		data.put(742, new BehoerdeImpl(742, Module.SG, "Nesslau", "Nesslau", "","Gemeindesteueramt","", "9650", "", "2016-12-31T00:00:00"));
		data.put(744, new BehoerdeImpl(744, Module.SG, "Wildhaus", "Wildhaus", "","Gemeindesteueramt","", "9658", "", "2016-12-31T00:00:00"));
		data.put(746, new BehoerdeImpl(746, Module.SG, "Hemberg", "Hemberg", "","Gemeindesteueramt","", "9633", "", "2016-12-31T00:00:00"));
		data.put(747, new BehoerdeImpl(747, Module.SG, "Krinau", "Krinau", "","Gemeindesteueramt","", "9622", "", "2016-12-31T00:00:00"));
		data.put(748, new BehoerdeImpl(748, Module.SG, "Lichtensteig", "Lichtensteig", "","Gemeindesteueramt","", "9620", "", "2016-12-31T00:00:00"));
		data.put(749, new BehoerdeImpl(749, Module.SG, "Oberhelfenschwil", "Oberhelfenschwil", "","Gemeindesteueramt","", "9621", "", "2016-12-31T00:00:00"));
		data.put(750, new BehoerdeImpl(750, Module.SG, "St. Peterzell", "St. Peterzell", "","Gemeindesteueramt","Dorf 7", "9127", "071 375 62 57", "2016-12-31T00:00:00"));
		data.put(751, new BehoerdeImpl(751, Module.SG, "Wattwil", "Wattwil", "","Gemeindesteueramt","", "9630", "", "2016-12-31T00:00:00"));
		data.put(752, new BehoerdeImpl(752, Module.SG, "Bütschwil", "Bütschwil", "","Gemeindesteueramt","", "9606", "", "2016-12-31T00:00:00"));
		data.put(753, new BehoerdeImpl(753, Module.SG, "Kirchberg (SG)", "Kirchberg (SG)", "","Gemeindesteueramt","", "9533", "", "2016-12-31T00:00:00"));
		data.put(754, new BehoerdeImpl(754, Module.SG, "Lütisburg", "Lütisburg", "","Gemeindesteueramt","", "9604", "", "2016-12-31T00:00:00"));
		data.put(755, new BehoerdeImpl(755, Module.SG, "Mosnang", "Mosnang", "","Gemeindesteueramt","", "9607", "", "2016-12-31T00:00:00"));
		data.put(756, new BehoerdeImpl(756, Module.SG, "Degersheim", "Degersheim", "","Gemeindesteueramt","", "9113", "", "2016-12-31T00:00:00"));
		data.put(757, new BehoerdeImpl(757, Module.SG, "Flawil", "Flawil", "","Gemeindesteueramt","", "9230", "", "2016-12-31T00:00:00"));
		data.put(758, new BehoerdeImpl(758, Module.SG, "Ganterschwil", "Ganterschwil", "","Gemeindesteueramt","", "9608", "", "2016-12-31T00:00:00"));
		data.put(759, new BehoerdeImpl(759, Module.SG, "Jonschwil", "Jonschwil", "","Gemeindesteueramt","", "9243", "", "2016-12-31T00:00:00"));
		data.put(760, new BehoerdeImpl(760, Module.SG, "Mogelsberg", "Mogelsberg", "","Gemeindesteueramt","", "9122", "", "2016-12-31T00:00:00"));
		data.put(761, new BehoerdeImpl(761, Module.SG, "Oberuzwil", "Oberuzwil", "","Gemeindesteueramt","", "9242", "", "2016-12-31T00:00:00"));
		data.put(762, new BehoerdeImpl(762, Module.SG, "Uzwil", "Uzwil", "","Gemeindesteueramt","", "9240", "", "2016-12-31T00:00:00"));
		data.put(764, new BehoerdeImpl(764, Module.SG, "Niederbüren", "Niederbüren", "","Gemeindesteueramt","", "9246", "", "2016-12-31T00:00:00"));
		data.put(765, new BehoerdeImpl(765, Module.SG, "Niederhelfenschwil", "Niederhelfenschwil", "","Gemeindesteueramt","", "9527", "", "2016-12-31T00:00:00"));
		data.put(766, new BehoerdeImpl(766, Module.SG, "Oberbüren", "Oberbüren", "","Gemeindesteueramt","", "9245", "", "2016-12-31T00:00:00"));
		data.put(767, new BehoerdeImpl(767, Module.SG, "Wil (SG)", "Wil (SG)", "","Gemeindesteueramt","", "9500", "", "2016-12-31T00:00:00"));
		data.put(768, new BehoerdeImpl(768, Module.SG, "Zuzwil (SG)", "Zuzwil (SG)", "","Gemeindesteueramt","", "9524", "", "2016-12-31T00:00:00"));
		data.put(769, new BehoerdeImpl(769, Module.SG, "Andwil (SG)", "Andwil (SG)", "","Gemeindesteueramt","", "9204", "", "2016-12-31T00:00:00"));
		data.put(770, new BehoerdeImpl(770, Module.SG, "Gaiserwald", "Gaiserwald", "","Gemeindesteueramt","", "9030", "", "2016-12-31T00:00:00"));
		data.put(771, new BehoerdeImpl(771, Module.SG, "Gossau (SG)", "Gossau (SG)", "","Gemeindesteueramt","", "9200", "", "2016-12-31T00:00:00"));
		data.put(772, new BehoerdeImpl(772, Module.SG, "Waldkirch", "Waldkirch", "","Gemeindesteueramt","", "9205", "", "2016-12-31T00:00:00"));
		// The id lies far above the 683–772 block, which HashMap handles without trouble because
		// keys need no order or range. Its eighth argument equals the one in row 760, so that
		// string cannot serve as a unique key either.
		data.put(1643, new BehoerdeImpl(1643, Module.SG, "Neckertal", "Neckertal", "","Gemeindesteueramt","", "9122", "", "2016-12-31T00:00:00"));
	}

	/**
	 * Implements the provider lookup for ids of the SG table only. An id belonging to another
	 * table, such as 25, which only BehoerdenSH holds, returns null here.
	 */
	@Override
	public IBehoerde get(int id)
	{
		// The int is autoboxed to Integer for both calls. No row stores a null value, so this
		// check gives the same result as calling data.get(id) alone, at the cost of a second hash
		// lookup.
		if (data.containsKey(id)) {
			return data.get(id);
		} else {
			// Reached for any id without a row, including zero and negative numbers. Callers must
			// check for null before using the result.
			return null;
		}
	}
}
