package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.StringReader;

import org.junit.jupiter.api.Test;

/**
 * The domain path of a field of a form file: the form's base path, the path of the group that holds
 * the field and the field's own path, joined (a rooted path stands alone, a field without a path has none).
 */
class PathResolverTest {

	@Test
	void aMemberOfAGroupIsResolvedAgainstItsGroupAndTheFormsBasePath() throws Exception {
		FormData form = FormData.read(new BufferedReader(new StringReader(String.join("\n",
				"form\tGH\t/deductions",
				"page\t1\t595\t842\t-1",
				"field\tGROUP\t1\ttraining\t40\t617\t510\t90\t4\teffectiveExpenses/furtherTrainingCosts/detail",
				"member\tDATE\t2\ttraining_date\t0\t0\t80\t15\tdate",
				"member\tTEXT\t3\ttraining_total\t0\t0\t80\t15\t/deductions/total",
				"member\tTEXT\t4\ttraining_note\t0\t0\t80\t15"))));
		PageElement group = (PageElement) form.findElement("training");

		assertEquals("/deductions/effectiveExpenses/furtherTrainingCosts/detail/date",
				PathResolver.resolveDomainPath(group.getField(0)));
		assertEquals("/deductions/total", PathResolver.resolveDomainPath(group.getField(1)));
		assertEquals("", PathResolver.resolveDomainPath(group.getField(2)));
		assertEquals("/a/c", PathResolver.joinPaths("/a/", "c"));
	}
}
