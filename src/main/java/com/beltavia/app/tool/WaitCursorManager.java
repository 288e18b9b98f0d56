/*
 * Puts Swing windows into a busy state, with a wait cursor, a visible WaitGlassPane, a close
 * button that does nothing and, for BaseDialog, disabled user input. Later it restores them.
 * Public show and hide calls run at once on the event dispatch thread or are queued to it, then
 * applyWaitCursor and releaseWaitCursor do the work. Three static counters, for dialogs, frames
 * and applets, are shared by all windows of that kind, so nested shows need as many hides before
 * any window of that kind is restored. applyWaitCursor does nothing while canShowWaitCursor
 * reports a blocking or progress glass pane on the active frame.
 */
package com.beltavia.app.tool;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Frame;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JApplet;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import unnamed.ApplicationFrame;
import unnamed.BaseDialog;
import unnamed.BlockingGlassPane;
import unnamed.ProgressGlassPane;
import unnamed.ValueAccessor;
import unnamed.ValueHolder;
import unnamed.WaitGlassPane;

public final class WaitCursorManager {

    private static final Logger logger = Logger.getLogger(WaitCursorManager.class.getName());

    /**
     * Root pane client property key holding the close operation a window had before its first
     * show, so hide can put it back.
     */
    private static final String CLOSE_OPERATION_KEY = WaitCursorManager.class.getName() + ".closeOperation";

    /**
     * Count of shows not yet matched by hides, per window kind rather than per window.
     */
    private static int dialogBusyCount = 0;
    private static int frameBusyCount = 0;
    private static int appletBusyCount = 0;

    private WaitCursorManager() {
        // no instances
    }

    /**
     * getActiveFrame may return null, which matches none of applyWaitCursor's branches, so nothing
     * happens.
     */
    public static void showWaitCursorOnActiveWindow() {
        showWaitCursor(WorkbenchHelper.getActiveFrame());
    }

    /**
     * Unlike hideWaitCursor this is skipped while canShowWaitCursor is false. With no active frame
     * every ApplicationFrame is released, each decrementing the shared frame counter: with a count
     * of 1 and two such frames the first brings it to 0 and restores, the second clamps -1 to 0
     * and restores too.
     */
    public static void hideWaitCursorOnActiveWindow() {
        if (canShowWaitCursor()) {
            JFrame active = WorkbenchHelper.getActiveFrame();
            if (active != null) {
                hideWaitCursor(active);
            } else {
                Frame[] allFrames = Frame.getFrames();
                for (Frame frame : allFrames) {
                    if (frame instanceof ApplicationFrame) {
                        hideWaitCursor(frame);
                    }
                }
            }
        }
    }

    /**
     * Check if there would be a possibility for gui changes.
     */
    static boolean canShowWaitCursor() {
        // On the dispatch thread the answer is false only when the active frame shows a
        // BlockingGlassPane or ProgressGlassPane; with no active frame it is true.
        if (EventQueue.isDispatchThread()) {
            Object glasspanes = null;
            JFrame active = WorkbenchHelper.getActiveFrame();
            if (active != null) {
                glasspanes = active.getGlassPane();
                if (glasspanes instanceof BlockingGlassPane) {
                    return false;
                } else if (glasspanes instanceof ProgressGlassPane) {
                    return false;
                }
            }
            return true;
        } else {
            // Off the dispatch thread the check reruns on it synchronously; if invokeAndWait fails
            // or is interrupted, the preset false is returned.
            final ValueAccessor result = new ValueHolder<Boolean>(false);
            try {
                EventQueue.invokeAndWait(new Runnable() {
                    public final void run() {
                        result.setValue(canShowWaitCursor());
                        return;
                    }
                });

            } catch (Throwable th) {
                logger.log(Level.WARNING, "ChangeHandler.findNode", th);
            }
            return (Boolean) result.getValue();
        }

    }

