package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JScrollPane;
import javax.swing.Timer;

import com.jgoodies.forms.layout.FormLayout;

/**
 * Scroll pane with thin rounded scroll bars. With smooth scrolling on, the bars fade in when the
 * mouse enters the pane or the view scrolls, and fade out a second after the last of these.
 */
public class SmoothScrollPane extends JScrollPane {

	/** The smallest thumb of the bars. */
	static final Dimension minThumbSize = new Dimension(24, 24);

	private static final Color THUMB = new Color(0x50, 0x5A, 0x64);

	private final Timer hideTimer = new Timer(1000, e -> fade(false));
	private ScrollAnimation animation;
	private boolean shown = true;
	private boolean smoothScrolling;
	private boolean cornerEnabled = true;
	/** Visibility of the bars, 0 (hidden) to 1 (shown). */
	private double scrollFraction = 1.0;

	/** A scroll pane over an empty container; see {@link #getContainer()}. */
	public SmoothScrollPane() {
		this(new BaseContainerPanel(new FormLayout("fill:default:grow", "fill:default:grow"))); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public SmoothScrollPane(Component view) {
		super(view);
		getVerticalScrollBar().setUI(new RoundedScrollBarUI(this));
		getHorizontalScrollBar().setUI(new RoundedScrollBarUI(this));
		getVerticalScrollBar().setOpaque(false);
		getHorizontalScrollBar().setOpaque(false);
		hideTimer.setRepeats(false);
		MouseAdapter hover = new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				hideTimer.stop();
				fade(true);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				hideTimer.restart();
			}
		};
		addMouseListener(hover);
		getViewport().addMouseListener(hover);
		getVerticalScrollBar().addMouseListener(hover);
		getHorizontalScrollBar().addMouseListener(hover);
		getViewport().addChangeListener(e -> {
			fade(true);
			hideTimer.restart();
		});
	}

	/** The view, when the pane was made without one. */
	public Container getContainer() {
		return (Container) getViewport().getView();
	}

	public void setSmoothScrolling(boolean smoothScrolling) {
		this.smoothScrolling = smoothScrolling;
		if (!smoothScrolling) {
			hideTimer.stop();
			if (animation != null) {
				animation.stop();
			}
			shown = true;
			onShowStart();
			setScrollFraction(this, 1.0);
		}
	}

	/** Without corners, {@link #setScrollCorner} places nothing. */
	public void setCornerEnabled(boolean cornerEnabled) {
		this.cornerEnabled = cornerEnabled;
	}

	public void setScrollCorner(String key, Component corner) {
		if (cornerEnabled) {
			setCorner(key, corner);
		}
	}

	private void fade(boolean show) {
		if (!smoothScrolling || show == shown) {
			return;
		}
		shown = show;
		if (animation != null) {
			animation.stop();
		}
		animation = new ScrollAnimation(this, show);
		animation.start();
	}

	/** The thumb colour, more opaque under the mouse, faded by the visibility of the bars. */
	static Color getThumbColor(SmoothScrollPane pane, boolean rollover) {
		int alpha = (int) Math.round((rollover ? 200 : 120) * (pane == null ? 1.0 : pane.scrollFraction));
		return new Color(THUMB.getRed(), THUMB.getGreen(), THUMB.getBlue(), alpha);
	}

	/** Sets the visibility of the bars; a released animation passes null, which is ignored. */
	static void setScrollFraction(SmoothScrollPane pane, double fraction) {
		if (pane != null) {
			pane.scrollFraction = fraction;
			pane.getVerticalScrollBar().repaint();
			pane.getHorizontalScrollBar().repaint();
		}
	}

	/** Bars that fade in take the mouse again. */
	void onShowStart() {
		getVerticalScrollBar().setEnabled(true);
		getHorizontalScrollBar().setEnabled(true);
	}

	/** Hidden bars cannot be dragged. */
	void onHideEnd() {
		getVerticalScrollBar().setEnabled(false);
		getHorizontalScrollBar().setEnabled(false);
	}
}
