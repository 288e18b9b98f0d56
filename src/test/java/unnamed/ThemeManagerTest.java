/*
 * Switches the theme between default and negative on the Swing event thread and checks that a
 * themed button and its label follow the change. Each choice must also be written to the module
 * preferences under KEY. NEGATIVE is set last so that, once the singleton is dropped, a fresh
 * lookup must return that stored choice. The finally block puts back the earlier preference value,
 * or removes it if there was none, and drops the singleton again for later tests.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.prefs.Preferences;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ButtonUI;

import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.WorkbenchHelper;

class ThemeManagerTest {

	private static final String KEY = "UI-Theme-Selection-Key";

	/** A themed button with a text label, on the general button colours. */
	static class LabelButton extends AbstractThemedButton {
		LabelButton() {
			super(new ButtonColorScheme(ColorKey.GENERAL_BUTTON));
			initialize();
		}

		@Override
		protected void configureComponents() {
			// textLabel is the inherited field that the test reads later to check that the label's
			// colour follows the theme too.
			textLabel = new ButtonTextLabel("OK");
			add(textLabel);
		}

		@Override
		protected ButtonUI createUI() {
			return new RoundedFocusButtonUI(this);
		}
	}

	@Test
	void switchesToNegativeAndBackAndKeepsTheChoiceInThePreferences() throws Throwable {
		Preferences prefs = WorkbenchHelper.getModulePreferences();
		String before = prefs.get(KEY, null);
		try {
			onEdt(() -> {
				ThemeManager manager = ThemeManager.getInstance();
				manager.setTheme(ThemeType.DEFAULT);
				JFrame frame = new JFrame();
				LabelButton button = new LabelButton();
				frame.add(button);
				Color text = new DefaultTheme().getColor(ColorKey.GENERAL_BUTTON, ColorRole.BUTTON_DEFAULT_TEXT);
				assertEquals(text, button.getForeground());

				manager.setTheme(ThemeType.NEGATIVE);
				// The expected negative colour subtracts each RGB channel of the default text
				// colour from 255; for example, a red channel of 40 becomes 215.
				Color inverted = new Color(255 - text.getRed(), 255 - text.getGreen(), 255 - text.getBlue());
				assertEquals(ThemeType.NEGATIVE, ThemeManager.getCurrentTheme().getType());
				assertEquals("NEGATIVE", prefs.get(KEY, ""));
				assertEquals(inverted, button.getForeground());
				assertEquals(inverted, button.textLabel.getForeground());

				manager.setTheme(ThemeType.DEFAULT);
				assertEquals("DEFAULT", prefs.get(KEY, ""));
				assertEquals(text, button.textLabel.getForeground());

				manager.setTheme(ThemeType.NEGATIVE);
				frame.dispose();
			});
			// The next start of the program reads the choice back.
			dropInstance();
			// The singleton has been cleared, so this check passes only if the new manager takes
			// up the stored NEGATIVE choice.
			onEdt(() -> assertEquals(ThemeType.NEGATIVE, ThemeManager.getCurrentTheme().getType()));
		}
		finally {
			if (before == null) {
				prefs.remove(KEY);
			}
			else {
				prefs.put(KEY, before);
			}
			dropInstance();
		}
	}

	private static void dropInstance() throws Exception {
		// The private static field instance is cleared by reflection, so ThemeManager no longer
		// holds the manager used above.
		Field instance = ThemeManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	private static void onEdt(Runnable r) throws Throwable {
		try {
			// invokeAndWait wraps any exception thrown in r in an InvocationTargetException, so
			// rethrowing the cause lets an assertion failure surface as itself.
			SwingUtilities.invokeAndWait(r);
		}
		catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
