/*
 * Checks that a participation's income counts as qualified only when its origin is one the rules
 * name. The rules list business assets as the one origin, with a minimum quota, and two
 * participations with the same figures differ only in their origin.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.tax.components.impl.QualBeteiligung;
import com.beltavia.tax.components.interfaces.BeteiligungsTyp;
import com.beltavia.tax.data.IDividendenprivileg;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class DividendPrivilegeRulesTest {

	@Test
	void aQualifiedParticipationIsRecognisedByTheOriginTheRulesName() {
		// Rules that privilege the income of participations of the business assets only.
		IDividendenprivileg rules = ParticipationRules.of(Map.of("isUnterstuetztEinkommen", true, "beteiligungsHerkuenfte",
				List.of(BeteiligungsTyp.Beteiligung_im_Geschaeftsvermoegen), "mindestBeteiligungsquote", 0.1));
		// The participations as TaxCalculator hands them to the engine.
		QualBeteiligung business = new QualBeteiligung(5000, 20000);
		// The origin the rules name, so this participation is expected to qualify.
		business.setBeteiligungsTyp(BeteiligungsTyp.Beteiligung_im_Geschaeftsvermoegen);
		QualBeteiligung personal = new QualBeteiligung(5000, 20000);
		// An origin the rules do not list, so this one is expected to be refused.
		personal.setBeteiligungsTyp(BeteiligungsTyp.Beteiligung_im_Privatvermoegen);

		// The two participations are built from the same two numbers, so the origin alone makes
		// the results differ.
		assertTrue(DividendPrivilegeRules.isIncomeQualified(business, rules));
		assertFalse(DividendPrivilegeRules.isIncomeQualified(personal, rules));
	}
}
