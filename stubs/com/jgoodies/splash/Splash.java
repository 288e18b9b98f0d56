package com.jgoodies.splash;

/**
 * Stand-in for {@code com.jgoodies.splash.Splash} of the JGoodies UIF library (not served by a
 * package registry): holds the current splash provider and closes its splash.
 */
public final class Splash {

	private static SplashProvider provider;

	private Splash() {
	}

	public static SplashProvider getProvider() {
		return provider;
	}

	public static void setProvider(SplashProvider newProvider) {
		provider = newProvider;
	}

	/** Closes the splash of the current provider, if there is one. */
	public static void ensureClosed() {
		if (provider != null) {
			provider.closeSplash();
		}
	}
}
