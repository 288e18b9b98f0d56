/*
 * Holds the fallback rounding settings that DecimalEntity uses when a round element, or one of its
 * fields, is missing: half-up mode and a zero multiplier.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.DecimalRoundMode;
import com.beltavia.core.domain.jaxb.DecimalRoundType;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class DecimalRoundDefaults extends DecimalRoundType {

	@SuppressWarnings("unused")
	private static final Logger LOGGER = Logger.getLogger(DecimalRoundDefaults.class.getName());
	
	public static final DecimalRoundMode DEFAULT_MODE = DecimalRoundMode.HALF_UP;
	
	public static final BigDecimal DEFAULT_MULTIPLIER = BigDecimal.ZERO;
	
	public static final Boolean DEFAULT_KEEP_EXACT = false;
}
