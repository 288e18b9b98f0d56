package unnamed;

import java.util.List;

/**
 * Makes the bindings of one row of a list binding, in the row's context.
 */
public interface BindingResolver {

	List<Binding> resolveBindings(CalculationContext context, Query row);
}
