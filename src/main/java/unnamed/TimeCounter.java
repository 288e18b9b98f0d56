/*
 * Keeps a time count for an open declaration and shows it in a read-only field with a toolbar
 * button and a popup menu. Four CounterAction objects call back into start, stop, reset and
 * restart, and they are registered with the host under fixed command names. Those four methods,
 * and also component building, opening and the timer tick, rerun themselves on the event dispatch
 * thread through invokeAndWait when they are called from another thread. processOpenTaxDeclaration
 * binds the declaration value and state, seeds the stopwatch and sets loaded; until then the
 * counter methods do nothing. While the count runs, the one-second Swing timer copies the elapsed
 * time into the field and back into the declaration.
 */
package unnamed;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.uif.component.ToolBarButton;
import com.beltavia.app.tool.Stopwatch;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/**
 * Time Counter
 */
public class TimeCounter implements ActionListener {
	private static final Logger logger =
		Logger.getLogger(unnamed.TimeCounter.class.getName());

    private ActionRegistry actionHost;
    private Stopwatch counter;
    private FormClearer declaration;
    private Flag declarationState;
    private CounterAction startAction = new CounterAction(this, "timeCounterStart");
    private CounterAction stopAction = new CounterAction(this, "timeCounterStop");
    private CounterAction resetAction = new CounterAction(this, "timeCounterReset");
    private CounterAction restartAction = new CounterAction(this, "timeCounterRestart");

    private JButton button;
    private Timer timer;
    /**
     * This is the declaration value read at open. resetCounter rebuilds the stopwatch from it, so
     * a reset returns to the stored starting value.
     */
    private double initialTime;
    /**
     * Set to true only by processOpenTaxDeclaration once a declaration is bound. The start, stop,
     * reset and restart methods skip their work while it is false, so they never touch the
     * declaration references before they are set.
     */
    private boolean loaded = false;

    /**
     * Create a new timer counter object
     * @param host ActionRegistry
     */
    public TimeCounter(ActionRegistry host) {
        super();

        actionHost = host;
        counter = new Stopwatch();

        // Ticks once a second while running.
        timer = new Timer(1000, this);
        initialTime = 0;

        // The four action fields are already built here, because field initializers run before the
        // constructor body.
        registerActions();
    }

    /**
     * Reinitialize the values and stop all running timers.
     * Free up all resources/references. This object will be kaput after this.
     */
    public void dispose() {
        // Each part is stopped and then dropped. Once loaded is false, the counter methods no
        // longer act.
        if (counter != null) {
            counter.stop();
            counter = null;
        }

        if (timer != null) {
            timer.stop();
            timer.removeActionListener(this);
            timer = null;
        }

        declaration = null;
        declarationState = null;

        // unregisterActions still uses actionHost, so it must run before the host is cleared.
        unregisterActions();
        actionHost = null;
        loaded = false;
    }

    private JPanel mainPanel;
    private JPanel innerPanel;
    private JTextField timeField;
    private JPanel buttonPanel;

    private void initComponents() {
        mainPanel = new JPanel();
        innerPanel = new JPanel();
        timeField = new JTextField();
        buttonPanel = new JPanel();

        CellConstraints cc = new CellConstraints();

        //======== mainPanel ========
        mainPanel.setOpaque(false);
        mainPanel.setLayout(new FormLayout("pref", "pref"));

        //======== innerPanel ========
        innerPanel.setOpaque(false);
        innerPanel.setLayout(new FormLayout(
            "2*(default)",
            "default"));

        //---- timeField ----
        timeField.setColumns(7);
        timeField.setText("000:00:00");
        timeField.setHorizontalAlignment(SwingConstants.CENTER);
        timeField.setEditable(false);
        innerPanel.add(timeField, cc.xy(1, 1));

        //======== buttonPanel ========
        buttonPanel.setLayout(new BorderLayout());
        innerPanel.add(buttonPanel, cc.xy(2, 1));

        mainPanel.add(innerPanel, cc.xy(1, 1));
    }

