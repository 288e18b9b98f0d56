package unnamed;

import javax.swing.event.ChangeListener;

/**
 * Stepped volume with a mute switch, a byte code and change listeners.
 */
public interface VolumeControl {

	public void setVolume(int volume);

	public void stepUp();

	public void stepDown();

	public double getLevel();

	public int getSteps();

	public byte getCode();

	public void setCode(byte old);

	public void setMuted(boolean muted);

	public boolean isMuted();

	public void addListener(ChangeListener listener);

	public void removeListener(ChangeListener listener);

	public void dispose();
	/** The zoom menu's name for the code: 2 fits the window, 3 the width, 0 is a free zoom. */
	public default byte getZoomType() {
		return getCode();
	}
}
