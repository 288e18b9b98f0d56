/*
 * Holds an expression given as text, parses it through the model resources into a
 * FunctionParameter, and evaluates that parsed form against a calculation context. parse must run
 * before eval. Until then, or when parsing fails, eval returns null and toString gives empty.
 */
package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.ExpressionType;

import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

public class ExpressionValue extends ExpressionType {

    /**
     * The logger.
     */
    private static final Logger LOGGER = Logger.getLogger(ExpressionValue.class.getName());

    /**
     * The parsed expression.
     */
    @XmlTransient
    private FunctionParameter m_expression;

    public FunctionParameter getExpression() {
        return m_expression;
    }

    /**
     * Evaluate the expression for this node and return the result.
     * 
     * @param context
     *            The calculation context.
     * @return the result object.
     */
    public Object eval(CalculationContext context) {
        // An unparsed or failed expression evaluates to null instead of throwing.
        if (m_expression != null) {
            return m_expression.evaluate(context);
        }
        return null;
    }

    public void parse(
        ConfigContext configContext, ScopedElement scopedElement, FunctionDefinition scope)
        throws ParseException {

        // Without source text nothing is parsed, and m_expression keeps whatever it held before.
        if (getValue() != null) {
            ModelResources resources = configContext.getResources();

            if (resources != null) {
                try {
                    // parse expression
                    m_expression = resources.parseExpression(scopedElement, scope, getValue());
                } catch (ElementAccessException e) {
                    // An access failure is logged and swallowed, leaving m_expression unchanged. A
                    // ParseException from parseExpression is not caught here and reaches the
                    // caller.
                    LOGGER.log(Level.SEVERE, "Unexpected", e);
                }
            } else {
                LOGGER.warning("No parser found.");
            }
        } else {
            LOGGER.warning("Expression is empty.");
        }

    }

    @Override
    public String toString() {
        if (m_expression != null) {
            return m_expression.toString();
        } else {
            return "empty";
        }
    }
}
