package unnamed;

import com.beltavia.core.domain.jaxb.AbstractEntityType;

import java.text.ParseException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Behaviour of the entities of a model: their place under a parent, merging, and the active and
 * enabled state they have in each scope of a calculation (from their active and enable
 * expressions and the state of the scope).
 */
@XmlTransient
public abstract class AbstractChildType extends AbstractEntityType implements ModelEntity, DataNode, Mergeable, Publishable {

	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = Logger.getLogger(AbstractChildType.class.getName());

	private transient DependencySpace dependencySpace;

	/**
	 * Where the entity was defined (the model id or import source), as shown in validation messages.
	 */
	private transient String source;

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	@Override
	public ModelEntity getRoot() {
		return getParent() != null ? getParent().getRoot() : null;
	}

	/**
	 * Entities without children have none.
	 */
	@Override
	public ModelEntity getChild(String id) {
		return null;
	}

	@Override
	public DomainNode findNode(int position, String[] path) {
		return null;
	}

	@Override
	public EnumerationData getEnumeration(String id) {
		ModelEntity root = getRoot();
		return root != null ? root.getEnumeration(id) : null;
	}

	public DependencySpace getDependencySpace() {
		if (dependencySpace == null) {
			dependencySpace = new DependencySpaceImpl();
		}
		return dependencySpace;
	}

	/**
	 * Takes over the state expressions and the relevance the other entity sets.
	 */
	@Override
	public void mergeIn(MergeContext context, Object other) {
		if (other instanceof AbstractChildType) {
			AbstractChildType with = (AbstractChildType) other;
			if (with.getActive() != null) {
				setActive(with.getActive());
			}
			if (with.getEnable() != null) {
				setEnable(with.getEnable());
			}
			if (with.getRelevant() != null) {
				setRelevant(with.getRelevant());
			}
		} else {
			context.addError(getMergeId(), ValidationMessage.error("incompatibel with " + other.getClass().getName()));
		}
	}

	@Override
	public void setDomainContext(ConfigContext ctx) {
		super.setDomainContext(ctx);
		if (getActive() != null) {
			parseState(ctx, getActive(), FlagKind.ACTIVE);
		}
		if (getEnable() != null) {
			parseState(ctx, getEnable(), FlagKind.ENABLED);
		}
	}

	private void parseState(ConfigContext ctx, ExpressionBaseType expression, final FlagKind flag) {
		try {
			expression.parse(ctx, null, getParent());
		} catch (ParseException e) {
			LOGGER.log(Level.SEVERE, getPath() + ": invalid " + flag + " expression", e);
			return;
		}
		if (expression.getExpression() != null) {
			expression.getExpression().getDependencySpace().addDependant(new DependencyListener() {
				@Override
				public void onPropagated(Object changed, CalculationContext ctx, Scoped event) {
					if (flag == FlagKind.ACTIVE) {
						updateActive(ctx);
					} else {
						updateEnabled(ctx);
					}
				}
			});
		}
	}

	public boolean isRelevant() {
		return !Boolean.FALSE.equals(getRelevant());
	}

	public boolean isValueEntity() {
		return false;
	}

	public boolean isArrayEntity() {
		return false;
	}

	/**
	 * Entities that hold no data are empty.
	 */
	public boolean isEmpty(CalculationContext ctx) {
		return true;
	}

	public int getScopeDepth() {
		return getParent() != null ? getParent().getScopeDepth() : 0;
	}

	public List<Item> evalParentScopeIds(CalculationContext ctx) {
		return getParent().getElementScopes(ctx);
	}

	public boolean isActive(CalculationContext ctx) {
		return !Boolean.FALSE.equals(ctx.getScope().getFlag(getScopeKey(), FlagKind.ACTIVE));
	}

	public boolean isEnabled(CalculationContext ctx) {
		return !Boolean.FALSE.equals(ctx.getScope().getFlag(getScopeKey(), FlagKind.ENABLED));
	}

	@Override
	public void updateActive(CalculationContext ctx) {
		updateActive(ctx, ctx.getScope().isActive() && (getParent() == null || getParent().isActive(ctx))
				&& evalState(getActive(), ctx), ChangeSource.MODEL);
	}

	@Override
	public void updateEnabled(CalculationContext ctx) {
		updateEnabled(ctx, ctx.getScope().isEnabled() && (getParent() == null || getParent().isEnabled(ctx))
				&& evalState(getEnable(), ctx), ChangeSource.MODEL);
	}

	/**
	 * @return whether the state changed
	 */
	public boolean updateActive(CalculationContext ctx, boolean active, ChangeSource source) {
		return updateFlag(ctx, FlagKind.ACTIVE, active, source);
	}

	/**
	 * @return whether the state changed
	 */
	public boolean updateEnabled(CalculationContext ctx, boolean enabled, ChangeSource source) {
		return updateFlag(ctx, FlagKind.ENABLED, enabled, source);
	}

	/**
	 * Sets the flag in the scope of ctx and, when it changed, tells the dependants and listeners.
	 * 
	 * @return whether the flag changed
	 */
	protected boolean updateFlag(CalculationContext ctx, FlagKind flag, boolean value, ChangeSource source) {
		if (ctx.getScope().setFlag(getScopeKey(), flag, value)) {
			getDependencySpace().propagate(this, ctx, new ScopedFlags(flag, source));
			publishUpdate(ctx);
			return true;
		}
		return false;
	}

	/**
	 * A missing or empty state expression means true.
	 */
	private static boolean evalState(ExpressionBaseType expression, CalculationContext ctx) {
		return expression == null || expression.getExpression() == null || Boolean.TRUE.equals(expression.eval(ctx));
	}

	@Override
	public void publishUpdate(CalculationContext ctx) {
		ctx.publishUpdate(this);
	}

	public void publishEvent(CalculationContext ctx, LocalizedMessage message) {
		ctx.publishEvent(this, message);
	}
}
