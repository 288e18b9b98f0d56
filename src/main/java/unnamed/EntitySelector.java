package unnamed;

import com.beltavia.core.domain.jaxb.EntitySelectorType;

/**
 * Selects one of two entities by a condition.
 */
public class EntitySelector extends EntitySelectorType {

	private static final long serialVersionUID = 1L;
}
