package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.geom.Rectangle2D;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;

import com.beltavia.app.tool.FocusCycleUtil;
import com.beltavia.app.tool.InstanceContext;

/**
 * The transparent layer of input controls laid over a form page.
 */
public class PageControlPanel extends JLayeredPane {
	private static final long serialVersionUID = 1L;

	/** Client property of a control: its bounds in page points, before scaling to the panel. */
	private static final String PAGE_BOUNDS = "PageControlPanel.pageBounds";

	private final InstanceContext context;
	private HandlerChain handlerChain;
	private float pageWidth;
	private float pageHeight;

	public PageControlPanel(InstanceContext context, boolean embedded) {
		this.context = context;
		setOpaque(false);
		// Tab and Enter walk the controls in the form's order, Shift+Tab back
		FocusCycleUtil.setFocusCycleRoot(this, true);
	}

	public InstanceContext getContext() {
		return context;
	}

	/** The navigator of the instance, which moves between forms and controls. */
	public MainController getController() {
		return context.getNavigator();
	}

	/**
	 * The control with the given name; among several with that name (the rows of a table), the one
	 * at the given index, counted from 0. Null when there is none.
	 */
	public Component findComponent(String name, int index) {
		int[] left = {Math.max(index, 0)};
		return find(this, name, left);
	}

	private static Component find(Container parent, String name, int[] left) {
		for (Component c : parent.getComponents()) {
			if (name.equals(c.getName()) && left[0]-- == 0) {
				return c;
			}
			if (c instanceof Container) {
				Component found = find((Container) c, name, left);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public void setHandlerChain(HandlerChain handlerChain) {
		this.handlerChain = handlerChain;
	}

	/**
	 * Shows the controls of a page, each at the place of the page's field of its name (else at its
	 * own bounds), taken as page points and scaled to the panel's size; then the named control is
	 * selected (see selectPage).
	 */
	public void loadPage(DocumentView2 view, PageLocation location, float pageWidth, float pageHeight, PageState state,
			String name, int index) {
		removeAll();
		this.pageWidth = pageWidth;
		this.pageHeight = pageHeight;
		setName(view.getName());
		for (Iterator<Component> it = state.elements(); it.hasNext();) {
			Component control = it.next();
			if (control instanceof JComponent && ((JComponent) control).getClientProperty(PAGE_BOUNDS) == null) {
				Rectangle2D bounds = fieldBounds(location, control.getName());
				((JComponent) control).putClientProperty(PAGE_BOUNDS, bounds != null ? bounds : control.getBounds());
			}
			add(control);
		}
		layoutControls();
		selectPage(name, index);
	}

	/**
	 * Gives the focus to the control with the name (among several, the one at the index); its
	 * handler moves the focus when it has one. Nothing happens when there is no such control.
	 */
	public void selectPage(String name, int index) {
		if (name == null) {
			return;
		}
		Component control = findComponent(name, index);
		if (control == null) {
			return;
		}
		if (handlerChain != null && control instanceof ValueBinding) {
			handlerChain.dispatchAll(Collections.singletonList((ValueBinding) control));
		} else {
			control.requestFocusInWindow();
		}
	}

	public void setActive(boolean active) {
		if (handlerChain != null) {
			handlerChain.setActive(active);
		}
	}

	public void refresh() {
		revalidate();
		repaint();
	}

	public void dispose() {
		removeAll();
		handlerChain = null;
	}

	@Override
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		layoutControls();
	}

	private static Rectangle2D fieldBounds(PageLocation location, String name) {
		for (int i = 0; location != null && i < location.getFieldCount(); i++) {
			FormField field = location.getField(i);
			if (field.getName() != null && field.getName().equals(name)) {
				return field.getBounds();
			}
		}
		return null;
	}

	/** Places each control at its page bounds scaled by the panel's size over the page's. */
	private void layoutControls() {
		if (pageWidth <= 0 || pageHeight <= 0) {
			return;
		}
		double sx = getWidth() / pageWidth;
		double sy = getHeight() / pageHeight;
		for (Component control : getComponents()) {
			if (control instanceof JComponent) {
				Rectangle2D r = (Rectangle2D) ((JComponent) control).getClientProperty(PAGE_BOUNDS);
				if (r != null) {
					control.setBounds((int) Math.round(r.getX() * sx), (int) Math.round(r.getY() * sy),
							(int) Math.round(r.getWidth() * sx), (int) Math.round(r.getHeight() * sy));
				}
			}
		}
	}
}
