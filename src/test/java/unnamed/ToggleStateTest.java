/*
 * Builds a page spec in which a check box lists the text field as its dependent and renders the
 * controls into a PageState. On the event thread it then toggles the check box and checks that the
 * detail control is shown and hidden to match.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * An option (check box) of a form page shows the controls of the fields that depend on it while
 * it is checked.
 */
class ToggleStateTest {

	@Test
	void theDependentControlsShowWhileTheOptionIsChecked() throws Exception {
		CheckBoxField option = new CheckBoxField(1, "TstOption");
		option.addDependent("TstDetail");
		final FormField[] fields = {option, new TextInputField(2, "TstDetail")};
		final PageState state = new PageState();
		PageLocation spec = new PageLocation("page");
		for (FormField field : fields) {
			spec.addField(field);
		}
		PageControlBuilder.renderPageControls(null, spec, state, false);
		SwingUtilities.invokeAndWait(() -> {
			PageControlPanel page = new PageControlPanel(null, false);
			// The casts rely on elements() returning the controls in the order the fields were
			// added, with the check box first.
			Iterator<Component> controls = state.elements();
			CheckBoxControl check = (CheckBoxControl) controls.next();
			Component detail = controls.next();
			page.add(check);
			page.add(detail);
			check.setSelected(true);
			assertTrue(detail.isVisible());
			check.setSelected(false);
			assertFalse(detail.isVisible());
			// Checking the box a second time must show the detail again, which proves that hiding
			// it is not permanent.
			check.setSelected(true);
			assertTrue(detail.isVisible());
		});
	}
}
