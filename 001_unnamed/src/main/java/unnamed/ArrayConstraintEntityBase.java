package unnamed;

import com.beltavia.core.domain.jaxb.SecondaryArrayType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Behaviour of a secondary list: a list kept in step with a primary list, with the key entities
 * and local entities it defines.
 */
@XmlTransient
public abstract class ArrayConstraintEntityBase extends SecondaryArrayType {

	private static final long serialVersionUID = 1L;

	/**
	 * The key entities followed by the local entities.
	 * 
	 * @throws ElementAccessException
	 *             when the children cannot be listed yet
	 */
	public List<BaseIdentifiedType> getChildren() throws ElementAccessException {
		List<BaseIdentifiedType> children = new ArrayList<BaseIdentifiedType>();
		if (getPrimaryKeys() != null) {
			children.addAll(getPrimaryKeys().getEntries());
		}
		children.addAll(getLocalChildren());
		return children;
	}
}
