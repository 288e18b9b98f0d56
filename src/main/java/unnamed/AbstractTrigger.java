package unnamed;

import java.beans.PropertyChangeListener;
import java.util.logging.Logger;

/**
 * Abstract class for all the 'On' triggers.
 */
public abstract class AbstractTrigger
    extends AbstractValidatable
{
    private static final Logger logger = Logger.getLogger(AbstractTrigger.class.getName());

    /** Value of the trigger. */
    protected Component2[] values;

    /** Parent trigger. Any condition will be alaso dependent on the this trigger value. */
    private AbstractTrigger parentTrigger = null;

    /**
     * Constructs abstract trigger with the given values.
     *
     * @param values values of the trigger
     */
    public AbstractTrigger(Component2... values)
    {
        // The values are not checked for null. A null array makes addChangeListener and
        // removeChangeListener throw.
        this.values = values;
    }

    /**
     * Adds change listener to listen for all the value changings.
     *
     * @param listener listener to add
     */
    public void addChangeListener(PropertyChangeListener listener)
    {
        for (int i = 0; i < this.values.length; i++)
        {
            // Containers also get the validation listener, so a change to a container's state
            // makes the trigger be evaluated again.
            if (this.values[i] instanceof ElementSettings)
            {
                // if a container changes then notify the listener and let him ask if not visible
                ElementSettings elemSettings = (ElementSettings) this.values[i];
                elemSettings.addElementChangeListener(listener);
                elemSettings.addValidationListener(listener);
            }
            else
            {
                this.values[i].addChangeListener(listener);
            }
        }
    }

    /**
     * Removes a change listener.
     * @see #addChangeListener
     */
    public void removeChangeListener(PropertyChangeListener listener)
    {
        for (int i = 0; i < this.values.length; i++)
        {
            if (this.values[i] instanceof ElementSettings)
            {
                ElementSettings elemSettings = (ElementSettings) this.values[i];
                elemSettings.removeElementChangeListener(listener);
                elemSettings.removeValidationListener(listener);
            }
            else
            {
                this.values[i].removeChangeListener(listener);
            }
        }
    }

    /**
     * Returns values of the very trigger.
     *
     * @return values related to the the trigger.
     */
    public final Component2[] getValues()
    {
        return this.values;
    }

    /**
     * Defines condition ("on" or "if" construction) of execution.
     *
     */
    protected abstract boolean checkCondition();

    /**
     * Returns condition ("on" or "if" construction) of execution.
     *
     */
    public final boolean isFulfilled()
    {
        // If the parent trigger is not fulfielled then all it's children also won't be fulfilled.
        if ((this.parentTrigger != null) && !this.parentTrigger.isFulfilled())
        {
            return false;
        }
        else
        {
            return checkCondition();
        }
    }
}
