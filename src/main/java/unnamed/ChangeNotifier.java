package unnamed;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * A base class to hold a list of <code>ChangeListener</code> instances.
 */

public abstract class ChangeNotifier implements Serializable {

    /** Logger for this class. */
    private static final Logger logger = Logger.getLogger(ChangeNotifier.class.getName());

    /** The corresponding property change support instance. */
    private transient PropertyChangeSupport propertyChangeSupport;

    /** The corresponding vetoable change support instance. */
    private transient VetoableChangeSupport vetoableChangeSupport;

    /** The corresponding list of listeners. */
    private EventListenerList listeners = new EventListenerList();

    /**
     * Registers a property change listener for the property with the specified name.
     * 
     * @param propertyName
     *            the specified property
     * @param listener
     *            the listener to register
     */
    public final void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        if (listener == null) {
            return;
        }
        // The support is created on first registration only. Removal and firing do nothing while
        // it is null.
        if (propertyChangeSupport == null) {
            propertyChangeSupport = new PropertyChangeSupport(this);
        }
        propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
    }

    /**
     * Removes a property change listener for the property with the specified name.
     * 
     * @param propertyName
     *            the specified property
     * @param listener
     *            the listener to remove
     */
    public final void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        if (listener == null || propertyChangeSupport == null) {
            return;
        }
        propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
    }

    /**
     * Report to any <code>PropertyChangeListener</code> that the specified property has changed to the specified value.
     */
    public final void firePropertyChange(String name, Object oldValue, Object newValue) {
        if (propertyChangeSupport == null) {
            return;
        }
        // PropertyChangeSupport fires nothing when old and new values are equal and non-null.
        propertyChangeSupport.firePropertyChange(name, oldValue, newValue);
    }

    /**
     * Report to any <code>PropertyChangeListener</code> that the specified property has changed to the specified value.
     */
    public final void firePropertyChange(String name, int oldValue, int newValue) {
        if (propertyChangeSupport == null) {
            return;
        }
        propertyChangeSupport.firePropertyChange(name, oldValue, newValue);
    }

    /**
     * Adds the specified <code>ChangeListener</code> to the object container and notifies it once.
     * 
     * @param listener
     *            the change listener to use
     */
    public void addListener(ChangeListener listener) {
        // The new listener is notified once immediately, before any state change.
        listeners.add(ChangeListener.class, listener);
        ChangeEvent e = new ChangeEvent(this);
        listener.stateChanged(e);
    }

    /**
     * Removes the specified listener from the listener list.
     * 
     * @param listener
     *            the listener to remove
     * 
     */
    public void removeListener(ChangeListener listener) {
        listeners.remove(ChangeListener.class, listener);
    }

    /**
     * Return the list of registered listeners.
     * 
     * @return the list of registered listeners
     */
    public List<ChangeListener> getListeners() {
        List<ChangeListener> list = new ArrayList<ChangeListener>();
        Object alisteners[] = listeners.getListenerList();
        // The listener array holds (class, listener) pairs. Walking from the end returns the most
        // recently added listener first.
        for (int i = alisteners.length - 2; i >= 0; i -= 2) {
            if (alisteners[i] == ChangeListener.class) {
                list.add((ChangeListener) alisteners[i + 1]);
            }
        }
        return list;
    }

    /**
     * Notifies the listeners of a state change.
     */
    protected void fireStateChanged() {
        // One event instance is shared by all listeners. Notification runs from the last added to
        // the first.
        ChangeEvent e = new ChangeEvent(this);
        Object alisteners[] = listeners.getListenerList();
        for (int i = alisteners.length - 2; i >= 0; i -= 2) {
            if (alisteners[i] == ChangeListener.class) {
                ((ChangeListener) alisteners[i + 1]).stateChanged(e);
            }
        }
    }

    /**
     * Removes all listeners from the listener list.
     */
    private void removeAllListeners() {
        Object ls[] = listeners.getListenerList();
        // EventListenerList replaces its array on removal, so this loop walks an unchanged
        // snapshot.
        for (int i = ls.length - 2; i >= 0; i -= 2) {
            if (ls[i] == ChangeListener.class) {
                listeners.remove((Class) ls[i], (ChangeListener) ls[i + 1]);
            }
        }
    }

    /**
     * Remove all listeners and dispose of this instance.
     */
    public void dispose() {
        if (propertyChangeSupport != null) {
            PropertyChangeListener pcls[] = propertyChangeSupport.getPropertyChangeListeners();
            if (pcls != null) {
                for (int i = 0; i < pcls.length; i++) {
                    propertyChangeSupport.removePropertyChangeListener(pcls[i]);
                }
            }
        }
        if (vetoableChangeSupport != null) {
            VetoableChangeListener vcls[] = vetoableChangeSupport.getVetoableChangeListeners();
            if (vcls != null) {
                for (int i = 0; i < vcls.length; i++) {
                    vetoableChangeSupport.removeVetoableChangeListener(vcls[i]);
                }
            }
        }
        // ChangeListeners are removed last, after property and vetoable listeners.
        removeAllListeners();
    }
}

// END OF FILE
