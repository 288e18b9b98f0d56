/*
 * Renders three fields through PageControlBuilder into a PageState, then, on the Swing event
 * thread, places their controls in a PageControlPanel so that reading top to bottom would give
 * second, third, first. It then checks that the panel's traversal policy still gives first,
 * second, third, and that Enter is among the keys that move focus forward.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Tab on a form page walks the controls in the form's order of its fields, not in their places
 * on the page.
 */
class TabOrderTest {

	@Test
	void tabWalksTheControlsInTheFormsOrder() throws Exception {
		final FormField[] fields = {new TextInputField(1, "TotFirst"), new TextInputField(2, "TotSecond"),
				new DateInputField(3, "TotThird")};
		final PageState state = new PageState();
		PageLocation spec = new PageLocation("page");
		for (FormField field : fields) {
			spec.addField(field);
		}
		// The controls land in state, and the test reads its elements back as the controls of the
		// fields in the order they were added.
		PageControlBuilder.renderPageControls(null, spec, state, false);

		// invokeAndWait rethrows a failed assertion from the lambda wrapped in an
		// InvocationTargetException, which fails the test.
		SwingUtilities.invokeAndWait(() -> {
			PageControlPanel panel = new PageControlPanel(null, false);
			JFrame frame = new JFrame();
			frame.add(panel);
			Iterator<Component> controls = state.elements();
			Component first = controls.next();
			Component second = controls.next();
			Component third = controls.next();
			panel.add(first);
			panel.add(second);
			panel.add(third);
			// placed on the page against the form's order
			first.setBounds(10, 100, 50, 15);
			second.setBounds(10, 10, 50, 15);
			third.setBounds(10, 50, 50, 15);
			frame.setSize(200, 200);
			// The frame is shown before the policy is asked, so the controls are visible and
			// displayable when the policy is queried.
			frame.setVisible(true);
			FocusTraversalPolicy policy = panel.getFocusTraversalPolicy();
			assertEquals(first, policy.getFirstComponent(panel));
			assertEquals(second, policy.getComponentAfter(panel, first));
			assertEquals(third, policy.getComponentAfter(panel, second));
			assertEquals(second, policy.getComponentBefore(panel, third));
			assertTrue(panel.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS)
					.contains(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)));
			frame.dispose();
		});
	}
}
