package unnamed;

import java.lang.reflect.Field;
import java.util.Properties;

/** The program's settings that AppContext holds, for tests that change one for a while. */
final class ContextSettings {

	private ContextSettings() {
	}

	static Properties settings() throws ReflectiveOperationException {
		Field field = AppContext.class.getDeclaredField("settings");
		field.setAccessible(true);
		return (Properties) field.get(AppContext.getInstance());
	}
}
