package unnamed;

/**
 * The value of an animated quantity at a time of the animation.
 */
public interface Interpolator<T> {

	/** @param time milliseconds since the animation started */
	T getValueAt(long time);
}
