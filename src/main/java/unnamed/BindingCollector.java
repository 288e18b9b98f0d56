package unnamed;

import java.util.List;

/**
 * A module of a declaration that makes the bindings of its fields itself.
 */
public interface BindingCollector {

	List<Binding> collectBindings(BindingOwner owner, BindingFactory factory, CalculationContext context);

	/** Adds the module's fields that are settings of the declaration; a module without any adds none. */
	default void bindSettings(SettingsSink settings) {
	}
}
