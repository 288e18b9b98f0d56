package unnamed;

import com.beltavia.core.domain.jaxb.StructureType;

/**
 * A structure element of the model: a scope with named children.
 */
public class SequenceElement extends StructureType {

	private static final long serialVersionUID = 1L;
}
