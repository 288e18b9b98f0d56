/*
 * Implements VolumeControl with no behaviour: setters, steps, listener calls and dispose do
 * nothing, and every getter returns zero or false, so it can stand where a control is required but
 * nothing should change.
 */
package unnamed;

import javax.swing.event.ChangeListener;

/**
 * Null object provider for zoom control.
 *
 */
public class NullZoomControl implements VolumeControl {
	@Override
	public void setVolume(int level) {
	}

	@Override
	public void stepUp() {
	}

	@Override
	public void stepDown() {
	}

	@Override
	public double getLevel() {
		return 0;
	}

	@Override
	public int getSteps() {
		return 0;
	}
	
	@Override
	public byte getCode() {
		return 0;
	}
	
	@Override
	public void setCode(byte mode) {
	}

	@Override
	public void setMuted(boolean m) {
	}
	
	@Override
	public boolean isMuted() {
		return false;
	}

	@Override
	public void addListener(ChangeListener e) {
	}

	@Override
	public void removeListener(ChangeListener e) {
	}	
	
	@Override
	public void dispose() {
	}
}
