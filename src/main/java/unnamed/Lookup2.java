package unnamed;

import com.beltavia.tax.components.interfaces.Module;
import java.util.List;

/**
 * Looks up the entries of a tax region (a tax module) by a key.
 */
public interface Lookup2 {

	List lookup(Module region, String key);
}
