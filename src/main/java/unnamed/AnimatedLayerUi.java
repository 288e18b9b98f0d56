package unnamed;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLayer;

/**
 * Drawing here on the JLayers JLayerUi keeps the action separated from the view, event handling and other stuff.
 */
public final class AnimatedLayerUi extends GradientLayerUi implements AnimationCallback, Refreshable {

	/*  default colors used when no named gradient exists */
    private final static Color lightAntracite90     = ColorPalette.getInstance().getColor(ColorName.modAntraciteLight, ColorShade.Minus90);
    private final static Color clear50              = ColorPalette.getInstance().getColor(ColorName.modClear, ColorShade.Minus50);
    
        private final static GradientColors defaultGradient = new GradientColors(lightAntracite90, clear50);

    /**
     * A flag to help drop animation paint from some path
     */
    private boolean enabled;

    /**
     * A flag to indicate that animation is running
     */
    private boolean running;

    /**
     * A picture to show when operation is running, created each time activation took place
     */
    private Overlay indicator;

    /**
     * Delay after the start before the indicator gets painted
     */
    private long intervalMillis;

    /**
     * Time where waiter was started
     */
    private long startTime;

    /**
     * A list of gradient colors
     */
    private List<Color> cycleColors;

    /**
     * Time the gradient colors were last shifted
     */
    private long lastCycleTime;


    public AnimatedLayerUi(final String gradient) {
    	super(gradient);
    }



    /* ****************************************************************************************************************
     * Event Intercepts
     **/
    @Override
    public final void eventDispatched(final AWTEvent e, final JLayer<? extends JComponent> l) {
        // Input events are consumed so the covered UI cannot be used while the layer is active.
        if (running || enabled) {
            if (e instanceof InputEvent) {
                final InputEvent ie = (InputEvent)e;
                ie.consume();
            }
        }
    }


    /* ****************************************************************************************************************
     * Commands
     **/
    @Override
    protected void prepare() {
    	// Animation of gradient if running
        if (null != indicator) {
        	// A repeating indicator shows its own animation, so the colors do not cycle.
        	if (indicator.isRepeating()) {
        		return;
        	}
        	final long now = System.currentTimeMillis();
        	// Colors shift one place at most every 3 seconds.
        	if ((now - lastCycleTime) > 3000L) {
        		lastCycleTime = now;
        		if (null == cycleColors) {
        			// init shuffle
        			final GradientColors gradient = super.getGradient();
        			if (null == gradient) {
        				// Without a named gradient the default colors are shown and never cycle.
        				return;
        			}
        			cycleColors = new LinkedList<>(Arrays.asList(gradient.colors));
        		}
        		// item to shift at end
       			final Color first = cycleColors.remove(0);
        		// Rotates by one: [a, b, c] becomes [b, c, a].
        		cycleColors.add(first);
        		// The cached Paint must be rebuilt to show the new order.
        		resetPaint();
        	}
        }
    }


    /* ****************************************************************************************************************
     * Queries
     **/
    @Override
    protected GradientColors getGradient() {
    	GradientColors result = null;
    	// a gradient is mandatory for animation
		if (running) {
			// Stays null while not running, so the base paint draws no gradient when idle.
			result = super.getGradient();
			if (null != result) {
				// A new GradientColors on each paint, carrying the current color order.
				if (null != cycleColors) {
					// take the cycling colors as they shift in steps, live
					result = new GradientColors(cycleColors.toArray(new Color[cycleColors.size()]));
				}
			} else {
				// if null, use this as a default
				result = defaultGradient;
			}
		}
		return result;
    }

    /**
     * Set the ticks for the waiting animation
     *
     * @return the delay in milliseconds
     */
    protected long getIntervalMillis() {
        return 20L;
    }


    /* ****************************************************************************************************************
     * Override Standard Methods
     **/
    @Override
    public final void paint(final Graphics g, final JComponent c) {
    	// the background comes from here
        super.paint(g, c);
        if (running) {
        	paintIndicator(g, c);
        } else if (enabled) {
        	paintPlain(g, c);
        }
    }

    private void paintPlain(final Graphics g, final JComponent c) {
    }

    private void paintIndicator(final Graphics g, final JComponent c) {
        if (null == indicator) {
        	return;
        }

        final int width = c.getWidth();
        final int height = c.getHeight();

        // The indicator appears only once intervalMillis has passed since start.
        if (System.currentTimeMillis() - startTime > intervalMillis) {
            // Paint the indicator.
            Graphics2D g2 = (Graphics2D) g.create();
            indicator.paint(c, g2, width, height, true);
            g2.dispose();
            g2 = null;
        }
    }


    /* ****************************************************************************************************************
     * Framework Callbacks (call from AWT Event Queue or framework Thread)
     **/
    /**
     * On every timer tick, check if waiting is completed.
     */
    @Override
    public final void tick() {
    	// only if running, not only enabled
        if (running && null != indicator) {
            // advance returns true when the indicator is done; the layer then stops its own timer.
            // With TimerType.Monitor, tick arrives on the event dispatch thread.
            if (indicator.advance()) {
	        	// stop things
                running = false;
                // stop the timer
                AnimationTimers.getInstance().stop(this);
            }
        }
    }

    @Override
    public final void installUI(final JComponent c) {
        super.installUI(c);
        // enable events for the top aware component
        final JLayer<?> jlayer = (JLayer<?>) c;
        // component, focus, key and mouse events
        jlayer.setLayerEventMask(AWTEvent.COMPONENT_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK
                | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.MOUSE_WHEEL_EVENT_MASK);
    }

    @Override
    public final void uninstallUI(final JComponent c) {
        // Clears the event mask before the base class uninstalls.
        final JLayer<?> jlayer = (JLayer<?>)c;
        // disable events
        jlayer.setLayerEventMask(0);
        super.uninstallUI(c);
    }



    /**
     * Begin to dim, mask and animate the covered ui
     */
    public void start() {
        // more of a safe-guard
    	if (running) {
            // A second start while running is ignored, keeping one timer per layer.
            return;
        }
        // init interval
        intervalMillis = getIntervalMillis();
        // init flags
        running = true;
        // init clock
        startTime = System.currentTimeMillis();
        // The first color shift waits a full 3 seconds after start.
        lastCycleTime = startTime;
        // create a new indicator
        indicator = WaitIndicatorFactory.createIndicator(WaitIndicatorType.AnimatedGif, "Animated.hourglass.gif");
        // mandatory to start
        indicator.reset();
        // frame rate
        int paintDelay = indicator.getFrameRate();
        // Converts frames per second to milliseconds and clamps to 50..250 ms; getFrameRate must
        // be positive. A rate of 1 gives 1000, clamped to 250; 30 gives 33, raised to 50.
        paintDelay = Math.max(1000 / paintDelay, 50);
        paintDelay = Math.min(paintDelay, 250);
        // start the timer
       	AnimationTimers.getInstance().start(this, TimerType.Monitor, intervalMillis, paintDelay);
    }

    @Override
    public void refresh() {
        // If this layer has no registered timer, the stop call below only logs a warning.
        running = false;
        // make sure a timer can be stopped
        if (null != indicator) {
        	// notify of end
            indicator.startFadeOut();
            // A new indicator is created on each start.
            indicator = null;
        }
        // will be recreated on activation
        AnimationTimers.getInstance().stop(this);
        // discard default colors
        cycleColors = null;
    }
}
