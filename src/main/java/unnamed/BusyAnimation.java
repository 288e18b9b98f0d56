package unnamed;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * A spinning wheel that shows that the program is busy, ticked by {@link AnimationTimers}. Over
 * an owner it takes the owner's background colour.
 */
public class BusyAnimation extends JComponent implements AnimationCallback {

	private final Overlay indicator = WaitIndicatorFactory.createIndicator(WaitIndicatorType.FadingWheel, null);
	private boolean running;

	public BusyAnimation(Container owner) {
		indicator.reset();
		if (owner != null) {
			setOpaque(true);
			setBackground(owner.getBackground());
		}
	}

	/** Starts turning; a running wheel is left alone. */
	public synchronized void start() {
		if (!running) {
			running = true;
			int interval = Math.max(1000 / indicator.getFrameRate(), 50);
			AnimationTimers.getInstance().start(this, TimerType.Swing, 0L, interval);
		}
	}

	public synchronized void stop() {
		if (running) {
			running = false;
			AnimationTimers.getInstance().stop(this);
			repaint();
		}
	}

	/** Starts again from the first frame. */
	void restartFrames() {
		indicator.reset();
	}

	@Override
	public void tick() {
		indicator.advance();
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (isOpaque()) {
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		if (running) {
			Graphics2D g2 = (Graphics2D) g.create();
			indicator.paint(this, g2, getWidth(), getHeight(), true);
			g2.dispose();
		}
	}

	@Override
	public void removeNotify() {
		stop();
		super.removeNotify();
	}
}
