package unnamed;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * Handler of a group of elements of form pages. While active, Tab and Shift+Tab move the focus
 * through the group's elements in the order given; past either end the focus leaves the group the
 * usual way. It also tells the model item each of its elements stands for.
 */
public class FocusOrder extends KeyAdapter {

	private final List<ValueBinding> elements;
	/** Path of the form section the keys of the elements are qualified by, empty for none. */
	private final String scope;
	private final int documentIndex;
	private final List<Component> hooked = new ArrayList<Component>();
	private boolean active = true;

	public FocusOrder(List<? extends ValueBinding> elements, String scope, int documentIndex) {
		this.elements = new ArrayList<ValueBinding>(elements);
		this.scope = scope;
		this.documentIndex = documentIndex;
	}

	/**
	 * Takes the Tab keys of the elements that are components. A group of one has no order to keep
	 * and leaves the keys alone (a table keeps its own cell navigation).
	 */
	public void init() {
		if (elements.size() < 2) {
			return;
		}
		for (ValueBinding element : elements) {
			if (element instanceof Component) {
				Component c = (Component) element;
				c.setFocusTraversalKeysEnabled(false);
				c.addKeyListener(this);
				hooked.add(c);
			}
		}
	}

	public void release() {
		for (Component c : hooked) {
			c.removeKeyListener(this);
			c.setFocusTraversalKeysEnabled(true);
		}
		hooked.clear();
		elements.clear();
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean handles(ValueBinding slot) {
		return indexOf(slot) >= 0;
	}

	/**
	 * Gives the focus to the slot, while the handler is active.
	 */
	public void dispatch(ValueBinding slot) {
		if (active && slot instanceof Component) {
			((Component) slot).requestFocusInWindow();
		}
	}

	/**
	 * The model item of the element, null when the element is not in this group.
	 */
	public ItemKey2 resolve(ValueBinding element) {
		if (!handles(element)) {
			return null;
		}
		String key = element.getKey();
		return new ItemKey2(scope.isEmpty() ? key : scope + "/" + key, documentIndex);
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() != KeyEvent.VK_TAB || e.isControlDown() || e.isAltDown()) {
			return;
		}
		Component source = e.getComponent();
		boolean back = e.isShiftDown();
		e.consume();
		if (active) {
			int step = back ? -1 : 1;
			for (int i = indexOf(source) + step; i >= 0 && i < elements.size(); i += step) {
				Object next = elements.get(i);
				if (next instanceof Component && canTakeFocus((Component) next)) {
					((Component) next).requestFocusInWindow();
					return;
				}
			}
		}
		if (back) {
			source.transferFocusBackward();
		} else {
			source.transferFocus();
		}
	}

	private static boolean canTakeFocus(Component c) {
		return c.isShowing() && c.isEnabled() && c.isFocusable();
	}

	private int indexOf(Object element) {
		for (int i = 0; i < elements.size(); i++) {
			if (elements.get(i) == element) {
				return i;
			}
		}
		return -1;
	}
}
