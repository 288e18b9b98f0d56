package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.BehoerdeImpl;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IBehoerdenProvider;

import java.util.HashMap;

/**
 * Lookup table of tax offices for Module.SG, keyed by integer id. Its contents are fixed when the
 * class loads. get hands out the stored instances themselves, so every caller sees the same
 * objects.
 */
public class BehoerdenSG implements IBehoerdenProvider
{
	/**
	 * Entries are written only in the static block below. Class initialization completes before
	 * any thread can call get, and the JVM makes those writes visible to every thread that uses
	 * the class afterwards. Reads therefore need no locking, but only as long as nothing writes to
	 * the map after class load, because HashMap itself is not thread-safe.
	 */
	private static volatile HashMap<Integer, IBehoerde> data = new HashMap<Integer, IBehoerde>();
	static{	
		// Each key must equal the first constructor argument, since get looks up by key while the
		// stored object carries its own id. put on a key that is already present silently replaces
		// the earlier entry, so a repeated id keeps only its last line. The cantonal office sits
		// at id 24, well below the municipal block 683–772. That block has gaps: 727, 732–734,
		// 736, 739, 743, 745 and 763 have no entry, and get returns null for them.
		data.put((int)24, new BehoerdeImpl((int)24, Module.SG, "St. Gallen", "St. Gallen", "Kantonales Steueramt","Abt. juristische Personen","Davidstrasse 41", "9001", "", "2016-12-31T00:00:00"));
		data.put((int)683, new BehoerdeImpl((int)683, Module.SG, "Häggenschwil", "Häggenschwil", "","Gemeindesteueramt","", "9312", "", "2016-12-31T00:00:00"));
		data.put((int)684, new BehoerdeImpl((int)684, Module.SG, "Muolen", "Muolen", "","Gemeindesteueramt","", "9313", "", "2016-12-31T00:00:00"));
		// Shares the place name "St. Gallen" with id 24 but is a separate office, so entries have
		// to be found by id, not by name.
		data.put((int)685, new BehoerdeImpl((int)685, Module.SG, "St. Gallen", "St. Gallen", "","Steuerverwaltung der Stadt St. Gallen","", "9000", "", "2016-12-31T00:00:00"));
		data.put((int)686, new BehoerdeImpl((int)686, Module.SG, "Wittenbach", "Wittenbach", "","Gemeindesteueramt","", "9300", "", "2016-12-31T00:00:00"));
		data.put((int)687, new BehoerdeImpl((int)687, Module.SG, "Berg (SG)", "Berg (SG)", "","Gemeindesteueramt","", "9305", "", "2016-12-31T00:00:00"));
		data.put((int)688, new BehoerdeImpl((int)688, Module.SG, "Eggersriet", "Eggersriet", "","Gemeindesteueramt","", "9034", "", "2016-12-31T00:00:00"));
		data.put((int)689, new BehoerdeImpl((int)689, Module.SG, "Goldach", "Goldach", "","Gemeindesteueramt","", "9403", "", "2016-12-31T00:00:00"));
		data.put((int)690, new BehoerdeImpl((int)690, Module.SG, "Mörschwil", "Mörschwil", "","Gemeindesteueramt","", "9402", "", "2016-12-31T00:00:00"));
		data.put((int)691, new BehoerdeImpl((int)691, Module.SG, "Rorschach", "Rorschach", "","Gemeindesteueramt","", "9400", "", "2016-12-31T00:00:00"));
		data.put((int)692, new BehoerdeImpl((int)692, Module.SG, "Rorschacherberg", "Rorschacherberg", "","Gemeindesteueramt","", "9404", "", "2016-12-31T00:00:00"));
		data.put((int)693, new BehoerdeImpl((int)693, Module.SG, "Steinach", "Steinach", "","Gemeindesteueramt","", "9323", "", "2016-12-31T00:00:00"));
		data.put((int)694, new BehoerdeImpl((int)694, Module.SG, "Tübach", "Tübach", "","Gemeindesteueramt","", "9327", "", "2016-12-31T00:00:00"));
		data.put((int)695, new BehoerdeImpl((int)695, Module.SG, "Untereggen", "Untereggen", "","Gemeindesteueramt","", "9033", "", "2016-12-31T00:00:00"));
		data.put((int)696, new BehoerdeImpl((int)696, Module.SG, "Au (SG)", "Au (SG)", "","Gemeindesteueramt","", "9434", "", "2016-12-31T00:00:00"));
		data.put((int)697, new BehoerdeImpl((int)697, Module.SG, "Balgach", "Balgach", "","Gemeindesteueramt","", "9436", "", "2016-12-31T00:00:00"));
		data.put((int)698, new BehoerdeImpl((int)698, Module.SG, "Berneck", "Berneck", "","Gemeindesteueramt","", "9442", "", "2016-12-31T00:00:00"));
		data.put((int)699, new BehoerdeImpl((int)699, Module.SG, "Diepoldsau", "Diepoldsau", "","Gemeindesteueramt","", "9444", "", "2016-12-31T00:00:00"));
		data.put((int)700, new BehoerdeImpl((int)700, Module.SG, "Rheineck", "Rheineck", "","Gemeindesteueramt","", "9424", "", "2016-12-31T00:00:00"));
		data.put((int)701, new BehoerdeImpl((int)701, Module.SG, "St. Margrethen", "St. Margrethen", "","Gemeindesteueramt","", "9430", "", "2016-12-31T00:00:00"));
		data.put((int)702, new BehoerdeImpl((int)702, Module.SG, "Thal", "Thal", "","Gemeindesteueramt","", "9425", "", "2016-12-31T00:00:00"));
		data.put((int)703, new BehoerdeImpl((int)703, Module.SG, "Widnau", "Widnau", "","Gemeindesteueramt","", "9443", "", "2016-12-31T00:00:00"));
		data.put((int)704, new BehoerdeImpl((int)704, Module.SG, "Altstätten", "Altstätten", "","Gemeindesteueramt","", "9450", "", "2016-12-31T00:00:00"));
		data.put((int)705, new BehoerdeImpl((int)705, Module.SG, "Eichberg", "Eichberg", "","Gemeindesteueramt","", "9453", "", "2016-12-31T00:00:00"));
		data.put((int)706, new BehoerdeImpl((int)706, Module.SG, "Marbach (SG)", "Marbach (SG)", "","Gemeindesteueramt","", "9437", "", "2016-12-31T00:00:00"));
		data.put((int)707, new BehoerdeImpl((int)707, Module.SG, "Oberriet (SG)", "Oberriet (SG)", "","Gemeindesteueramt","", "9463", "", "2016-12-31T00:00:00"));
		data.put((int)708, new BehoerdeImpl((int)708, Module.SG, "Rebstein", "Rebstein", "","Gemeindesteueramt","", "9445", "", "2016-12-31T00:00:00"));
		data.put((int)709, new BehoerdeImpl((int)709, Module.SG, "Rüthi (SG)", "Rüthi (SG)", "","Gemeindesteueramt","", "9464", "", "2016-12-31T00:00:00"));
		data.put((int)710, new BehoerdeImpl((int)710, Module.SG, "Buchs (SG)", "Buchs (SG)", "","Gemeindesteueramt","", "9470", "", "2016-12-31T00:00:00"));
		data.put((int)711, new BehoerdeImpl((int)711, Module.SG, "Gams", "Gams", "","Gemeindesteueramt","", "9473", "", "2016-12-31T00:00:00"));
		data.put((int)712, new BehoerdeImpl((int)712, Module.SG, "Grabs", "Grabs", "","Gemeindesteueramt","", "9472", "", "2016-12-31T00:00:00"));
		data.put((int)713, new BehoerdeImpl((int)713, Module.SG, "Sennwald", "Sennwald", "","Gemeindesteueramt","", "9466", "", "2016-12-31T00:00:00"));
		data.put((int)714, new BehoerdeImpl((int)714, Module.SG, "Sevelen", "Sevelen", "","Gemeindesteueramt","", "9475", "", "2016-12-31T00:00:00"));
		data.put((int)715, new BehoerdeImpl((int)715, Module.SG, "Wartau", "Wartau", "","Gemeindesteueramt","", "9478", "", "2016-12-31T00:00:00"));
		data.put((int)716, new BehoerdeImpl((int)716, Module.SG, "Bad Ragaz", "Bad Ragaz", "","Gemeindesteueramt","", "7310", "", "2016-12-31T00:00:00"));
		data.put((int)717, new BehoerdeImpl((int)717, Module.SG, "Flums", "Flums", "","Gemeindesteueramt","", "8890", "", "2016-12-31T00:00:00"));
		data.put((int)718, new BehoerdeImpl((int)718, Module.SG, "Mels", "Mels", "","Gemeindesteueramt","", "8887", "", "2016-12-31T00:00:00"));
		data.put((int)719, new BehoerdeImpl((int)719, Module.SG, "Pfäfers", "Pfäfers", "","Gemeindesteueramt","", "7312", "", "2016-12-31T00:00:00"));
		data.put((int)720, new BehoerdeImpl((int)720, Module.SG, "Quarten", "Quarten", "","Gemeindesteueramt","", "8883", "", "2016-12-31T00:00:00"));
		data.put((int)721, new BehoerdeImpl((int)721, Module.SG, "Sargans", "Sargans", "","Gemeindesteueramt","", "7320", "", "2016-12-31T00:00:00"));
		// The two name arguments differ here, as they also do for ids 731 and 735, so neither name
		// can be derived from the other.
		data.put((int)722, new BehoerdeImpl((int)722, Module.SG, "Vilters", "Vilters-Wangs", "","Gemeindesteueramt","", "7324", "", "2016-12-31T00:00:00"));
		data.put((int)723, new BehoerdeImpl((int)723, Module.SG, "Walenstadt", "Walenstadt", "","Gemeindesteueramt","", "8880", "", "2016-12-31T00:00:00"));
		data.put((int)724, new BehoerdeImpl((int)724, Module.SG, "Amden", "Amden", "","Gemeindesteueramt","", "8873", "", "2016-12-31T00:00:00"));
		data.put((int)725, new BehoerdeImpl((int)725, Module.SG, "Benken (SG)", "Benken (SG)", "","Gemeindesteueramt","", "8717", "", "2016-12-31T00:00:00"));
		data.put((int)726, new BehoerdeImpl((int)726, Module.SG, "Kaltbrunn", "Kaltbrunn", "","Gemeindesteueramt","", "8722", "", "2016-12-31T00:00:00"));
		data.put((int)728, new BehoerdeImpl((int)728, Module.SG, "Schänis", "Schänis", "","Gemeindesteueramt","", "8718", "", "2016-12-31T00:00:00"));
		data.put((int)729, new BehoerdeImpl((int)729, Module.SG, "Weesen", "Weesen", "","Gemeindesteueramt","", "8872", "", "2016-12-31T00:00:00"));
		data.put((int)730, new BehoerdeImpl((int)730, Module.SG, "Ernetschwil", "Ernetschwil", "","Steuerverwaltung Gommiswald","Poststrasse 12", "8725", "", "2016-12-31T00:00:00"));
		data.put((int)731, new BehoerdeImpl((int)731, Module.SG, "Eschenbach", "Eschenbach (SG)", "","Steueramt Eschenbach","Rickenstrasse 12", "8733", "", "2016-12-31T00:00:00"));
		data.put((int)735, new BehoerdeImpl((int)735, Module.SG, "Jona", "Rapperswil-Jona", "Steuerverwaltung","Rapperswil-Jona","St. Gallerstrasse 40", "8645", "", "2016-12-31T00:00:00"));
		data.put((int)737, new BehoerdeImpl((int)737, Module.SG, "Schmerikon", "Schmerikon", "","Gemeindesteueramt","", "8716", "", "2016-12-31T00:00:00"));
		data.put((int)738, new BehoerdeImpl((int)738, Module.SG, "Uznach", "Uznach", "","Gemeindesteueramt","", "8730", "", "2016-12-31T00:00:00"));
		data.put((int)740, new BehoerdeImpl((int)740, Module.SG, "Ebnat-Kappel", "Ebnat-Kappel", "","Gemeindesteueramt","", "9642", "", "2016-12-31T00:00:00"));
		data.put((int)741, new BehoerdeImpl((int)741, Module.SG, "Krummenau", "Krummenau", "","Gemeindesteueramt","", "9643", "", "2016-12-31T00:00:00"));
		data.put((int)742, new BehoerdeImpl((int)742, Module.SG, "Nesslau", "Nesslau", "","Gemeindesteueramt","", "9650", "", "2016-12-31T00:00:00"));
		data.put((int)744, new BehoerdeImpl((int)744, Module.SG, "Wildhaus", "Wildhaus", "","Gemeindesteueramt","", "9658", "", "2016-12-31T00:00:00"));
		data.put((int)746, new BehoerdeImpl((int)746, Module.SG, "Hemberg", "Hemberg", "","Gemeindesteueramt","", "9633", "", "2016-12-31T00:00:00"));
		data.put((int)747, new BehoerdeImpl((int)747, Module.SG, "Krinau", "Krinau", "","Gemeindesteueramt","", "9622", "", "2016-12-31T00:00:00"));
		data.put((int)748, new BehoerdeImpl((int)748, Module.SG, "Lichtensteig", "Lichtensteig", "","Gemeindesteueramt","", "9620", "", "2016-12-31T00:00:00"));
		data.put((int)749, new BehoerdeImpl((int)749, Module.SG, "Oberhelfenschwil", "Oberhelfenschwil", "","Gemeindesteueramt","", "9621", "", "2016-12-31T00:00:00"));
		data.put((int)750, new BehoerdeImpl((int)750, Module.SG, "St. Peterzell", "St. Peterzell", "","Gemeindesteueramt","Dorf 7", "9127", "071 375 62 57", "2016-12-31T00:00:00"));
		data.put((int)751, new BehoerdeImpl((int)751, Module.SG, "Wattwil", "Wattwil", "","Gemeindesteueramt","", "9630", "", "2016-12-31T00:00:00"));
		data.put((int)752, new BehoerdeImpl((int)752, Module.SG, "Bütschwil", "Bütschwil", "","Gemeindesteueramt","", "9606", "", "2016-12-31T00:00:00"));
		data.put((int)753, new BehoerdeImpl((int)753, Module.SG, "Kirchberg (SG)", "Kirchberg (SG)", "","Gemeindesteueramt","", "9533", "", "2016-12-31T00:00:00"));
		data.put((int)754, new BehoerdeImpl((int)754, Module.SG, "Lütisburg", "Lütisburg", "","Gemeindesteueramt","", "9604", "", "2016-12-31T00:00:00"));
		data.put((int)755, new BehoerdeImpl((int)755, Module.SG, "Mosnang", "Mosnang", "","Gemeindesteueramt","", "9607", "", "2016-12-31T00:00:00"));
		data.put((int)756, new BehoerdeImpl((int)756, Module.SG, "Degersheim", "Degersheim", "","Gemeindesteueramt","", "9113", "", "2016-12-31T00:00:00"));
		data.put((int)757, new BehoerdeImpl((int)757, Module.SG, "Flawil", "Flawil", "","Gemeindesteueramt","", "9230", "", "2016-12-31T00:00:00"));
		data.put((int)758, new BehoerdeImpl((int)758, Module.SG, "Ganterschwil", "Ganterschwil", "","Gemeindesteueramt","", "9608", "", "2016-12-31T00:00:00"));
		data.put((int)759, new BehoerdeImpl((int)759, Module.SG, "Jonschwil", "Jonschwil", "","Gemeindesteueramt","", "9243", "", "2016-12-31T00:00:00"));
		data.put((int)760, new BehoerdeImpl((int)760, Module.SG, "Mogelsberg", "Mogelsberg", "","Gemeindesteueramt","", "9122", "", "2016-12-31T00:00:00"));
		data.put((int)761, new BehoerdeImpl((int)761, Module.SG, "Oberuzwil", "Oberuzwil", "","Gemeindesteueramt","", "9242", "", "2016-12-31T00:00:00"));
		data.put((int)762, new BehoerdeImpl((int)762, Module.SG, "Uzwil", "Uzwil", "","Gemeindesteueramt","", "9240", "", "2016-12-31T00:00:00"));
		data.put((int)764, new BehoerdeImpl((int)764, Module.SG, "Niederbüren", "Niederbüren", "","Gemeindesteueramt","", "9246", "", "2016-12-31T00:00:00"));
		data.put((int)765, new BehoerdeImpl((int)765, Module.SG, "Niederhelfenschwil", "Niederhelfenschwil", "","Gemeindesteueramt","", "9527", "", "2016-12-31T00:00:00"));
		data.put((int)766, new BehoerdeImpl((int)766, Module.SG, "Oberbüren", "Oberbüren", "","Gemeindesteueramt","", "9245", "", "2016-12-31T00:00:00"));
		data.put((int)767, new BehoerdeImpl((int)767, Module.SG, "Wil (SG)", "Wil (SG)", "","Gemeindesteueramt","", "9500", "", "2016-12-31T00:00:00"));
		data.put((int)768, new BehoerdeImpl((int)768, Module.SG, "Zuzwil (SG)", "Zuzwil (SG)", "","Gemeindesteueramt","", "9524", "", "2016-12-31T00:00:00"));
		data.put((int)769, new BehoerdeImpl((int)769, Module.SG, "Andwil (SG)", "Andwil (SG)", "","Gemeindesteueramt","", "9204", "", "2016-12-31T00:00:00"));
		data.put((int)770, new BehoerdeImpl((int)770, Module.SG, "Gaiserwald", "Gaiserwald", "","Gemeindesteueramt","", "9030", "", "2016-12-31T00:00:00"));
		data.put((int)771, new BehoerdeImpl((int)771, Module.SG, "Gossau (SG)", "Gossau (SG)", "","Gemeindesteueramt","", "9200", "", "2016-12-31T00:00:00"));
		data.put((int)772, new BehoerdeImpl((int)772, Module.SG, "Waldkirch", "Waldkirch", "","Gemeindesteueramt","", "9205", "", "2016-12-31T00:00:00"));
		// Lies outside the 683–772 block and has the same postal code, 9122, as id 760, so a
		// postal code does not identify a single office.
		data.put((int)1643, new BehoerdeImpl((int)1643, Module.SG, "Neckertal", "Neckertal", "","Gemeindesteueramt","", "9122", "", "2016-12-31T00:00:00"));
	}

	/**
	 * Returns null rather than throwing for an id with no entry, so callers must check the result.
	 * The int is boxed to Integer for the lookup, and Integer keys compare by value, so any id
	 * present in the map is found.
	 */
	@Override
	public IBehoerde get(int id)
	{
		// Every stored value is non-null, so a null result always means the id is absent.
		if (data.containsKey(id)) {
			return data.get(id);
		} else {
			return null;
		}
	}
}
