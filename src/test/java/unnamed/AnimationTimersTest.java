package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The timers of the animations: each callback ticks at its own interval until it is stopped. */
class AnimationTimersTest {

	@Test
	void refreshOfALayerWithoutTimerLeavesTheOtherTimersRunning() {
		BusyAnimation wheel = new BusyAnimation(null);
		wheel.start();
		try {
			new AnimatedLayerUi("none").refresh();
			assertTrue(AnimationTimers.getInstance().isRunning(wheel));
		} finally {
			wheel.stop();
		}
	}
}
