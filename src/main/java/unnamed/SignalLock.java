package unnamed;

/**
 * The monitor a {@link WaitSignal} waits on.
 */
final class SignalLock {
}
