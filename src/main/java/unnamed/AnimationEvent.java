package unnamed;

/**
 * Tells an {@link AnimationListener} which animation starts or ends.
 */
public class AnimationEvent {

	private final Animation source;

	public AnimationEvent(Animation source) {
		this.source = source;
	}
}