    /**
     * From another thread the work is queued with invokeLater and this returns before the cursor
     * changes.
     */
    public static void showWaitCursor(final Component pComponent) {
        if (SwingUtilities.isEventDispatchThread()) {
            applyWaitCursor(pComponent);
        } else {
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public final void run() {
                    applyWaitCursor(pComponent);
                }

            });
        }
    }

    /**
     * Each branch increments its counter before changing the window, so every successful show must
     * be matched by one hide.
     */
    static void applyWaitCursor(Component pComponent) {
        if (canShowWaitCursor()) {
            if (pComponent instanceof JDialog) {
                dialogBusyCount++;
                JDialog oDialog = (JDialog) pComponent;
                if (oDialog instanceof BaseDialog) {
                    ((BaseDialog) oDialog).setUserInputEnabled(false); // prevent user interaction
                }
                // Saved only when no earlier show saved one, so nested calls do not overwrite the
                // original with DO_NOTHING_ON_CLOSE.
                if (oDialog.getRootPane().getClientProperty(CLOSE_OPERATION_KEY) == null) {
                    oDialog.getRootPane().putClientProperty(CLOSE_OPERATION_KEY, oDialog.getDefaultCloseOperation());
                }
                oDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                oDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // An existing WaitGlassPane is reused; any other glass pane is replaced and not
                // put back on hide.
                if (!(oDialog.getGlassPane() instanceof WaitGlassPane)) {
                    oDialog.setGlassPane(new WaitGlassPane());
                }
                oDialog.getGlassPane().setVisible(true);
            } else if (pComponent instanceof JFrame) {
                frameBusyCount++;
                JFrame oFrame = (JFrame) pComponent;

                if (oFrame.getRootPane().getClientProperty(CLOSE_OPERATION_KEY) == null) {
                    oFrame.getRootPane().putClientProperty(CLOSE_OPERATION_KEY, oFrame.getDefaultCloseOperation());
                }
                oFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                oFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                if (!(oFrame.getGlassPane() instanceof WaitGlassPane)) {
                    oFrame.setGlassPane(new WaitGlassPane());
                }
                oFrame.getGlassPane().setVisible(true);
            } else if (pComponent instanceof JApplet) {
                appletBusyCount++;
                JApplet oApplet = (JApplet) pComponent;

                oApplet.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                if (!(oApplet.getGlassPane() instanceof WaitGlassPane)) {
                    oApplet.setGlassPane(new WaitGlassPane());
                }
                oApplet.getGlassPane().setVisible(true);
            }
        }

    }

    public static void hideWaitCursor(final Component pComponent) {
        if (SwingUtilities.isEventDispatchThread()) {
            releaseWaitCursor(pComponent);
        } else {
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public final void run() {
                    releaseWaitCursor(pComponent);
                }
            });
        }
    }

    /**
     * Runs without the canShowWaitCursor check. The counter is decremented and, at zero or below,
     * clamped to 0 and the window restored: two shows on one frame leave it busy after the first
     * hide and restore it on the second.
     */
    static void releaseWaitCursor(Component pComponent) {
        if (pComponent instanceof JDialog) {
            dialogBusyCount--;
            if (dialogBusyCount <= 0) {
                dialogBusyCount = 0;
                JDialog oDialog = (JDialog) pComponent;
                if (oDialog instanceof BaseDialog) {
                    ((BaseDialog) oDialog).setUserInputEnabled(true); // allow user interaction
                }

                Object closeOperation = oDialog.getRootPane().getClientProperty(CLOSE_OPERATION_KEY);
                // Restores the saved operation and clears the property so the next first show
                // saves a fresh value; with no saved Integer the current operation stays.
                if (closeOperation instanceof Integer) {
                    oDialog.setDefaultCloseOperation((Integer) closeOperation);
                    oDialog.getRootPane().putClientProperty(CLOSE_OPERATION_KEY, null);
                }
                oDialog.getGlassPane().setVisible(false);
                oDialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                resetCursors(oDialog.getComponents());
            }

        } else if (pComponent instanceof JFrame) {
            frameBusyCount--;
            if (frameBusyCount <= 0) {
                frameBusyCount = 0;
                JFrame oFrame = (JFrame) pComponent;
                Object closeOperation = oFrame.getRootPane().getClientProperty(CLOSE_OPERATION_KEY);
                if (closeOperation instanceof Integer) {
                    oFrame.setDefaultCloseOperation((Integer) closeOperation);
                    oFrame.getRootPane().putClientProperty(CLOSE_OPERATION_KEY, null);
                }
                oFrame.getGlassPane().setVisible(false);
                oFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                resetCursors(oFrame.getComponents());
            }
        } else if (pComponent instanceof JApplet) {
            appletBusyCount--;
            if (appletBusyCount <= 0) {
                appletBusyCount = 0;
                JApplet oFrame = (JApplet) pComponent;
                oFrame.getGlassPane().setVisible(false);
                oFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                resetCursors(oFrame.getComponents());
            }
        }
    }

    /**
     * Resets only direct children that report the wait cursor; identity comparison works because
     * getPredefinedCursor returns shared instances. Deeper descendants are not visited.
     */
    private static void resetCursors(Component[] pComponents) {
        if (null != pComponents) {
            for (Component component : pComponents) {
                if ((null != component) &&
                        (Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) == component.getCursor())) {
                    component.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            }
        }
    }
}
