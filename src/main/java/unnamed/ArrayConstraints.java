package unnamed;

import com.beltavia.core.domain.jaxb.ArrayConstraintsType;

/**
 * The constraints of a list entity: its minimum number of entries, a fixed number.
 */
public class ArrayConstraints extends ArrayConstraintsType implements MinimumSized {

	private static final long serialVersionUID = 1L;

	@Override
	public Integer getMinimumSize() {
		return getMinSize() != null ? getMinSize().intValue() : null;
	}

	@Override
	public boolean hasDynamics() {
		return false;
	}

	/**
	 * A fixed minimum depends on nothing.
	 */
	@Override
	public DependencySpace getDependencySpace() {
		return null;
	}
}
