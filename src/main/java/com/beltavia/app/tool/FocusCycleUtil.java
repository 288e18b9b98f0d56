package com.beltavia.app.tool;

import java.awt.AWTKeyStroke;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.KeyStroke;

public class FocusCycleUtil {
    private static final Logger logger = Logger.getLogger(FocusCycleUtil.class.getName());

    /**
     * Makes the container a focus cycle root that traverses with TAB/ENTER forward and SHIFT+TAB backward.
     * @param container The component or container to be modified
     * @param enableFocusCycle True to make the component a focus cycle root and false otherwise
     */
    public static void setFocusCycleRoot(Container container, boolean enableFocusCycle) {
        // Configures TAB, SHIFT+TAB and ENTER traversal first, then sets the root flag. The focus
        // policy is always replaced with a new TabOrderPolicy, whatever enableFocusCycle is.
        configureFocusTraversalKeys(container);
        container.setFocusCycleRoot(enableFocusCycle);
        container.setFocusTraversalPolicy(new TabOrderPolicy());
    }

    /**
     * Extends the forward and backward key sets instead of replacing them. Forward becomes the
     * current forward keys plus TAB and ENTER. Backward becomes the current backward keys plus
     * SHIFT+TAB. Any other forward or backward keys the container had are kept.
     */
    public static void configureFocusTraversalKeys(Container container) {
        KeyStroke tabKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
        KeyStroke shiftTabKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_MASK);

        // the forward set starts from the forward keys, the backward set from the backward keys
        Set<AWTKeyStroke> tmpKeySet = container.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);

        // AWT hands out unmodifiable key sets, so the set is copied before keys are added.
        Set<AWTKeyStroke> forwardAWTKeySet = new HashSet<>(tmpKeySet);
        forwardAWTKeySet.add(tabKeyStroke);
        // try always to map ENTER to next component
        forwardAWTKeySet.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));

        container.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forwardAWTKeySet);

        tmpKeySet = container.getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);
        Set<AWTKeyStroke> backwardAWTKeySet = new HashSet<>(tmpKeySet);
        backwardAWTKeySet.add(shiftTabKeyStroke);

        container.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, backwardAWTKeySet);
    }

}
