/*
 * Supplies the allowed values of a string enumeration by delegating to one value source chosen in
 * configure. configure must run first: it records the owning entity and builds the source from a
 * resource id, a factory id or a value expression, in that order of preference. All value, data,
 * dependency and scope queries forward to that source and fall back to null or an empty list when
 * none was built, which also makes isDynamic false.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.StringEnumType;

import java.text.ParseException;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

/**
 * A domain-extension for declarative enumerations used by
 * {@link StringConstraints}.
 *
 */
public class StringEnumeration extends StringEnumType implements DependencySpaceOwner, ScopeDependencies, ScopedElement {

    private static final Logger LOG = Logger.getLogger(StringEnumeration.class.getName());

    @XmlTransient
    private StringEntity entity;

    @XmlTransient
    private EnumerationOwner valueSource = null;

    public EnumerationData getEnumerationData(CalculationContext evalContext) {
        return valueSource==null ? null : valueSource.getEnumerationData(evalContext);
    }

    public List<?> getEnumerationValues(CalculationContext evalContext) {
        return valueSource==null ? null : valueSource.getEnumerationValues(evalContext);
    }

    public boolean isDynamic() {
        // True only when a source exists and reports an enumeration; StringConstraints creates its
        // dependency space only in that case.
        return valueSource!=null ? valueSource.hasEnumeration() : false;
    }

    /**
     * Configure this enumeration.
     *
     * @param entity The defining entity.
     * @param configContext The configuration context.
     */
    public void configure(StringEntity entity, ConfigContext configContext) {
        this.entity = entity;

        // Create the enumeration
        if (getResourceId()!=null) {
            this.valueSource = createResourceSource(entity, configContext);
        } else if (getFactoryId()!=null) {
            this.valueSource = createFactorySource(entity, configContext);
        } else if (getValues()!=null) {
            this.valueSource = createValueSource(entity, configContext);
        } else {
            // valueSource is not touched here, so it keeps its previous value, null on a fresh
            // instance.
            LOG.warning("Enumeration has no valid setting. resourceId, factoryId or value reference exprected.");
        }
    }

    private EnumerationOwner createResourceSource(StringEntity entity, ConfigContext configContext) {
        // A missing resource is logged with an exception to capture the stack trace, and yields no
        // source.
        EnumerationData resource=entity.getRoot().getEnumeration(getResourceId());
        if (resource==null) {
            LOG.log(Level.WARNING, "unexpected", new Exception("enumeration ["+getResourceId()+"] for entity ["+entity.getPath()+"] not found."));
            return null;
        }
        EnumerationResourceSource retVal=new EnumerationResourceSource(resource);
        if (this.valueFilters!=null) {
            for (DefaultExpressionType filter : getValueFilters()) {
                try {
                    // Filters are parsed against the entity's parent; a filter that fails to parse
                    // is logged and left out while the others are still added.
                    filter.parse(configContext, this, entity.getParent());
                    retVal.addValueFilter(filter.getEnumValue(),filter.getExpression());
                } catch (ParseException e) {
                    LOG.log(Level.WARNING, "Invalid enumeration-value-expression.", e);
                }
            }
        }
        if (this.priorities!=null) {
            for (String priority : getPriorities()) {
                // Priorities are added in list order.
                retVal.addPriority(priority);
            }
        }
        return retVal;
    }

    private EnumerationOwner createFactorySource(StringEntity entity, ConfigContext configContext) {
        // Factory-based enumerations provide no value source
        return null;
    }

    private String toScopePath(ModelEntity entity) {
        // Turns a slash path into a dotted one and drops its first character, e.g. "/order/item"
        // becomes "order.item"; an empty path would make substring throw.
        return entity.getPath().replace('/','.').substring(1);
    }

    private EnumerationOwner createValueSource(StringEntity entity, ConfigContext configContext) {
        if (getValues().getValue()!=null) {
            try {
                // The value expression is parsed against the entity's parent and each parameter
                // against the parent of the expression's target; one parse failure discards the
                // whole source.
                getValues().parse(configContext, this,  entity.getParent());
                EnumerationValueSource retVal=new EnumerationValueSource(toScopePath(entity), getValues().getResolver());
                for (ExpressionBaseType p : getParams()) {
                    p.parse(configContext, this, this.getValues().getTarget().getParent());
                    retVal.addParam(p.getExpression());
                }
                return retVal;
            } catch (ParseException e) {
                LOG.log(Level.WARNING, "Invalid enumeration-value-expression.", e);
            }
        }
        else {
            LOG.warning("Empty enumeration-value-expression.");
        }
        return null;
    }

    @Override
    public String getIdentification() {
        // Both this and getScopeHolder dereference the entity stored by configure, so they need
        // configure to have run.
        return "enumeration of "+entity.getPath();
    }

    @Override
    public FunctionDefinition getScopeHolder() {
        return this.entity.getParent();
    }

    @Override
    public List<Item> getReferencedScopes(CalculationContext evalContext) {
        try {
            if (this.valueSource==null) {
                return Collections.emptyList();
            }
            // A source that does not implement ScopeDependencies raises ClassCastException, which
            // is logged and answered with an empty list, as in getDependentScopes.
            return ((ScopeDependencies)this.valueSource).getReferencedScopes(evalContext);
        }
        catch (ClassCastException ex) {
            LOG.log(Level.SEVERE, "Unexpected", ex);
            return Collections.emptyList();
        }
    }

    @Override
    public List<Item> getDependentScopes(CalculationContext evalContext) {
        try {
            if (this.valueSource==null) {
                return Collections.emptyList();
            }
            return ((ScopeDependencies)this.valueSource).getDependentScopes(evalContext);
        }
        catch (ClassCastException ex) {
            LOG.log(Level.SEVERE, "Unexpected", ex);
            return Collections.emptyList();
        }
    }

    @Override
    public DependencySpace getDependencySpace() {
        return this.valueSource!=null ? this.valueSource.getDependencySpace() : null;
    }

}
