/*
 * Date-valued entity that adds constraint-set merging and constraint application on top of its
 * generated base type. During a merge it runs the base merge, then lets the context's defaults
 * fill both entities from their named constraint sets, then copies the other entity's explicit
 * min, max and fixed-year values over its own. At calculation time its own DateConstraints, when
 * present, take over value checking from the base class.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.DateEntityType;

import java.util.logging.Logger;

/**
 * Supplementary class of <tt>DateEntityType</tt>. Provides additional methods
 * for processing certain constraint properties.
 * 
 */
public class DateConstraintEntity extends DateEntityType
{
    private static final Logger logger = Logger.getLogger(DateConstraintEntity.class.getName());

    @Override
    protected DataItemType getDataItemType()
    {
        return DataItemType.DATE;
    }

    @Override
    public void updateActive(CalculationContext calcContext)
    {
        super.updateActive(calcContext);
    }

    /**
     * Objects of any other type are ignored entirely, including by the base merge. The defaults
     * step runs before the field copy below. Values resolved from a named set for toMerge are
     * therefore carried over, and values filled into this entity from its set can still be
     * overridden.
     */
    @Override
    public void mergeIn(MergeContext context, java.lang.Object other)
    {
        if (other instanceof DateConstraintEntity)
        {
            super.mergeIn(context, other);

            DateConstraintEntity toMerge = (DateConstraintEntity) other;

            // resolve the referenced constraint sets of both entities
            if (null != toMerge.getConstraintSet())
            {
                context.getDefaults().mergeIn(context, toMerge);
            }
            if (null != getConstraintSet())
            {
                context.getDefaults().mergeIn(context, this);
            }

            if (null != toMerge.getConstraints())
            {
                // With no constraints yet, all three fields are copied, nulls included. Otherwise
                // only the other entity's non-null fields overwrite, so an unset value never
                // clears an existing one.
                if (null == getConstraints())
                {
                    setConstraints(new DateConstraints());
                    getConstraints().setMinValue(toMerge.getConstraints().getMinValue());
                    getConstraints().setMaxValue(toMerge.getConstraints().getMaxValue());
                    getConstraints().setFixedYear(toMerge.getConstraints().getFixedYear());
                }
                else
                {
                    if (null != toMerge.getConstraints().getMinValue())
                    {
                        getConstraints().setMinValue(toMerge.getConstraints().getMinValue());
                    }
                    if (null != toMerge.getConstraints().getMaxValue())
                    {
                        getConstraints().setMaxValue(toMerge.getConstraints().getMaxValue());
                    }
                    if (null != toMerge.getConstraints().getFixedYear())
                    {
                        getConstraints().setFixedYear(toMerge.getConstraints().getFixedYear());
                    }
                }
            }
        }
    }

    /**
     * Without entity-level constraints the base class decides; with them, DateConstraints.apply
     * may return an adjusted date or throw.
     */
    @Override
    protected Object applyConstraints(CalculationContext calcContext, Object value, boolean raiseEvents) throws ConstraintViolationException
    {
        if (this.getConstraints() != null)
        {
            return this.getConstraints().apply(this, calcContext, value, raiseEvents);
        }
        else
        {
            return super.applyConstraints(calcContext, value, raiseEvents);
        }
    }

    /**
     * Constraint expressions are prepared only after the base context is set, and only when
     * constraints exist.
     */
    @Override
    public void setDomainContext(ConfigContext configContext)
    {
        super.setDomainContext(configContext);
        if (this.getConstraints() != null)
        {
            this.getConstraints().setDomainContext(this, configContext);
        }
    }

    @Override
    public ValueType getType()
    {
        return ValueType.DATE;
    }

}
