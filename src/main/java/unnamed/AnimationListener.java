package unnamed;

/**
 * Is told when an {@link Animation} starts and ends.
 */
public interface AnimationListener {

	void onStart(AnimationEvent event);

	void onEnd(AnimationEvent event);
}
