/*
 * Holds a zoom factor, starting at 1, that setVolume sets from a percent and the step methods move
 * by 0.25, clamped to 0.25..3.0. It is read back as the factor or as a rounded percent. A mode
 * code and a lock flag sit beside it; zoom and mode changes fire ChangeNotifier's state change,
 * the lock does not.
 */
package unnamed;

import java.util.logging.Logger;

/**
 * The default zoom control.
 *
 */
public class ScaleZoomControl extends ChangeNotifier implements VolumeControl {
	private static final Logger LOGGER = Logger.getLogger(ScaleZoomControl.class.getName());

	final double ZOOM_STEP = 0.25;

	protected double zoom = 1;
	protected byte mode = 0;
	protected boolean locked = false;

	@Override
	public void setVolume(int level) {
		// No clamp here: setVolume(500) gives 5.0, outside the step range.
		this.zoom = level / 100.0;
		fireStateChanged();
	}

	@Override
	public void stepUp() {
		this.zoom += ZOOM_STEP;
		if (this.zoom > 3.0) {
			this.zoom = 3.0;
		}
		fireStateChanged();
	}

	@Override
	public void stepDown() {
		this.zoom -= ZOOM_STEP;
		if (this.zoom < ZOOM_STEP) {
			this.zoom = ZOOM_STEP;
		}
		fireStateChanged();
	}

	@Override
	public double getLevel() {
		return this.zoom;
	}

	@Override
	public int getSteps() {
		return (int)Math.round(this.zoom * 100);
	}
	
	@Override
	public byte getCode() {
		return this.mode;
	}
	
	@Override
	public void setCode(byte mode) {
		if (this.mode == mode) {
			return;
		}
		// modes 0 to 3 are valid, anything else falls back to 0
		switch (mode) {
		case 0:
		case 1:
		case 2:
		case 3:
			this.mode = mode;
			fireStateChanged();
			break;
		default:
			this.mode = 0;
			fireStateChanged();
			break;
		}
	}
	
	@Override
	public void setMuted(boolean m) {
		this.locked = m;
	}
	
	@Override
	public boolean isMuted() {
		return this.locked;
	}
}
