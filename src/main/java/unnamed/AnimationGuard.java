package unnamed;

import java.awt.event.WindowEvent;

/**
 * Refuses window events while a busy animation runs on the window.
 */
public final class AnimationGuard {

	private static final AnimationGuard INSTANCE = new AnimationGuard();

	private AnimationGuard() {
	}

	public static AnimationGuard getInstance() {
		return INSTANCE;
	}

	public boolean isBlocking(WindowEvent evt) {
		return AnimationManager.getInstance().isRunning(evt.getWindow());
	}
}
