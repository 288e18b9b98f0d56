package unnamed;

import com.beltavia.tm.model.CH.ICHKursliste3;

import java.util.List;

/**
 * Whether a detailed position is calculated from the price list: it is not entered by hand and the
 * list holds its valor exactly once.
 */
public final class ValorMatcher {

	private ValorMatcher() {
	}

	public static boolean matches(ICHKursliste3 kursliste, ExtendedPosition position) {
		if (position.isManual() || position.getValorNumber() == null) {
			return false;
		}
		List<?> valors = kursliste.getOneValor(position.getValorNumber().toString());
		return valors != null && valors.size() == 1;
	}
}
