package unnamed;

import com.beltavia.core.domain.jaxb.InterfaceType;

/**
 * An interface declared in a model, looked up by its name.
 */
public class InterfaceDeclType extends InterfaceType {

	private static final long serialVersionUID = 1L;

	/**
	 * The model declaring the interface.
	 */
	private transient DomainModel domainModel;

	public void setDomainModel(DomainModel domainModel) {
		this.domainModel = domainModel;
	}
}
