/*
 * Implements Lookup2 by passing the region and key straight to LookupHelper.lookup and returning
 * its raw List unchanged.
 */
package unnamed;

import com.beltavia.tax.components.interfaces.Module;
import java.util.List;
import java.util.logging.Logger;

public class TaxLookupProvider implements Lookup2 {

private static final Logger log = Logger
.getLogger(TaxLookupProvider.class.getName());

	@Override
	public List lookup(Module region, String key) {

		return LookupHelper.lookup(region, key);

	}

}
