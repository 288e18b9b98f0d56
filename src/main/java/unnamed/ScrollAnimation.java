package unnamed;

/**
 * Animates a SmoothScrollPane's scroll fraction between 0 and 1 over 200 ms. It listens to itself
 * so that it can set the exact end values at start and end.
 */
class ScrollAnimation extends Animation
	implements AnimationListener
{

	/*
	 * The scroll pane to animate
	 */
	private SmoothScrollPane			scrollPane;

	/*
	 * Whether to animate in or out
	 */
	private boolean						show;

	/*
	 * Interpolator, used to create start-stop values
	 */
	private final Interpolator			interpolator;

	/**
	 * Create a new scroll animation
	 * 
	 * @param scrollPane The scroll pane to animate
	 * @param show Show or hide the scroll pane
	 */
	public ScrollAnimation(SmoothScrollPane scrollPane, boolean show)
	{
		super(200L, true);
		this.scrollPane = scrollPane;
		// This must be registered for onStart and onEnd to run, and those callbacks set the end
		// fractions.
		addListener(this);
		this.show = show;
		if (this.show)
		{
			this.interpolator = Interpolators.create(getDuration(), 0.0f,
					1.0f);
		}
		else
		{
			this.interpolator = Interpolators.create(getDuration(), 1.0f,
					0.0f);
		}
	}

	@Override
	public void release()
	{
		scrollPane = null;
	}

	/**
	 * Updates the scroll fraction of the scroll pane for the elapsed time.
	 * 
	 * @param time the elapsed time (in milliseconds) of this animation.
	 */
	@Override
	protected void onUpdate(long time)
	{
		Float value = (Float) interpolator.getValueAt(time);
		SmoothScrollPane.setScrollFraction(scrollPane,
				value.doubleValue());
	}

	/**
	 * Callback to notify the client that the animation is starting.
	 * 
	 * @param event Notification event.
	 */
	@Override
	public void onStart(AnimationEvent event)
	{
		if (show)
		{
			SmoothScrollPane.setScrollFraction(scrollPane,
					0.0);
			// The fraction is reset to 0 before onShowStart, so showing always begins fully
			// collapsed.
			scrollPane.onShowStart();
		}
		else
		{
			SmoothScrollPane.setScrollFraction(scrollPane,
					1.0);
		}
	}

	/**
	 * Callback to notify the client that the animation has ended.
	 * 
	 * @param event Notification event.
	 */
	@Override
	public void onEnd(AnimationEvent event)
	{
		if (show)
		{
			// Sets the exact final fraction, whatever the last interpolated update produced.
			SmoothScrollPane.setScrollFraction(scrollPane,
					1.0);
		}
		else
		{
			SmoothScrollPane.setScrollFraction(scrollPane,
					0.0);
			// Runs only after the fraction has reached 0.
			scrollPane.onHideEnd();
		}
	}
}
