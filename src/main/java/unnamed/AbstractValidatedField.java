package unnamed;

import com.beltavia.app.tool.DisposableAction;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * Basic class for classes that validate data.<br>
 * Where
 * <ul>
 * <li>data can be: different values, expressions, complex settings, etc.</li>
 * <li>rule - class that extends AbstractChecker - check if data satisfy criteria</li>
 * <li>criteria - logic. Colors or other UI operations may depend on this logic.</li>
 * </ul>
 * </p>
 * <br>
 * This class supports <code>Checkers</code> - action for Cases. In other words
 * the class allows to extract the logic and put it into special objects
 * that should be defined explicitly (see method <code>addChecker</code>).
 */
public abstract class AbstractValidatedField
    extends AbstractValidatable
    implements Validatable
{
    private static final Logger logger = Logger.getLogger(AbstractValidatedField.class.getName());

    /** List of values that hold field data. */
    private List<Component2>           values = new ArrayList<>();
    /** List of values that don't pass the verification. */
    private List<Component2>           wrongValues = new ArrayList();

    /** List of checkers for field. */
    private List<Checker>         checkers = new ArrayList();

    /** Listener to handle state changes. */
    private PropertyChangeListener  changeListener = null;

    /** Message of the field. */
    private String                  defaultMessage = null;
    /** Tag used to differentiate messages of one field but from different statuses. */
    private String                  tag = null;

    /** Module specific message provider; may be null for some modules. */
    private MessageProvider         messageProvider = null;
    /** Index provider; may be null for some modules. */
    private IndexProvider           indexProvider = null;

    /** Current status. */
    private Status status = Status.OK;

    /** Value returned first as the erroneous value if set. */
    private Component2                  overrideValue = null;

    /** 'On' trigger. */
    private AbstractTrigger trigger = null;

    /** Flag indicating that the current status is suspended */
    private boolean  suspended = false;

    /** Index of the row count ({@code -1} if not defined explicitly). */
    private int  rowIndex = -1;

    /** Name of the table. */
    private String tableName = "";

    /** Module id (empty by default). */
    private String moduleId = "";

    private boolean valid;

    private ValidationState validationState;

    /**
     * Default constructor.
     */
    public AbstractValidatedField()
    {
        this("", "");
    }

    /**
     * Constructor that allows to define default message.
     *
     * @param defaultMessage default message for the field
     */
    public AbstractValidatedField(final String defaultMessage)
    {
        this(defaultMessage, "");
    }

    /**
     * Constructor that allows to define default message and tag. Tag is used
     * to make the message localized. In this case we may have some message
     * and tag contains additional information - description of which the
     * message is. For examle: tag = "required", message = "Please fill the field".
     *
     * @param defaultMessage default message for the field
     * @param tag tag for the message
     */
    public AbstractValidatedField(final String defaultMessage, final String tag)
    {
        setDefaultMessage(defaultMessage);
        setTag(tag);

        this.messageProvider = null;

        this.indexProvider = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dispose()
    {
        // disconnect listeners
        if (this.changeListener != null)
        {
            removeChangeListener(this.changeListener);
        }
        this.changeListener = null;

        // The provider is disposed only when it implements DisposableAction. In every case the
        // field lets go of it.
        if (this.messageProvider instanceof DisposableAction)
        {
            ((DisposableAction)this.messageProvider).dispose();
        }

        this.messageProvider = null;

        // clean proxy
        if (this.indexProvider != null)
        {
            this.indexProvider.dispose();
            this.indexProvider = null;
        }

        // clear values and checkers
        if (this.values != null)
        {
            this.values.clear();
        }

        if (this.checkers != null)
        {
            this.checkers.clear();
        }
    }

    /**
     * Returns tag of the record.
     *
     * @return tag
     */
    public String getTag()
    {
        return tag;
    }

    /**
     * Sets tag of the record.
     *
     * @param tag new tag
     */
    public void setTag(String tag)
    {
        this.tag = tag;
    }

    /**
     * Returns message for the very validated object. The message
     * depends on the state of error handler if such presents.
     *
     * @return message of the field
     */
    @Override
    public String getMessage()
    {
        // A message provider, when one is set, always takes precedence over the default message.
        if(this.messageProvider != null)
        {
            return messageProvider.getMessage();
        }
        else
        {
            return this.defaultMessage;
        }
    }

    /**
     * Defines message for the field.
     *
     * @param value message for the field
     */
    public void setDefaultMessage(String value)
    {
        this.defaultMessage = value;
    }

    /**
     * Defines message provider for this field.
     *
     * @param provider message provider
     */
    public void setMessageProvider(MessageProvider provider)
    {
        this.messageProvider = provider;
    }

    /**
     * Returns list of settings tested by the field.
     *
     * @return list of settings tested by the field
     */
    public List<Component2> getValues()
    {
        return this.values;
    }

    /**
     * Adds value to the group of values that are checked against
     * the criteria. Both expression and components may be added.
     *
     * @param value new value to add
     */
    public void addValue(final Component2 value)
    {
        if(value != null)
        {
            // Duplicates and null are only logged and then skipped, so adding the same value twice
            // has no effect.
            if(!this.values.contains(value))
            {
                this.values.add(value);
            }
            else
            {
                logger.log(Level.WARNING, "value '" + value.getName() + "' already exists in the list");
            }
        }
        else
        {
            logger.log(Level.WARNING, "value is null");
        }
    }

    /**
     * Defines the passed values as the wrong values of the field.
     *
     * @param values wrong values
     *
     * @see #setWrongValues
     */
    public void addValues(final Component2... values)
    {
        // This replaces the wrong values; it does not add to them. Calling it with no arguments
        // leaves an empty list, so getErrorValue then falls back to the normal values.
        final List<Component2> params = new ArrayList();

        for (final Component2 value : values)
        {
            params.add(value);
        }

        setWrongValues(params);
    }

    public void setWrongValues(final List<Component2> values)
    {
        this.wrongValues = values;
    }

    /**
     * Returns list of checkers.
     * @return list of checkers
     */
    public List getCheckers()
    {
        return this.checkers;
    }

    /**
     * Adds new <code>checker</code> that checks some special case of operation.
     * A checker that is an {@code AbstractChecker} without own context gets the
     * context of this field.
     *
     * @param checker new checker
     */
    public void addChecker(Checker checker)
    {
        if(checker != null)
        {
            // The duplicate check uses equals. For an AbstractChecker, two checkers of the same
            // class on equal values count as the same checker.
            if(!this.checkers.contains(checker))
            {
                this.checkers.add(checker);

                // We use the context of field if the context of checker is not defined
                if(checker instanceof AbstractChecker)
                {
                    final AbstractChecker abstractChecker = (AbstractChecker)checker;

                    // The context is copied only when the checker is added. If the field's context
                    // changes later, the checker does not see the change.
                    if(!abstractChecker.hasContext())
                    {
                        ((AbstractValidatable)abstractChecker).setContext(this.getContext());
                    }
                }
            }
            else
            {
                logger.log(Level.WARNING, "checker already exists in the list");
            }
        }
        else
        {
            logger.log(Level.WARNING, "checker is null");
        }
    }

    /**
     * Method return true is if there is at least one invalid value
     * among the <code>values</code>.
     *
     * @return true: some values are wrong; false: all values are valid.
     */
    protected boolean hasInvalidValue()
    {
        // This stops at the first invalid value. With no values it returns false.
        for(Component2 value: getValues())
        {
            if(!isValidValue(value))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean isValidValue(Component2 value)
    {
        return super.checkValue(value, this.getContext()) ;
    }

    /**
     * Returns string with message and index (if the index is specified).
     *
     * @return info about the field (for debug purposes mainly)
     */
    @Override
    public String toString()
    {
        // With index 3, tag "required" and message "Fill", the result is "Idx: '3'. Case.
        // 'required'. Message: 'Fill".
        StringBuffer stringBuffer = new StringBuffer();

        if (this.indexProvider != null)
        {
            stringBuffer.append("Idx: '");
            stringBuffer.append(this.indexProvider.getIndex());
            stringBuffer.append("'. ");
        }

        if (StringUtils.isNotEmpty(getTag()))
        {
            stringBuffer.append("Case. '");
            stringBuffer.append(getTag());
            stringBuffer.append("'. ");
        }

        stringBuffer.append("Message: '");
        stringBuffer.append(getMessage());

        return stringBuffer.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addChangeListener(PropertyChangeListener listener)
    {
        // Only the values, checkers and trigger present at this moment are connected. Anything
        // added later gets no listener.
        this.changeListener = listener;

        // Connect all UI components (that are inside this case)
        for (final Component2 value : getValues())
        {
            value.addChangeListener( listener);
        }

        // Connect all checkers.
        for (final Iterator i = getCheckers().iterator(); i.hasNext(); )
        {
            Checker checker = (Checker) i.next();

            checker.addChangeListener(listener);
        }

        // "On" trigger
        if(this.trigger != null)
        {
            this.trigger.addChangeListener(listener);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeChangeListener(PropertyChangeListener listener)
    {
        // The stored listener is cleared whichever listener is passed in.
        this.changeListener = null;

        // Disconnect all UI components (that are inside this case)
        for (final Component2 value : getValues())
        {
            value.removeChangeListener(listener);
        }

        // Disconnect all checkers.
        for (final Iterator i = getCheckers().iterator(); i.hasNext(); )
        {
            Checker checker = (Checker) i.next();

            checker.removeChangeListener(listener);
        }

        // "On" trigger
        if(this.trigger != null)
        {
            this.trigger.removeChangeListener(listener);
        }
    }

    /**
     * Method sets the state of the field.
     * The order of checking is:
     * <ol>
     *	  <li>Field state;</li>
     *	  <li>"On"/"if" conditions.</li>
     * </ol>
     */
    @Override
    public final void validate()
    {
        // The order of these checks matters. Suspension wins over the trigger, and both of them
        // skip computeStatus and report OK.
        if(this.suspended)                  // If the case is "idle" then we return OK
        {
            setStatus(Status.OK);
            return;
        }

        // If "on" condition is set and it is not fulfilled then
        // we fire changed without looking into other checks - we do not need that.
        if((this.trigger != null) && !this.trigger.isFulfilled())
        {
            setStatus(Status.OK);
            return;
        }

        final Status value = computeStatus();

        setStatus(value);
    }

    protected abstract Status computeStatus();

    /**
     * {@inheritDoc}
     */
    @Override
    public Status getStatus()
    {
        return this.status;
    }

    /**
     * Defines status of the field.
     *
     * @param status new status of the field
     */
    private void setStatus(Status status)
    {
        this.status = status;
    }

    /**
     * Returns value of the field on which some operation is defined
     * as wrong. It allows the field or user to change/set the value
     * in the field for correction.
     * Ordering of choosing is that:
     *		<ol>
     *			<li>Override value</li>
     *			<li>First wrong value</li>
     *			<li>First value</li>
     *			<li>Value of the first checker</li>
     *		</ol>
     * If one of the above is <code>null</code> or empty then the corresponding
     * item is skipped.
     *
     * @return erroneous value
     */
    @Override
    public Component2 getErrorValue()
    {
        // For example, with no override value, wrongValues [w] and values [a, b], the result is w.
        if (this.overrideValue != null)
        {
            return this.overrideValue;
        }

        if (!this.wrongValues.isEmpty())
        {
            return this.wrongValues.get(0);
        }

        if (!this.values.isEmpty())
        {
            return this.values.get(0);
        }

        final List list = getCheckers();
        if (!list.isEmpty())
        {
            final Checker checker = (Checker) list.get(0);

            return checker.getValue();
        }

        return null;
    }

    /**
     * Defines module specific proxy index provider.
     *
     * @param indexProvider index source
     */
    public final void setIndexProvider(final IndexProvider indexProvider)
    {
        this.indexProvider = indexProvider;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getIndex()
    {
        if (this.indexProvider != null)
        {
            return this.indexProvider.getIndex();
        }

        // Without an index provider, the default index is returned.
        return DefaultIndex.getDefault();
    }

    /**
     * Calculates if there is at last one value in list.
     *
     * @return true if there is at last one value in list
     */
    public boolean hasValues()
    {
        return this.values != null && this.values.size() > 0;
    }

    /**
     * Direct values come first, followed by each checker's values in the order they were added.
     * Duplicates are kept: values [a] and a checker on [a, b] give [a, a, b].
     */
    protected final List<Component2> collectValues()
    {
        final List<Component2> result = new ArrayList<Component2>();

        for( Iterator iterator = valuesIterator(); iterator.hasNext(); )
        {
            result.add( (Component2)iterator.next() );
        }

        for( Iterator iterator = checkersIterator(); iterator.hasNext(); )
        {
            Checker checker = (Checker)iterator.next();
            Component2[] values = checker.getValues();

            for( int i = 0; i < values.length; i++ )
            {
                result.add( values[i] );
            }
        }

        return result;
    }

    /**
     * The order is the same as in collectValues, but only values that pass isValidValue are kept.
     */
    protected final List<Component2> collectValidValues()
    {
        final List<Component2> result = new ArrayList<Component2>();

        for( final Iterator<Component2> iterator = valuesIterator(); iterator.hasNext(); )
        {
            final Component2 value = iterator.next();

            if( this.isValidValue( value ) )
            {
                result.add( value );
            }
        }

        for( final Iterator iterator = checkersIterator(); iterator.hasNext(); )
        {
            final Checker checker = (Checker)iterator.next();
            final Component2[] values = checker.getValues();

            for( int i = 0; i < values.length; i++ )
            {
                if( this.isValidValue( values[i] ) )
                {
                    result.add( values[i] );
                }
            }
        }

        return result;
    }

    protected Iterator<Component2> valuesIterator()
    {
        return this.values.iterator();
    }

    protected Iterator<Checker> checkersIterator()
    {
        return this.checkers.iterator();
    }

    public Component2 getOverrideValue()
    {
        return overrideValue;
    }

    public void setOverrideValue(Component2 value)
    {
        this.overrideValue = value;
    }

    public void setTrigger(AbstractTrigger trigger)
    {
        this.trigger = trigger;
    }

    /**
     * Returns list of values that must be displayed if this field has error status.
     *
     * @return list of values to display the error
     */
    @Override
    public List<Component2> getDisplayValues()
    {
        // If list of wrong values passed then return it
        if (this.wrongValues != null && !this.wrongValues.isEmpty())
        {
            // This returns the stored list itself, so a caller that changes it also changes this
            // field's wrong values.
            return this.wrongValues;
        }

        // Return all values if user didn't specify concrete entry fields
        return collectValues();
    }

    protected final List<Component2> getWrongValues()
    {
        return this.wrongValues;
    }

    /**
     * Suspends validation.
     */
    @Override
    public void suspend()
    {
        // The flag must be set before validate runs, so that the status resets to OK.
        this.suspended = true;

        // Validates and notoifies others
        this.validate();

        // Notify about suspention
        if(this.changeListener != null)
        {
            // The event is sent only if a listener has been registered. Both SUSPENDED and RESUMED
            // carry old value false and new value true.
            this.changeListener.propertyChange(new PropertyChangeEvent(this, "SUSPENDED", false, true));
        }
    }

    /**
     * Resumes validation.
     */
    @Override
    public void resume()
    {
        this.suspended = false;

        // Validates and notoifies others
        this.validate();

        // Notify about resumption
        if(this.changeListener != null)
        {
            this.changeListener.propertyChange(new PropertyChangeEvent(this, "RESUMED", false, true));
        }
    }

    /**
     * Returns index of the row (used in 'repeatable elements' only).
     *
     * @return row index
     */
    @Override
    public final int getRowIndex()
    {
        return this.rowIndex;
    }

    /**
     * Sets index of the row (used in 'repeatable elements' only).
     *
     * @param index row index
     */
    public final void setRowIndex(int index)
    {
        this.rowIndex = index;
    }

    /**
     * Sets the active state of this field and of all contained checkers.
     *
     * @param state new state
     */
    @Override
    public void setActive(boolean state)
    {
        super.setActive(state);

        for (final Iterator i = checkersIterator(); i.hasNext(); )
        {
            // Only checkers that are an AbstractChecker carry an active state.
            final Object next = i.next();

            if (next instanceof AbstractChecker)
            {
                ((AbstractChecker) next).setActive(state);
            }
        }
    }

    /**
     * Returns true if this field currently suspends validation.
     *
     * @return true if this field currently suspends validation
     */
    public boolean isSuspended()
    {
        return this.suspended;
    }

    /**
     * Returns table name of this field.
     *
     * @return table name of this field
     */
    @Override
    public String getTableName()
    {
        return this.tableName;
    }

    /**
     * Sets table name of this field.
     *
     * @param tableName table name of this field
     */
    @Override
    public void setTableName(final String tableName)
    {
        this.tableName = tableName;
    }

    /**
     * Returns module id of this field.
     *
     * @return module id of this field
     */
    @Override
    public String getModuleId()
    {
        return this.moduleId;
    }

    /**
     * Sets module id of this field.
     *
     * @param moduleId module id of this field
     */
    @Override
    public void setModuleId(final String moduleId)
    {
        this.moduleId = moduleId;
    }

    /**
     * Returns the debug information of this field (represented as a multi-line string).
     *
     * @return debug information of this field
     */
    @Override
    public String getDebugInfo()
    {
        final StringBuffer debugInfo = new StringBuffer();

        // Separate out current data
        debugInfo.append("\n");

        debugInfo.append("----- Debug info -----\n");

        // Table and row index
        if (this.rowIndex != -1)
        {
            debugInfo.append("Table: " + this.tableName + "\n");
            debugInfo.append("Row: " + this.rowIndex + "\n");
        }

        // Module id
        if (StringUtils.isNotEmpty(this.moduleId))
        {
            debugInfo.append("Module Id: " + this.moduleId + "\n");
        }

        // Wrong values
        if (this.wrongValues.size() > 0)
        {
            debugInfo.append("Wrong values: ");

            for(Component2 value : this.wrongValues)
            {
                debugInfo.append(value.getName());

                if (value.isEmpty())
                {
                    debugInfo.append(" - Empty");
                }
                else
                {
                    debugInfo.append(" = ").append(value.getValue());
                }

                debugInfo.append("; ");
            }

            debugInfo.append("\n");
        }

        // Values in the field
        if (this.values.size() > 0)
        {
            debugInfo.append("Values: ");

            for(Component2 value : this.values)
            {
                debugInfo.append(value.getName());

                if (value.isEmpty())
                {
                    debugInfo.append(" - Empty");
                }
                else
                {
                    debugInfo.append(" = ").append(value.getValue());
                }

                debugInfo.append("; ");
            }

            debugInfo.append("\n");
        }

        // Checkers
        if (this.checkers.size() > 0)
        {
            debugInfo.append("Checker's values: ");

            // Each checker's values go on a line of their own.
            for (Iterator i = this.checkers.iterator(); i.hasNext();)
            {
                Checker checker = (Checker) i.next();
                Component2[] checkerValues = checker.getValues();

                for(Component2 value : checkerValues)
                {
                    debugInfo.append(value.getName());

                    if (value.isEmpty())
                    {
                        debugInfo.append(" - Empty");
                    }
                    else
                    {
                        debugInfo.append(" = ").append(value.getValue());
                    }

                    debugInfo.append("; ");
                }

                debugInfo.append("\n");
            }
        }

        // Trigger
        if (this.trigger != null)
        {
            debugInfo.append("Trigger's values: ");

            for(Component2 value : this.trigger.getValues())
            {
                debugInfo.append(value.getName());

                if (value.isEmpty())
                {
                    debugInfo.append(" - Empty");
                }
                else
                {
                    debugInfo.append(" = ").append(value.getValue());
                }

                debugInfo.append("; ");
            }

            debugInfo.append("\n");
        }

        return debugInfo.toString();
    }

    @Override
    public boolean isValid()
    {
        return valid;
    }

    @Override
    public ValidationState getValidationState()
    {
        return validationState;
    }

    @Override
    public void setValidationState(ValidationState validationState)
    {
        this.validationState = validationState;
    }
}
