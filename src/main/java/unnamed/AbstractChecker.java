package unnamed;

import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.logging.Logger;

/**
 * Abstract class for any checker. A checker represents simple rule that must be fulfilled or not.
 * A checker stores values that are associated with the rule.
 * Usage of checkers is optional. Any bahaviour can be implemented in validated field (that owns the checkers).
 */
public abstract class AbstractChecker
    extends AbstractValidatable
    implements Checker
{
    private static final Logger logger = Logger.getLogger(AbstractChecker.class.getName());

    /** Value of the checker. */
    protected Component2[] values;

    /**
     * Constructor with one UI component as the checked value.
     *
     * @param value value checked by this checker
     */
    public AbstractChecker(Component2 value)
    {
        // A null value still produces an array with one element, and the main constructor then
        // rejects it.
        this(new Component2[]{value});
    }

    /**
     * Constructor with two UI components as the checked values.
     *
     * @param source1 first value checked by this checker
     * @param source2 second value checked by this checker
     */
    public AbstractChecker(Component2 source1, Component2 source2)
    {
        this(new Component2[]{source1, source2});
    }

    /**
     * Constructor for arbitrary count of UI components as the checked values.
     *
     * @param values values to be checked
     */
    public AbstractChecker(Component2... values)
    {
        // The caller's array is stored, not copied. An empty array passes these checks, but
        // getFirstValue then throws.
        this.values = values;

        if(this.values == null)
        {
            throw new IllegalArgumentException("AbstractChecker: Arguments should be specified.");
        }

        // Throws exception when some argument has not been passed
        for (int i = 0; i < this.values.length; i++)
        {
            if(this.values[i] == null)
            {
                throw new IllegalArgumentException("AbstractChecker: Argument cannot be null.");
            }
        }
    }

    /**
     * Retuuns first value of the checker.
     *
     * @return first value of the checker
     */
    public Component2 getFirstValue()
    {
        return this.values[0];
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addChangeListener(PropertyChangeListener listener)
    {
        for (int i = 0; i < this.values.length; i++)
        {
            // ElementSettings values are registered as element change listeners. All other values
            // use the plain change listener.
            if (this.values[i] instanceof ElementSettings)
            {
                ((ElementSettings) this.values[i]).addElementChangeListener(listener);
            }
            else
            {
                this.values[i].addChangeListener(listener);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeChangeListener(PropertyChangeListener listener)
    {
        for (int i = 0; i < this.values.length; i++)
        {
            if (this.values[i] instanceof ElementSettings)
            {
                ((ElementSettings) this.values[i]).removeElementChangeListener(listener);
            }
            else
            {
                this.values[i].removeChangeListener(listener);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Component2 getValue()
    {
        return getFirstValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Component2[] getValues()
    {
        return this.values;
    }

    /**
     * Checks if the passed object is the same as current one.
     *
     * @param object object to be compared to the current one
     * @return true if the passed object is the same as current one
     */
    @Override
    public boolean equals(Object object)
    {
        if (object == null)
        {
            return false;
        }

        // Because the classes must match exactly, the cast below cannot fail. Equality then
        // depends only on the values, compared element by element.
        if (!getClass().equals(object.getClass()))
        {
            return false;
        }

        if (!Arrays.equals(this.values, ((Checker) object).getValues()))
        {
            return false;
        }

        return true;
    }
}
