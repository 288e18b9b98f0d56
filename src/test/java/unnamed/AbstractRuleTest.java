/*
 * Checks that rules sharing one model's dependency space run in priority order when a change is
 * propagated, and fall back to their configuration order otherwise. Proxies implement the model
 * and the config context, answering only getDependencySpace and getModel. NotingRule records its
 * label on each run into a shared list.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class AbstractRuleTest {

	/** A rule that notes its label each time it runs. */
	private static final class NotingRule extends AbstractRule {
		private final List<String> runs;

		NotingRule(String label, List<String> runs) {
			this.runs = runs;
			setLabel(label);
		}

		@Override
		protected void process(CalcContext ctx, CalculationContext calc, Scoped event) {
			runs.add(getLabel());
		}

		@Override
		protected ArgumentDefinition parseArgument(String name) {
			throw new IllegalArgumentException(name);
		}
	}

	@Test
	void aChangeOfTheModelRunsTheRulesInTheOrderOfTheirPriority() {
		DependencySpace space = new DependencySpaceImpl();
		CachedModel model = (CachedModel) Proxy.newProxyInstance(CachedModel.class.getClassLoader(),
				new Class<?>[] { CachedModel.class, DependencySpaceOwner.class },
				(proxy, method, args) -> method.getName().equals("getDependencySpace") ? space : null);
		ConfigContext config = (ConfigContext) Proxy.newProxyInstance(ConfigContext.class.getClassLoader(),
				new Class<?>[] { ConfigContext.class }, (proxy, method, args) -> method.getName().equals("getModel") ? model : null);
		List<String> runs = new ArrayList<String>();
		NotingRule first = new NotingRule("first", runs);
		NotingRule second = new NotingRule("second", runs);
		NotingRule third = new NotingRule("third", runs);
		// The rules are configured in the order first, second, third, which is the order the
		// default case at the end expects.
		first.configure(config);
		second.configure(config);
		third.configure(config);

		// Lower numbers run first: second at 1 runs before first at 2, and third, left without a
		// priority, runs after both.
		first.applyPriority(null, 2);
		second.applyPriority(null, 1);
		space.propagate(model, null, new ModelScopedDefault());
		assertEquals(List.of("second", "first", "third"), runs);

		runs.clear();
		// Back on its default priority, second returns to its configuration place between first
		// and third.
		second.applyDefaultPriority(null);
		space.propagate(model, null, new ModelScopedDefault());
		assertEquals(List.of("first", "second", "third"), runs);
	}
}