    /**
     * Builds the timer counter component on the event dispatch thread.
     * @return JComponent
     */
    public JComponent createComponent() {
        // On another thread the method reruns itself on the EDT and waits, and the built panel
        // comes back through the holder. A failure is only logged, and whatever the holder then
        // has is returned.
        if (EventQueue.isDispatchThread()) {
            initComponents();

            timeField.setEditable(false);
            timeField.setBackground(Color.WHITE);
            timeField.setFocusable(false);

            // The button starts with the start action, and swapAction later changes which action
            // it fires.
            button = (JButton) createToolBarButton(startAction);
            button.setRolloverEnabled(true);

            ButtonPopupMenu pm = new ButtonPopupMenu();

            pm.add(new JMenuItem(startAction));
            pm.add(new JMenuItem(stopAction));
            pm.add(new JMenuItem(resetAction));
            pm.add(new JMenuItem(restartAction));

            PopupButtonController pbc = new PopupButtonController(button, pm);
            pbc.getButton().setUI(new GradientButtonUI());

            DropDownArrow ddb = new DropDownArrow("");
            pbc.setArrow(ddb);

            buttonPanel.add(ddb, BorderLayout.CENTER);

            // Minimum, preferred and maximum size are pinned to the built preferred size, so the
            // layout can neither stretch nor squeeze the counter.
            Dimension d = mainPanel.getPreferredSize();
            mainPanel.setMinimumSize(d);
            mainPanel.setPreferredSize(d);
            mainPanel.setMaximumSize(d);

            return mainPanel;
        } else {
        	final ValueAccessor<JComponent> result = new ValueHolder<>(null);

            try {
                EventQueue.invokeAndWait(new Runnable() {
                        public void run() {
                            result.setValue(createComponent());
                        }
                    });
            } catch (Throwable ex) {
                logger.log(Level.WARNING, "TimeCounter.build", ex);
            }

            return result.getValue();
        }
    }

    /**
     * Builds an icon-only button of fixed size, 20 by 32, with the gradient look. It is static and
     * needs no TimeCounter instance.
     */
    public static AbstractButton createToolBarButton(Action action) {
    	final Dimension buttonSize = new Dimension(20, 32);
        final AbstractButton b = new ToolBarButton(action);

        b.setText(null);
        b.setMinimumSize(buttonSize);
        b.setPreferredSize(buttonSize);
        b.setMaximumSize(buttonSize);
        b.setOpaque(false);
        b.setUI(new GradientButtonUI());

        return b;
    }

    private void registerActions() {
        actionHost.register("timeCounterStart", startAction);
        actionHost.register("timeCounterStop", stopAction);
        actionHost.register("timeCounterReset", resetAction);
        actionHost.register("timeCounterRestart", restartAction);
    }

    void unregisterActions() {
        actionHost.unregister("timeCounterStart");
        actionHost.unregister("timeCounterStop");
        actionHost.unregister("timeCounterReset");
        actionHost.unregister("timeCounterRestart");
    }

    /**
     * Switch the button to the new action, showing the icon of the previous one.
     * @param from Action
     * @param to Action
     */
    private void swapAction(Action from, Action to) {
        // setAction reloads the button's properties, its icon among them, from the new action, so
        // the icon has to be set after that call. For example, after a start the button fires stop
        // but still shows the start icon.
        button.setAction(to);
        button.setIcon( (Icon) from.getValue(Action.SMALL_ICON));
    }

    /**
     * Start the counter
     */
    public void startCounter() {
        // The stopwatch keeps the time, while the Swing timer only drives the display and the
        // declaration writes. The state is marked selected so that a reopened declaration starts
        // counting again.
        if (EventQueue.isDispatchThread()) {
            if (loaded) {
                counter.start();

                swapAction(startAction, stopAction);
                declarationState.setSelected(true);
                timer.start();

                timeField.setToolTipText(localize("Counter.Running"));
            }
        } else {
            // From any other thread the call is replayed on the EDT and waits for it. Any
            // exception, interruption included, is only logged, so the caller never sees a
            // failure; the other methods behave the same way.
            try {
                EventQueue.invokeAndWait(new Runnable() {
                        public void run() {
                            startCounter();
                        }
                    });
            } catch (Throwable ex) {
                logger.log(Level.WARNING, "TimeCounter.startCounter", ex);
            }
        }
    }

    /**
     * Stop the counter
     */
    public void stopCounter() {
        if (EventQueue.isDispatchThread()) {
            if (loaded) {
                // Stopping the timer ends the writes into the declaration. Nothing is written
                // here, so the declaration keeps the value from the last tick.
                timer.stop();
                counter.stop();

                swapAction(stopAction, startAction);

                declarationState.setSelected(false);
                timeField.setToolTipText(localize("Counter.Stopped"));
            }
        } else {
            try {
                EventQueue.invokeAndWait(new Runnable() {
                        public void run() {
                            stopCounter();
                        }
                    });
            } catch (Throwable ex) {
                logger.log(Level.WARNING, "TimeCounter.stopCounter", ex);
            }
        }
    }

