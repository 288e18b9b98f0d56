package unnamed;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

/**
 * This class provides drag and scrolling capabilities to a
 * component that is contained by a <code>JViewport</code> (such as
 * a JPanel).
 */
public class ComponentDragHandler extends MouseInputAdapter
{
   /** Class logger. */
   private static final Logger logger = Logger.getLogger
      (ComponentDragHandler.class.getName ());

   /** The component to drag; it must be contained in a <code>JViewport</code>. */
   private JComponent component;

   /** The viewport, looked up on the first drag. */
   private JViewport viewport;

   /** Flag to enable left mouse button drag. */
   private boolean leftButtonDrag;

   /** Flag to enable right mouse button drag. */
   private boolean rightButtonDrag;

   /** Flag to indicate that a drag is in progress. */
   private boolean dragging = false;

   /** The last mouse x position. */
   private int lastX = 0;

   /** The last mouse y position. */
   private int lastY = 0;

   /**
    * Constructor that accepts the component and optionally
    * registers itself as a mouse listener. If all scrolling
    * via the drag handler is to be disabled, <code>leftButtonDrag
    * </code> and <code>rightButtonDrag</code> should both be
    * disabled at construction.
    * @param component the component to support dragging
    * @param addListeners <code>true</code> to register self to
    * <code>component</code> for mouse events
    * @param leftButtonDrag flag to enable scrolling via left
    * mouse button drag
    * @param rightButtonDrag flag to enable scrolling via right
    * mouse button drag
    */
   public ComponentDragHandler (JComponent component,
      boolean addListeners, boolean leftButtonDrag, boolean rightButtonDrag)
   {
      this.component = component;
      this.leftButtonDrag = leftButtonDrag;
      this.rightButtonDrag = rightButtonDrag;

      if (addListeners) {
         // Presses and releases arrive through the mouse listener and drag motion through the
         // motion listener, so a drag needs both.
         component.addMouseListener (this);
         component.addMouseMotionListener (this);
      }
   }

   /**
    * Start drag operation.
    * @param p the current mouse position
    */
   public void startDrag (Point p)
   {
      // Find viewport in container tree.
      if (viewport == null) {
         // The viewport is looked up until it is found, then kept for all later drags.
         viewport = findViewport (component);
      }

      if (viewport == null) {
         logger.log (Level.WARNING,
            "ComponentDragHandler: could not find viewport for component");
         // No drag state is set, so drag() ignores the following motion events and the lookup runs
         // again on the next press.
         return;
      }

      dragging = true;
      component.setCursor (Cursor.getPredefinedCursor (Cursor.MOVE_CURSOR));
      lastX = p.x;
      lastY = p.y;
   }

   /**
    * Continue drag operation.
    * @param p the current mouse position
    */
   public void drag (Point p)
   {
      if (!dragging) {
         return;
      }

      Point vp = viewport.getViewPosition ();
      Point np = new Point (vp);

      // Fix horizontal position
      if (component.getWidth () > viewport.getWidth ()) {
         // The mouse point is in component coordinates, which move with the view, so lastX stays
         // at the grabbed point. E.g. view x 100, lastX 50, mouse 60 gives 90, and the same cursor
         // position then reads 50 again.
         np.x = vp.x - (p.x - lastX);
         // maxX is positive here because the component is wider than the viewport; otherwise x
         // keeps its old value.
         int maxX = component.getWidth () - viewport.getWidth ();

         if (np.x < 0) {
            np.x = 0;
            // Once clamped, the grab point moves to the cursor, so dragging back scrolls at once
            // without first making up the overshoot.
            lastX = p.x;
         }

         if (np.x > maxX) {
            np.x = maxX;
            lastX = p.x;
         }
      }

      // Fix vertical position
      if (component.getHeight () > viewport.getHeight ()) {
         // Same rule as for x.
         np.y = vp.y - (p.y - lastY);
         int maxY = component.getHeight () - viewport.getHeight ();

         if (np.y < 0) {
            np.y = 0;
            lastY = p.y;
         }

         if (np.y > maxY) {
            np.y = maxY;
            lastY = p.y;
         }
      }

      viewport.setViewPosition (np);
   }

   /**
    * Stop drag operation.
    */
   public void stopDrag ()
   {
      if (dragging) {
         dragging = false;
         // A null cursor makes the component show its parent's cursor again.
         component.setCursor (null);
      }
   }

   /**
    * Starts a drag when an enabled mouse button is pressed.
    *
    * @param e The MouseEvent.
    */
   public void mousePressed (MouseEvent e)
   {
      if ((leftButtonDrag && SwingUtilities.isLeftMouseButton (e))
         || (rightButtonDrag && SwingUtilities.isRightMouseButton (e))) {
         startDrag (e.getPoint ());
      }
   }

   /**
    * Called to indicate that the mouse has moved while in drag state.
    *
    * @param e The MouseEvent.
    */
   public void mouseDragged (MouseEvent e)
   {
      // Called for every button; drag() does nothing unless an enabled button started a drag.
      drag (e.getPoint ());
   }

   /**
    * Called when the mouse is not in drag state anymore.
    *
    * @param e The MouseEvent.
    */
   public void mouseReleased (MouseEvent e)
   {
      stopDrag ();
   }

   /**
    * Finds the JViewport by looping upward in the container tree.
    * @param c The component to find the viewport for
    * @return The <code>JViewport</code> or null if none found
    */
   private static JViewport findViewport (Container c)
   {
      // The search starts at the parent, so the component itself is never returned; null means
      // there is no JViewport ancestor.
      Container p = c.getParent ();
      if (p instanceof JViewport) {
         return (JViewport)p;
      }
      else if (p != null) {
         return findViewport (p);
      }
      else {
         return null;
      }
   }
}
