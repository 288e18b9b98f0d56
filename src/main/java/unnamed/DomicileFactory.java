/*
 * Builds Steuerdomizil objects from a Document2. The primary domicile comes from the document's
 * canton, postal code and municipality. Secondary domiciles are collected from those document
 * parts that implement DomicileEntryProvider.
 */
package unnamed;

import com.beltavia.tm.model.CH.Steuerdomizil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

public class DomicileFactory {

	private static final Logger logger = Logger.getLogger(DomicileFactory.class.getName());
	
	public static Steuerdomizil createPrimaryDomicile(Document2 document) {
		Steuerdomizil domizil = new Steuerdomizil();
		domizil.setHauptsteuerdomizil(true);
		domizil.setKanton(document.getCanton().getCode());
		domizil.setPlz(document.getPostalCode());
		domizil.setWohngemeinde(document.getMunicipality());
		return domizil;
	}

	/**
	 * Entries keep the part order, then the index order. An entry whose municipality or postal
	 * code fails StringUtils.hasText is skipped, and with no matching parts the list is empty.
	 */
	public static List<Steuerdomizil> createSecondaryDomiciles(Document2 document) {
		List<Steuerdomizil> secondaryDomiciles = new ArrayList<>();
		Iterator it = document.partIterator();
		while (it.hasNext()) {
			DocumentPart part = (DocumentPart) it.next();
			if (part instanceof DomicileEntryProvider) {
				DomicileEntryProvider dp = (DomicileEntryProvider) part;
				for (int i = 0; i < dp.getEntryCount(); i++) {
					SecondaryDomicileSource e = dp.getEntry(i);
					String municipality = e.getMunicipality();
					String plz = e.getPostalCode();
					if (StringUtils.hasText(municipality) && StringUtils.hasText(plz)) {
						Steuerdomizil d = Steuerdomizil.createNebensteuerdomizil(municipality, plz);
						secondaryDomiciles.add(d);
					}
				}
			}
		}
		return secondaryDomiciles;
	}
	
}
