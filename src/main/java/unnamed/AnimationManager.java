package unnamed;

import java.awt.Window;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Knows on which windows a busy animation runs, so that a second one is not started over it.
 */
public final class AnimationManager {

	private static final AnimationManager INSTANCE = new AnimationManager();

	/** Weak, so a disposed window does not stay in memory; null stands for no window. */
	private final Set<Window> running = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<Window, Boolean>()));

	private AnimationManager() {
	}

	public static AnimationManager getInstance() {
		return INSTANCE;
	}

	public boolean isRunning(Window window) {
		return running.contains(window);
	}

	public void setRunning(Window window, boolean isRunning) {
		if (isRunning) {
			running.add(window);
		}
		else {
			running.remove(window);
		}
	}
}
