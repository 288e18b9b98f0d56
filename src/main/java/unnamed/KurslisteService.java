/*
 * Keeps one shared, process-wide map from canton keys to Kursliste instances. It works only while
 * the model cache manager is enabled: registering does nothing and lookups return null otherwise.
 * Both methods lock on the singleton.
 */
package unnamed;

import com.beltavia.tm.model.CH.ICHKursliste3;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of Kursliste instances by key.
 */
public final class KurslisteService {

    private static KurslisteService instance = new KurslisteService();

    private Map<String, ICHKursliste3> registry;

    /**
     * Constructor.
     */
    private KurslisteService() {
        registry = new HashMap<String, ICHKursliste3>();
    }

    public static KurslisteService getInstance() {
        return instance;
    }

    public synchronized void register(String canton, ICHKursliste3 entry) {
        // The first entry registered for a key wins; later registrations for the same key are
        // ignored.
        if (isAvailable() && null == registry.get(canton)) {
            registry.put(canton, entry);
        }
    }

    public synchronized ICHKursliste3 get(String canton) {
        if (isAvailable()) {
            return registry.get(canton);
        }
        return null;
    }

    public static boolean isAvailable() {
        return ModelCacheManager.getInstance().isEnabled();
    }
}