    /**
     * Reset all values and stop the counter.
     */
    public void resetCounter() {
        if (EventQueue.isDispatchThread()) {
            if (loaded) {
                timer.stop();
                // A new stopwatch seeded with initialTime replaces the old one, and the same value
                // goes back into the declaration. For example, opened at 90 and run to 150, a
                // reset brings both back to 90.
                counter = new Stopwatch(initialTime);
                declaration.setValue(initialTime);
                declarationState.clear();

                // The swap always goes from stop to start, whatever action the button had.
                swapAction(stopAction, startAction);

                timeField.setText(counter.getFormattedTime());
                timeField.setToolTipText(localize("Counter.Stopped"));
            }
        } else {
            try {
                EventQueue.invokeAndWait(new Runnable() {
                        public void run() {
                            resetCounter();
                        }
                    });
            } catch (Throwable ex) {
                logger.log(Level.WARNING, "TimeCounter.resetCounter", ex);
            }
        }
    }

    /**
     * Restart the counter's time and stop the counter.
     */
    public void restartCounter() {
        if (EventQueue.isDispatchThread()) {
            if (loaded) {
                timer.stop();
                // Unlike reset, the existing stopwatch is reset in place, and the declaration
                // value is cleared instead of being restored to initialTime.
                counter.reset();
                declaration.clear();
                declarationState.clear();

                swapAction(stopAction, startAction);

                timeField.setText(counter.getFormattedTime());
                timeField.setToolTipText(localize("Counter.Stopped"));
            }
        } else {
            try {
                EventQueue.invokeAndWait(new Runnable() {
                        public void run() {
                            restartCounter();
                        }
                    });
            } catch (Throwable ex) {
                logger.log(Level.WARNING, "TimeCounter.restartCounter", ex);
            }
        }
    }

    /**
     * Process the newly opened declaration and initialize the time count.
     * @param info Document2
     */
    public void processOpenTaxDeclaration(final Document2 info) {
        if (EventQueue.isDispatchThread()) {
            // This runs before the AdminForm check, so the button shows start even when no form is
            // found.
            swapAction(stopAction, startAction);

            AdminForm tdf = info.getAdminForm();

            if (tdf != null) {
                declaration = tdf.getDeclaration();
                declarationState = tdf.getState();
                initialTime = declaration.getDoubleValue();
                // The stopwatch is seeded with the stored declaration value.
                counter = new Stopwatch(initialTime);

                timeField.setText(counter.getFormattedTime());
                timeField.setToolTipText(localize("Counter.Stopped"));

                // loaded must be true before startCounter is called, or that call would return
                // without doing anything.
                loaded = true;

                // A state left selected by an earlier startCounter starts the count again at once.
                if (declarationState.isSelected()) {
                    startCounter();
                }
            } else { // This is unexpected!!! Log as warning
                // Nothing is bound in this case, and loaded keeps whatever value it had before.
                logger.log(Level.WARNING, "Unexpected.", new Exception("Failed to get 'AdminForm'."));
            }
        } else {
            try {
                EventQueue.invokeAndWait(new Runnable() {
                        public void run() {
                            processOpenTaxDeclaration(info);
                        }
                    });
            } catch (Throwable ex) {
                logger.log(Level.WARNING, "TimeCounter.processOpenTaxDeclaration", ex);
            }
        }
    }

    /**
     * The declaration is closed: the counter stops, lets go of it and shows 000:00:00.
     */
    public void processCloseTaxDeclaration() {
        // This method runs on the calling thread without moving to the EDT. stopCounter is called
        // first because it needs loaded and declarationState still set to stop the timer and
        // unselect the state.
        stopCounter();
        loaded = false;
        declaration = null;
        declarationState = null;
        // timeField is still null if createComponent has never run.
        if (timeField != null) {
            timeField.setText(new Stopwatch().getFormattedTime());
            timeField.setToolTipText(null);
        }
    }

    /**
     * A timer counter just received a time event 1 second difference.
     * @param e ActionEvent
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        if (EventQueue.isDispatchThread()) {
            // Only events from this object's own timer are handled. Each tick writes the elapsed
            // time into both the field and the declaration.
            if (e.getSource().equals(timer)) {
                timeField.setText(counter.getFormattedTime());
                declaration.setValue(counter.getElapsed());
            }
        } else {
            try {
                EventQueue.invokeAndWait(new Runnable() {
                        public void run() {
                            actionPerformed(e);
                        }
                    });
            } catch (Throwable ex) {
                logger.log(Level.WARNING, "TimeCounter.actionPerformed", ex);
            }
        }
    }

    /**
     * Builds keys of the form TimeCounter.<key>.text in the Framework bundle. For example,
     * Counter.Running becomes TimeCounter.Counter.Running.text.
     */
    private String localize(String key) {
        return Messages2.getString("Framework", "TimeCounter." + key + ".text");
    }
}
