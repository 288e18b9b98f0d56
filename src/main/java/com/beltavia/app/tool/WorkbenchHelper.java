/*
 * Static helpers for the desktop application: a shared ApplicationDescriptor that names the user
 * preferences node, storing and applying the user's language, shutting down all frames, Java and
 * Windows version checks, closing the splash screen, finding the active frame and requesting
 * garbage collection. setContext must run before any method that reads preferences, because
 * getPreferences dereferences the stored descriptor. applyStoredLanguage changes the JVM default
 * locale and may then replace the UI default fonts.
 */
package com.beltavia.app.tool;

import com.jgoodies.splash.Splash;
import com.jgoodies.util.Utilities;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.Enumeration;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

import unnamed.AppContext;
import unnamed.PdfGraphics;
import unnamed.StatefulFrame;
import unnamed.StringUtils;

public final class WorkbenchHelper {

    private static final Logger logger = Logger.getLogger(WorkbenchHelper.class.getName());

    private WorkbenchHelper() {
        // nop
    }

    /**
     * Shared by all callers; null until setContext is called.
     */
    private static ApplicationDescriptor context;

    public static ApplicationDescriptor getContext() {
        return context;
    }

    public static void setContext(final ApplicationDescriptor context) {
        WorkbenchHelper.context = context;
        // The stored language is applied only when a descriptor is set and the application context
        // exists and enables user languages.
        if (context != null && AppContext.getInstance() != null && AppContext.getInstance().isUserLanguageEnabled()) {
            applyStoredLanguage();
        }
    }

    public static Preferences getPreferences() {
        // Throws NullPointerException if setContext has not supplied a descriptor.
        return Preferences.userRoot().node(getContext().getPreferencesNodeName());
    }

    public static Preferences getModulePreferences() {
        return Preferences.userRoot().node("ch.ringler.tax.applications.module");
    }

    /**
     * Frames implementing StatefulFrame save their state first; a failure there is logged and does
     * not stop the remaining frames from being hidden and disposed. The JVM exits with status 0
     * only if the JGoodies utility allows System.exit.
     */
    public static void shutdown() {
        Frame[] allFrames = Frame.getFrames();
        for (int i = 0; i < allFrames.length; i++) {
            Frame window = allFrames[i];
            if (window instanceof StatefulFrame) {
                try {
                    ((StatefulFrame) window).storeState();
                } catch (Exception e1) {
                    logger.log(Level.WARNING, "Can't store state for " + window, e1);
                }
            }
            window.setVisible(false);
            window.dispose();
            window = null;
        }
        if (Utilities.systemExitAllowed()) {
            System.exit(0);
        }
    }

    public static boolean isJava7OrNewer() {
        // Compares version strings lexicographically, e.g. 1.8 is greater than or equal to 1.7 and
        // gives true.
        return "1.7".compareTo(System.getProperty("java.specification.version")) <= 0;
    }

    public static boolean isJava6OrNewer() {
        return "1.6".compareTo(System.getProperty("java.specification.version")) <= 0;
    }

    /**
     * Replaces every font of the UI defaults by a <b>SansSerif</b> font of the
     * same style and size. Does nothing on Java 6 or newer.
     */
    public static void applySansSerifFonts() {
        if (isJava6OrNewer()) {
            // nothing to do on java 6 or newer
            return;
        }

        // Only FontUIResource values are replaced, each keeping its style and size.
        Enumeration keyEnumeration = UIManager.getDefaults().keys();
        while (keyEnumeration.hasMoreElements()) {
            Object key = keyEnumeration.nextElement();
            Object value = UIManager.get(key);
            if (value instanceof FontUIResource) {
                FontUIResource fontRes = (FontUIResource) value;
                FontUIResource serifFont = new FontUIResource(new Font("SansSerif", fontRes.getStyle(), fontRes
                        .getSize()));
                UIManager.put(key, serifFont);
            }
        }
    }

