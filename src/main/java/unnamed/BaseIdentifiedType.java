package unnamed;

import com.beltavia.core.domain.jaxb.AbstractNodeType;

import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Behaviour of every element of a domain model (entities, processors, selectors, implementations):
 * its place in the hierarchy and the life-cycle steps against a calculation. The steps do nothing
 * here; elements with scopes or data override them.
 */
@XmlTransient
public abstract class BaseIdentifiedType extends AbstractNodeType implements ModelNode {

	private static final long serialVersionUID = 1L;

	private transient FunctionDefinition parent;

	/**
	 * null for elements without an id.
	 */
	@Override
	public String getId() {
		return null;
	}

	/**
	 * The constraints of the element; null for elements without constraints.
	 */
	public Object getConstraints() {
		return null;
	}

	public FunctionDefinition getParent() {
		return parent;
	}

	public String getPath() {
		return (parent != null ? parent.getPath() : "") + "/" + getId();
	}

	/**
	 * The key of the element's values in the scope it lives in: its path below the nearest list (or
	 * the model), since a structure's children share the scope of the structure's parent.
	 */
	public String getScopeKey() {
		return parent instanceof BaseIdentifiedType && !parent.isArrayEntity() ? ((BaseIdentifiedType) parent).getScopeKey() + "/" + getId() : getId();
	}

	public String getMergeId() {
		return MergeUtil.mergeKey(this, getId());
	}

	/**
	 * The elements registered in the model under their ids: the element itself when it has an id.
	 */
	public List<? extends ModelNode> getRegisterableEntities() {
		return getId() != null ? Collections.singletonList(this) : Collections.<ModelNode>emptyList();
	}

	public void initializeHierarchy(FunctionDefinition parent) {
		this.parent = parent;
	}

	protected void setDomainContext(ConfigContext ctx) {
	}

	protected void ensureScopes(CalculationContext ctx) {
	}

	protected void initialize(CalculationContext ctx) {
	}

	protected void upgrade(CalculationContext ctx) {
	}

	protected void clearScope(CalculationContext ctx) {
	}
}
