package unnamed;

import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * A frame-based animation: advance steps the state, paint draws it, and startFadeOut asks it to
 * end, after which advance may return true.
 */
public interface Overlay {
	/**
	 * Get the frame rate supported by this Overlay
	 */
	public int getFrameRate();

	/**
	 * Reset the spinner
	 */
	public void reset();

	/**
	 * Advance the animation by one frame
	 * 
	 * @return <code>true</code> when the animation has finished
	 */
	public boolean advance();

	/**
	 * Paint the current frame
	 */
	public void paint(JComponent comp, Graphics2D g, int width, int height, boolean squareSize);

	/**
	 * Start the fade-out process
	 */
	public void startFadeOut();

	/**
	 * Answer, weather this spinner is still repeating. This method is used by the calling thread to detect weather
	 * animation frames are required to be rendered for an animation.
	 * 
	 * @return Flag whether the spinner must continue to render its animation
	 */
	public boolean isRepeating();
}