    public static void applyStoredLanguage() {
        // The stored value is language or language_country: fr_CH sets French with country CH,
        // while fr keeps the current default country. Any failure, including in font replacement,
        // is swallowed.
        final String userLocale = getPreferences().get("state.userLanguage", "");
        if (userLocale.length() > 0) {
            try {
                String[] locale_country = userLocale.split("_");
                String language = locale_country[0];
                String country = Locale.getDefault().getCountry();
                if (locale_country.length > 1 && locale_country[1] != null) {
                    country = locale_country[1];
                }

                Locale.setDefault(new Locale(language, country));
                applySansSerifFonts();
            } catch (Throwable th) {
                // nop
            }
        }
    }

    public static void setStoredLanguage(final String newUserLocale) {
        try {
            // Failures are logged, not thrown, so callers cannot tell whether the value was saved.
            getPreferences().put("state.userLanguage", newUserLocale);
        } catch (Throwable th2) {
            logger.log(Level.WARNING, "Error storing User Language to preferences", th2);
        }
    }

    public static String getStoredLanguage() {
        return getPreferences().get("state.userLanguage", "");
    }

    public static boolean isCustomGraphics(final Graphics pGraphics) {
        return pGraphics instanceof PdfGraphics;
    }

    public static void hideSplash() {
        // On the dispatch thread the splash is closed; if that throws and the provider is a
        // Window, it is hidden instead. The provider is cleared in every case.
        if (EventQueue.isDispatchThread()) {
            try {
                Splash.ensureClosed();
            } catch (Throwable th) {
                if (Splash.getProvider() != null && Splash.getProvider() instanceof Window) {
                    ((Window) Splash.getProvider()).hide();
                } else {
                    logger.log(Level.WARNING, "failed to close splash", th);
                }
            } finally {
                Splash.setProvider(null);
            }
        } else {
            try {
                // From other threads the method calls itself on the dispatch thread and waits,
                // returning after the splash was handled or the wait failed.
                EventQueue.invokeAndWait(new Runnable() {

                    @Override
                    public void run() {
                        hideSplash();
                    }
                });
            } catch (Throwable e) {
                logger.log(Level.WARNING, "error in Workbench.hideSplash()", e);
            }
        }

    }

    public static boolean isVistaOrNewer() {
        String osName = System.getProperty("os.name");
        String osVersion = System.getProperty("os.version");

        // The major version is compared as a number, e.g. "6.1" and "10.0" give true and "5.1"
        // false.
        if (StringUtils.contains(osName, "Vista") || majorVersion(osVersion) >= 6) {
            return true;
        }
        return false;
    }

    /**
     * Parses the leading digits: 6.1 gives 6, 10.0 gives 10, and a string not starting with a
     * digit gives -1, which never reaches 6.
     */
    private static int majorVersion(final String version) {
        int end = 0;
        while (end < version.length() && Character.isDigit(version.charAt(end))) {
            end++;
        }
        return end == 0 ? -1 : Integer.parseInt(version.substring(0, end));
    }

    public static void beep2() {
        Toolkit.getDefaultToolkit().beep();
    }

    /**
     * @return the active frame, the frame owning the active dialog, or null if
     *         no active window is found or if the active window is neither a
     *         JFrame nor a JDialog.
     */
    public static JFrame getActiveFrame() {
        try {
            KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
            Component activeWindow = kfm.getActiveWindow();
            if (activeWindow instanceof JFrame) {
                return (JFrame) activeWindow;
            } else if (activeWindow instanceof JDialog) {
                // For a dialog the parent chain is walked upward until a JFrame is found; a dialog
                // without one logs a warning and gives null.
                Component component = activeWindow;
                while (component != null) {
                    if (component instanceof JFrame) {
                        return (JFrame) component;
                    }
                    component = component.getParent();
                }
                Exception ex = new Exception("Failed to get main frame.");
                logger.log(Level.WARNING, "Unexpected.", ex);
                return null;
            }
            return null;
        } catch (Exception e) {
            logger.log(Level.WARNING, "unexpected", e);
            return null;
        }
    }

    public static void releaseMemory() {
        collectGarbage();
    }

    public static void collectGarbage() {
        // The second gc can reclaim objects whose finalizers ran in runFinalization.
        System.gc();
        System.runFinalization();
        System.gc();
    }
}
