/*
 * Holds optional active and enable expressions that gate each element of an ArrayEntity.
 * initializeHierarchy must set the parent array first, because setDomainContext parses both
 * expressions against it and the listeners it registers call back into it. When an expression's
 * dependencies change, its listener re-evaluates that expression for the affected element and
 * passes the result to the parent's updateEntryActive or updateEntryEnabled.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.ArrayEntryConstraintsType;

import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

public class ArrayEntryConstraints extends ArrayEntryConstraintsType {

	private static final Logger LOGGER = Logger.getLogger(ArrayEntryConstraints.class.getName());

	/**
	 * Results used when no expression is configured or when evaluation throws a
	 * ClassCastException.
	 */
	private static final boolean DEFAULT_ACTIVE = true;
	private static final boolean DEFAULT_ENABLED = true;

	/**
	 * Back reference to the owning array, excluded from XML binding.
	 */
	@XmlTransient
	private ArrayEntity m_parent;

	public void initializeHierarchy(ArrayEntity arrayEntity) {
		m_parent = arrayEntity;
	}

	public ArrayEntity getParent() {
		return m_parent;
	}

	/**
	 * An expression without a value is skipped; a parse failure is logged and leaves that
	 * expression without a listener.
	 */
	public void setDomainContext(ConfigContext ctx) {
		if (getActive() != null && getActive().getValue() != null) {
			try {
				getActive().parse(ctx, null, getParent());
				getActive().getExpression().getDependencySpace().addDependant(new DependencyListener() {

					@Override
					public void onPropagated(Object source, CalculationContext context, Scoped changed) {
						onActiveChange(context, changed);
					}
				});
			} catch (ParseException e) {
				LOGGER.log(Level.SEVERE, "Invalid active-expression.", e);
			}
		}
		if (getEnable() != null && getEnable().getValue() != null) {
			try {
				getEnable().parse(ctx, null, getParent());
				getEnable().getExpression().getDependencySpace().addDependant(new DependencyListener() {

					@Override
					public void onPropagated(Object source, CalculationContext context, Scoped changed) {
						onEnableChange(context, changed);
					}

				});
			} catch (ParseException e) {
				LOGGER.log(Level.SEVERE, "Invalid enable-expression.", e);
			}
		}
	}

	/**
	 * Only a result equal to Boolean.TRUE counts as active; null or any other value gives false.
	 */
	protected boolean evalActive(CalculationContext ctx) {
		if (getActive() != null) {
			Object value = null;
			try {
				value = getActive().eval(ctx);
				return Boolean.TRUE.equals(value);
			} catch (ClassCastException e) {
				LOGGER.warning("Not a boolean (active-expression): " + value);
			}
		}
		return DEFAULT_ACTIVE;
	}

	/**
	 * The array context is rebuilt from the parent of the element's scope id and passed as the
	 * descriptor.
	 */
	protected void onActiveChange(CalculationContext elementContext, Scoped changed) {
		CalculationContext ctx = elementContext.forItem(elementContext.getScopeId().getParent());
		getParent().updateEntryActive(ctx, elementContext, evalActive(elementContext));
	}

	/**
	 * Uses the same evaluation rule as evalActive, applied to the enable expression.
	 */
	protected boolean evalEnabled(CalculationContext ctx) {
		if (getEnable() != null) {
			Object value = null;
			try {
				value = getEnable().eval(ctx);
				return Boolean.TRUE.equals(value);
			} catch (ClassCastException e) {
				LOGGER.warning("Not a boolean (enable-expression): " + value);
			}
		}
		return DEFAULT_ENABLED;
	}

	protected void onEnableChange(CalculationContext elementContext, Scoped changed) {
		CalculationContext ctx = elementContext.forItem(elementContext.getScopeId().getParent());
		getParent().updateEntryEnabled(ctx, elementContext, evalEnabled(elementContext));
	}

}
