/*
 * One-slot latch: release sets a flag and wakes a waiter; await blocks until the flag is set and
 * clears it, so an early release is kept.
 */
package unnamed;

class WaitSignal {

	private SignalLock lock = new SignalLock();
	private boolean ready = false;

	public void await() {
		synchronized (lock) {
			while (!ready) {
				try {
					// An interrupt does not end the wait.
					lock.wait();
				} catch (InterruptedException e) {
					// keep waiting
				}
			}
			ready = false;
		}
	}

	public void release() {
		synchronized (lock) {
			ready = true;
			lock.notify();
		}
	}
}
