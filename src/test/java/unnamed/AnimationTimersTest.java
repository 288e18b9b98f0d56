package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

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

	@Test
	void monitorTimerTicksAtItsInterval() throws Exception {
		AtomicInteger ticks = new AtomicInteger();
		AnimationCallback callback = ticks::incrementAndGet;
		AnimationTimers.getInstance().start(callback, TimerType.Monitor, 0L, 1000);
		try {
			Thread.sleep(1500);
		} finally {
			AnimationTimers.getInstance().stop(callback);
		}
		// at the start and after one second
		assertTrue(ticks.get() >= 1 && ticks.get() <= 2, ticks.get() + " ticks");
	}
}
