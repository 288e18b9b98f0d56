package unnamed;

import java.util.Locale;

/**
 * Hears of a declaration: its values were updated, its language changed, or it is disposed.
 */
public interface DisposableListener {

	void update();

	void localeChanged(Locale locale);

	void dispose();
}
