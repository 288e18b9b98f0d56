package unnamed;

import com.beltavia.core.domain.jaxb.EnumDiscipline;
import com.beltavia.core.domain.jaxb.StringConstraintsType;

import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Constraints of a {@link StringEntity}, including an optional enumeration.
 *
 */
public class StringConstraints extends StringConstraintsType implements StringConstrained {

	/**
	 * Created only in setDomainContext when the enumeration is dynamic; otherwise
	 * getDependencySpace returns null.
	 */
	@XmlTransient
	private DependencySpace m_dependencySpace;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean hasDynamics() {
		if (getEnumeration()!=null) {
			return getEnumeration().isDynamic();
		} else {
			return false;
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public DependencySpace getDependencySpace() {
		return m_dependencySpace;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
    public int getMaxLength() {
    	// An absent maxChars maps to 0, which StringEntity treats as no length limit.
    	return getMaxChars()==null?0:getMaxChars().intValue();
    }

    /**
     * {@inheritDoc}
     */
	@Override
	public EnumerationData getEnumerationData(CalculationContext evalContext) {
		if (getEnumeration()!=null) {
			return getEnumeration().getEnumerationData(evalContext);
		} else {
			return null;
		}
	}

    /**
     * Returns the enumeration values, or {@code null} if there is no enumeration.
     */
	public List<?> getEnumerationValues(CalculationContext evalContext) {
		if (getEnumeration()!=null) {
			return getEnumeration().getEnumerationValues(evalContext);
		} else {
			return null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isEnumerationLenient() {
		// Lenient and rigid are not complements. Without an enumeration, lenient is true and rigid
		// is false, so no enumeration check applies.
		if (getEnumeration()!=null) {
			return getEnumeration().getDiscipline()==EnumDiscipline.LENIENT;
		} else {
			return true;
		}
	}
	
	/**
	 * Indicates whether the enumeration discipline is rigid.
	 */
	public boolean isEnumerationRigid() {
		if (getEnumeration()!=null) {
			return getEnumeration().getDiscipline()==EnumDiscipline.RIGID;
		} else {
			return false;
		} 
	}

	/**
	 * Setup all elements created by this configuration.
	 *
	 * @param configContext The configuration context for which to create.
	 */
	public void setDomainContext(StringEntity entity, ConfigContext configContext) {
		if (getEnumeration()!=null) {
			getEnumeration().configure(entity,configContext);
			// isDynamic depends on the value source that configure just set, so configure must run
			// first.
			if (getEnumeration().isDynamic()) {
				m_dependencySpace=new DependencySpaceImpl();
				// Changes in the enumeration are forwarded to this constraint's own dependency
				// space, which StringEntity listens on.
				getEnumeration().getDependencySpace().addDependant(new DependencyListener() {
					@Override
					public void onPropagated(Object changed, CalculationContext evalContext, Scoped event) {
						getDependencySpace().propagate(this,evalContext,event);
					}
				});
			}
		}
	}
	
}
