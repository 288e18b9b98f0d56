package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.AbstractFieldValueType;

import java.text.ParseException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Common base for field value types.
 */
public class FieldValue2 extends AbstractFieldValueType
implements ScopedElement, PathNode
{
    /**
     * The logger.
     */
    private static final Logger LOGGER = Logger
        .getLogger(FieldValue2.class.getName());

    /**
     * The parsed expression.
     */
    @XmlTransient
    private FunctionParameter m_expression;

    /**
     * The parent container.
     */
    @XmlTransient
    private ContainerNode m_parent;

    /**
     * @return Returns the expression.
     */
    public FunctionParameter getExpression()
    {
        return m_expression;
    }

    /**
     * Evaluate the expression for this node and return the result.
     *
     * @param context The calculation context.
     * @return the result object.
     */
    public Object eval(CalculationContext context)
    {
        // Null when setDomainContext never ran, found no value or parser, or failed to parse.
        if (m_expression != null)
        {
            return m_expression.evaluate(context);
        }
        return null;
    }

    /**
     * Evaluate the field's expression, format the result and append them as
     * element to the given parent node. The locale is used for formatting the
     * result.
     *
     * @param context The field current calculation context.
     * @param doc the document.
     * @param parent the parent node.
     * @param locale the locale.
     *
     * @return the element appended to the parent node or null, if no element was created.
     */
    public Element appendElements(
        final CalculationContext context, final Document doc,
        final Node parent, final Locale locale)
    {
        // No element is created when the formatted value is null. The base evalDOMValue always
        // returns null, so only subclasses append elements.
        String result = evalDOMValue(context, locale);

        if (result != null)
        {
            // The element is named after the field id.
            Element element = doc.createElement(getId());
            element.setTextContent(result);
            parent.appendChild(element);
            return element;
        }

        return null;
    }

    /**
     * Evaluate this field's value following the specific markup.
     * This implementation returns null.
     *
     * @param context The calculation context.
     * @param locale The locale.
     * @return The result as a string.
     */
    protected String evalDOMValue(
        final CalculationContext context,
        final Locale locale)
    {
        // Subclasses override this to turn the evaluated value into text.
        return null;
    }

    /**
     * Field not empty.
     *
     * @param context the calculation context.
     *
     * @return true if the field is considered empty.
     */
    public boolean isEmpty(final CalculationContext context)
    {
        // A field that is not relevant counts as empty whatever its value.
        if (getRelevant())
        {
            return eval(context) == null;
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    public void initializeHierarchy(final ContainerNode parent)
    {
        // Must run before getPath or getIdentification, since both dereference the parent.
        m_parent = parent;
    }

    /**
     * Called after unmarshalling is done and must initialize the node with
     * domain context.
     *
     * @param domain The domain model.
     * @param scope The scope.
     * @param configurator The configurator.
     */
    public void setDomainContext(final CachedModel domain,
        final FunctionDefinition scope, final ConfigContext configurator)
    {
        if (getValue() != null)
        {
            ModelResources resources = configurator.getResources();

            if (resources != null)
            {
                try
                {
                    // Every parse failure is logged and leaves the expression unset, so eval then
                    // yields null.
                    m_expression = resources.parseExpression(this, scope, getValue());
                }
                catch (ElementAccessException e)
                {
                    LOGGER.log(Level.SEVERE, "Unexpected", e);
                }
                catch (ParseException e)
                {
                    LOGGER.log(Level.SEVERE, "Invalid field value expression.", e);
                }
                catch (IllegalArgumentException e)
                {
                    LOGGER.log(Level.SEVERE, "Illegal argument.", e);
                }
            }
            else
            {
                LOGGER.warning("No parser found.");
            }
        }
        else
        {
            LOGGER.warning("Expression is empty.");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getIdentification()
    {
        // The identification is the path itself.
        return getPath();
    }

    @Override
    public FunctionDefinition getScopeHolder()
    {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPath()
    {
        // Parent paths end with "/", so no separator is added here: parent "/s/record[0]/" with id
        // "amt" gives "/s/record[0]/amt".
        return getParent().getPath() + getId();
    }

    public ContainerNode getParent()
    {
        return m_parent;
    }

}
