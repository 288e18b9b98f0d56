package unnamed;

import com.beltavia.tax.components.interfaces.BeteiligungsTyp;

/**
 * The part of the revenue of qualified private participations that is not taxed where the module taxes it in part: the revenue less its taxed share; none where the module reduces the rate instead or has no such rule.
 * <pre>
 * qualifiedRevenuePrivateDeduction(globalsIntf, qualifiedRevenue [, cantonCode])
 * </pre>
 */
public class QualifiedRevenuePrivateDeduction extends QualifiedRevenueBusinessDeduction {

	@Override
	public String getFunctionName() {
		return "qualifiedRevenuePrivateDeduction";
	}

	@Override
	protected BeteiligungsTyp participationType() {
		return BeteiligungsTyp.Beteiligung_im_Privatvermoegen;
	}
}
