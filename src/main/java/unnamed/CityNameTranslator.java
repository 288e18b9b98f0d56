/*
 * Turns upper-case, unaccented city names into display spellings through one static lookup table
 * that is filled when the class is loaded. The translate method only reads that table, so no setup
 * call is needed before using it.
 */
package unnamed;

import java.util.Hashtable;

public class CityNameTranslator {
	
	/**
	 * Maps an upper-case, unaccented city name to its display spelling. The lookup is exact and
	 * case-sensitive. Null comes back as null. A name with no entry, or with an empty translation,
	 * is returned unchanged.
	 */
	public static String translate(String s) {
		// Hashtable.get throws a NullPointerException for a null key, so null has to be returned
		// before the lookup.
		if (s == null) {
			return s;
		}
		// Callers pass keys in the upper-case, unaccented form, and no normalization happens here.
		// For example, "NEUCHATEL" finds "Neuchâtel", while "Neuchatel" finds no entry and is
		// returned as "Neuchatel".
		String translation = translations.get(s);
		// The length check means a key mapped to "" falls back to the input instead of blanking
		// the name.
		return translation != null && translation.length() > 0 ? translation : s;
	}
	
	
	/**
	 * Filled once by the static initializer below and only read afterwards. Keys are upper-case
	 * and carry no accents. Values restore the casing and the accents, as in "NEUCHATEL" to
	 * "Neuchâtel". Some entries also change the form of the name: "ST-BLAISE" becomes
	 * "Saint-Blaise", "LA CIBOURG" gains the suffix "NE", and "CHEZARD-SAINT-MARTIN" is shortened
	 * to "Chézard-St-Martin". A name added here must use its upper-case key exactly as callers
	 * pass it, or translate returns the input as it stands.
	 */
	private static final Hashtable<String, String> translations = new Hashtable<>(98);
	static {
		// Hashtable.put replaces any earlier value, so if a key were listed twice, the later line
		// would win. Order matters only in that case, since the table has no other ordering rule
		// for lookups.
		translations.put("AREUSE", "Areuse");
		translations.put("AUVERNIER", "Auvernier");
		translations.put("BEVAIX", "Bevaix");
		translations.put("BOLE", "Bôle");
		translations.put("BOUDEVILLIERS", "Boudevilliers");
		translations.put("BOUDRY", "Boudry");
		translations.put("BOVERESSE", "Boveresse");
		translations.put("BROT-DESSOUS", "Brot-Dessous");
		translations.put("BROT-PLAMBOZ", "Brot-Plamboz");
		translations.put("BUTTES", "Buttes");
		translations.put("CERNIER", "Cernier");
		translations.put("CHAMBRELIEN", "Chambrelien");
		translations.put("CHAMP-DU-MOULIN", "Champ-du-Moulin");
		translations.put("CHAUMONT", "Chaumont");
		translations.put("CHEZ-LE-BART", "Chez-le-Bart");
		translations.put("CHEZARD-SAINT-MARTIN", "Chézard-St-Martin");
		translations.put("COFFRANE", "Coffrane");
		// The canton suffix is part of the key. A bare "COLOMBIER" has no entry and comes back
		// unchanged, not as "Colombier NE".
		translations.put("COLOMBIER NE", "Colombier NE");
		translations.put("CORCELLES NE", "Corcelles NE");
		translations.put("CORMONDRECHE", "Cormondrèche");
		translations.put("CORNAUX NE", "Cornaux NE");
		translations.put("CORTAILLOD", "Cortaillod");
		translations.put("COUVET", "Couvet");
		translations.put("CRESSIER NE", "Cressier NE");
		translations.put("DOMBRESSON", "Dombresson");
		translations.put("ENGES", "Enges");
		translations.put("ENGOLLON", "Engollon");
		translations.put("FENIN", "Fenin");
		translations.put("FLEURIER", "Fleurier");
		translations.put("FONTAINEMELON", "Fontainemelon");
		translations.put("FONTAINES NE", "Fontaines NE");
		translations.put("FRESENS", "Fresens");
		translations.put("FRETEREULES", "Fretereules");
		translations.put("GORGIER", "Gorgier");
		translations.put("HAUTERIVE NE", "Hauterive NE");
		translations.put("LA BREVINE", "La Brévine");
		translations.put("LA CHATAGNE", "La Châtagne");
		translations.put("LA CHAUX-DE-FONDS", "La Chaux-de-Fonds");
		// Each numbered postal variant is a separate key, and the lookup never strips the number.
		// So "LA CHAUX-DE-FONDS 5" is not listed and is returned exactly as given.
		translations.put("LA CHAUX-DE-FONDS 1", "La Chaux-de-Fonds 1");
		translations.put("LA CHAUX-DE-FONDS 1 CASES", "La Chaux-de-Fonds 1 Cases");
		translations.put("LA CHAUX-DE-FONDS 2 MARCHE", "La Chaux-de-Fonds 2 Marché");
		translations.put("LA CHAUX-DE-FONDS 3 LA CHARRIERE", "La Chaux-de-Fonds 3 La Charrière");
		translations.put("LA CHAUX-DE-FONDS 4 LES EPLATURES", "La Chaux-de-Fonds 4 Les Eplatures");
		translations.put("LA CHAUX-DE-FONDS 6 LES FORGES", "La Chaux-de-Fonds 6 Les Forges");
		translations.put("LA CHAUX-DU-MILIEU", "La Chaux-du-Milieu");
		translations.put("LA CIBOURG", "La Cibourg NE");
		translations.put("LA COTE-AUX-FEES", "La Côte-aux-Fées");
		translations.put("LA SAGNE NE", "La Sagne NE");
		translations.put("LA VUE-DES-ALPES", "La Vue-des-Alpes");
		translations.put("LE BROUILLET", "Le Brouillet");
		translations.put("LE CERNEUX-PEQUIGNOT", "Le Cerneux-Péquignot");
		translations.put("LE CRET-DU-LOCLE", "Le Crêt-du-Locle");
		translations.put("LE LANDERON", "Le Landeron");
		translations.put("LE LOCLE", "Le Locle");
		translations.put("LE PAQUIER NE", "Le Pâquier NE");
		translations.put("LE PREVOUX", "Le Prévoux");
		translations.put("LES BAYARDS", "Les Bayards");
		translations.put("LES BRENETS", "Les Brenets");
		translations.put("LES GENEVEYS-SUR-COFFRANE", "Les Geneveys-sur-Coffrane");
		translations.put("LES HAUTS-GENEVEYS", "Les Hauts-Geneveys");
		translations.put("LES JOUX-DERRIERE", "Les Joux-Derrière");
		translations.put("LES PLANCHETTES", "Les Planchettes");
		translations.put("LES PONTS-DE-MARTEL", "Les Ponts-de-Martel");
		translations.put("LES SAGNETTES", "Les Sagnettes");
		translations.put("LES TAILLERES", "Les Taillères");
		translations.put("LES VERRIERES", "Les Verrières");
		translations.put("LES VIEUX-PRES", "Les Vieux-Prés");
		translations.put("LIGNIERES", "Lignières");
		translations.put("MARIN-EPAGNIER", "Marin-Epagnier");
		translations.put("MONT-DE-BUTTES", "Mont-de-Buttes");
		translations.put("MONTALCHEZ", "Montalchez");
		translations.put("MONTEZILLON", "Montezillon");
		translations.put("MONTMOLLIN", "Montmollin");
		translations.put("MOTIERS NE", "Môtiers NE");
		// A plain "NEUCHATEL" and its numbered forms below are separate keys. Accents have to be
		// restored in each value on its own.
		translations.put("NEUCHATEL", "Neuchâtel");
		translations.put("NEUCHATEL 1 CASES", "Neuchâtel 1 Cases");
		translations.put("NEUCHATEL 2 CASES", "Neuchâtel 2 Cases");
		translations.put("NEUCHATEL 3 SERRIERES", "Neuchâtel 3 Serrières");
		translations.put("NEUCHATEL 4 ECLUSE", "Neuchâtel 4 Ecluse");
		translations.put("NEUCHATEL 6 VAUSEYON", "Neuchâtel 6 Vauseyon");
		translations.put("NEUCHATEL 7", "Neuchâtel 7");
		translations.put("NEUCHATEL 9 LA COUDRE", "Neuchâtel 9 La Coudre");
		translations.put("NOIRAIGUE", "Noiraigue");
		translations.put("PESEUX", "Peseux");
		translations.put("PETIT-MARTEL", "Petit-Martel");
		translations.put("ROCHEFORT", "Rochefort");
		translations.put("SAINT-AUBIN-SAUGES", "Saint-Aubin-Sauges");
		translations.put("SAINT-SULPICE NE", "Saint-Sulpice NE");
		translations.put("SAULES", "Saules");
		translations.put("SAVAGNIER", "Savagnier");
		// This is the only key written with the abbreviation "ST-". A caller passing
		// "SAINT-BLAISE" gets no match and receives the upper-case input back.
		translations.put("ST-BLAISE", "Saint-Blaise");
		translations.put("THIELLE", "Thielle");
		translations.put("TRAVERS", "Travers");
		translations.put("VALANGIN", "Valangin");
		translations.put("VAUMARCUS", "Vaumarcus");
		translations.put("VILARS NE", "Vilars NE");
		translations.put("VILLIERS", "Villiers");
		// New entries follow the same pattern: an upper-case key without accents, and a value with
		// the display casing and accents.
		translations.put("WAVRE", "Wavre");
	}
	
}
