/*
 * Exposes one primary tax domicile and a list of secondary ones.
 */
package unnamed;

import com.beltavia.tm.model.CH.Steuerdomizil;

import java.util.List;

public interface TaxDomicileHolder {

	Steuerdomizil getPrimaryDomicile();
	
	List<Steuerdomizil> getSecondaryDomiciles();
	
}
