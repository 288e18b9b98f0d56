package unnamed;

/**
 * Receives the ticks of a timer of {@link AnimationTimers}.
 */
public interface AnimationCallback {

	void tick();
}
