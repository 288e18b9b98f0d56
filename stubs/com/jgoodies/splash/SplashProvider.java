package com.jgoodies.splash;

/**
 * Stand-in for {@code com.jgoodies.splash.SplashProvider} of the JGoodies UIF library (not served
 * by a package registry): something that shows the start-up splash and can close it.
 */
public interface SplashProvider {

	/** Closes the splash; does nothing when it is already closed. */
	void closeSplash();
}
