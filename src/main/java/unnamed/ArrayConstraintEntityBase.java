package unnamed;

import com.beltavia.core.domain.jaxb.AbstractEntityType;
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

	/**
	 * The scope a value the user gave the entity goes to under a parent scope: that scope, when the
	 * entity is active there and takes the value; else null.
	 */
	public CalculationContext resolveScope(CalculationContext updateContext, CalculationContext evalContext,
			AbstractEntityType entity, Object value) {
		if (!(entity instanceof ConstrainedEntity)) {
			return null;
		}
		ConstrainedEntity key = (ConstrainedEntity) entity;
		return key.isActive(updateContext) && key.canAcceptValue(updateContext, value) ? updateContext : null;
	}
}
