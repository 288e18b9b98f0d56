/*
 * Loads four boolean flags from a properties resource chosen by the current module name, once,
 * when the object is built, and exposes them through getters. Any failure is logged through
 * StartupApplication's logger and swallowed, so any flag not yet assigned keeps its default of
 * false.
 */
package unnamed;

import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;

/**
 * Helper class for reading runtime settings.
 */
class RuntimeSettings
{
    private boolean testVersion;
    private boolean unterjaehrigOnly;
    private boolean developmentPhase2;
    private boolean developmentPhase3;

    public RuntimeSettings()
    {
        super();
        // Settings are read eagerly and only here; no method reloads them, so a changed file is
        // seen only by a new instance.
        loadSettings();
    }

    public boolean getTestVersion()
    {
        return testVersion;
    }

    public boolean getUnterjaehrigOnly()
    {
        return unterjaehrigOnly;
    }

    public boolean getDevelopmentPhase2()
    {
        return developmentPhase2;
    }

    public boolean getDevelopmentPhase3()
    {
        return developmentPhase3;
    }

    /**
     * The resource path depends on the module name, for example module "x" reads
     * /com/beltavia/module/x/app/RuntimeSettings.properties.
     */
    private void loadSettings()
    {
        try
        {
            // The module name from AppContext selects the resource, so each module ships its own
            // settings file.
            String appType = AppContext.getInstance().getModuleName();
            String properties = "/com/beltavia/module/" + appType + "/app/RuntimeSettings.properties";
            InputStream is = getClass().getResourceAsStream(properties);
            if (is == null)
            {
                // Thrown only to reach the catch below; with no file, all four flags stay false.
                throw new Exception("expected runtime setttings file: " + properties);
            }
            Properties p = new Properties();
            try
            {
                p.load(is);
            }
            finally
            {
                // Closes the stream even when load fails.
                is.close();
            }

            String value = p.getProperty("TEST_VERSION");
            if (value == null)
            {
                // Flags are assigned in order, so a missing TEST_VERSION leaves all four false,
                // and a missing UNTERJAEHRIG_ONLY leaves only testVersion set.
                throw new Exception("expected property 'TEST_VERSION' in runtime setttings file: " + properties);
            }
            // parseBoolean yields true only for "true" in any case; for example "yes" or "1" gives
            // false.
            testVersion = Boolean.parseBoolean(value);

            value = p.getProperty("UNTERJAEHRIG_ONLY");
            if (value == null)
            {
                throw new Exception("expected property 'UNTERJAEHRIG_ONLY' in runtime setttings file: " + properties);
            }
            unterjaehrigOnly = Boolean.parseBoolean(value);

            value = p.getProperty("DEVELOPMENT_PHASE_2");
            // This key and DEVELOPMENT_PHASE_3 are optional, because parseBoolean(null) returns
            // false.
            developmentPhase2 = Boolean.parseBoolean(value);

            value = p.getProperty("DEVELOPMENT_PHASE_3");
            developmentPhase3 = Boolean.parseBoolean(value);
        }
        catch (Throwable e)
        {
            // Catching Throwable means the constructor never fails on bad settings.
            StartupApplication.LOGGER.log(Level.WARNING, "unexpected", e);
        }
    }
}
