package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Timer;

/**
 * A time line of a given duration, run on the event thread: onUpdate is called with the elapsed
 * time about 60 times a second, and last with the full duration. Listeners are told when it
 * starts and ends.
 */
public abstract class Animation {

	private static final int FRAME_MILLIS = 16;

	private final long duration;
	private final boolean releaseOnEnd;
	private final List<AnimationListener> listeners = new CopyOnWriteArrayList<AnimationListener>();
	private Timer timer;
	private long startTime;

	/**
	 * @param duration milliseconds
	 * @param releaseOnEnd whether {@link #release()} runs after the end has been told
	 */
	protected Animation(long duration, boolean releaseOnEnd) {
		this.duration = duration;
		this.releaseOnEnd = releaseOnEnd;
	}

	public long getDuration() {
		return duration;
	}

	public void addListener(AnimationListener listener) {
		listeners.add(listener);
	}

	/** Must be called on the event thread; a running animation is not restarted. */
	public void start() {
		if (timer != null) {
			return;
		}
		startTime = System.currentTimeMillis();
		AnimationEvent event = new AnimationEvent(this);
		for (AnimationListener l : listeners) {
			l.onStart(event);
		}
		onUpdate(0L);
		timer = new Timer(FRAME_MILLIS, e -> {
			long elapsed = System.currentTimeMillis() - startTime;
			onUpdate(Math.min(elapsed, duration));
			if (elapsed >= duration) {
				stop();
			}
		});
		timer.start();
	}

	/** Ends the animation where it is; the listeners are told the end. */
	public void stop() {
		if (timer == null) {
			return;
		}
		timer.stop();
		timer = null;
		AnimationEvent event = new AnimationEvent(this);
		for (AnimationListener l : listeners) {
			l.onEnd(event);
		}
		if (releaseOnEnd) {
			release();
		}
	}

	/** @param time milliseconds since the start, 0 to the duration */
	protected abstract void onUpdate(long time);

	/** Drops the references the animation holds. */
	public void release() {
	}
}
