/*
 * Caches one Kursliste per instance, loaded once from KurslisteFactory through the instance
 * context, and links it with KurslisteService per tenant when that service is available. Both
 * getters share the lock and the volatile cache. dispose clears cache and context, so no later
 * factory load happens.
 */
package unnamed;

import com.beltavia.app.tool.DisposableAction;
import com.beltavia.app.tool.InstanceContext;
import com.beltavia.tm.model.CH.ICHKursliste3;

/**
 * Holds the Kursliste of an instance so that it is loaded only once.
 */
public class KurslisteHolder implements DisposableAction {


    private final Object lock = new Object();

    private volatile ICHKursliste3 cachedKursliste;

    private volatile InstanceContext context;

    public KurslisteHolder( final InstanceContext context ) {
        this.context = context;
        this.cachedKursliste = null;
    }

    public ICHKursliste3 getKursliste( final String tenant ) {
        ICHKursliste3 result = getKursliste();

        if ( KurslisteService.isAvailable() ) {
            synchronized ( lock ) {
                // An empty cache here means the factory gave nothing or the holder was disposed,
                // so the tenant's list is taken from the service and kept.
                if ( null == cachedKursliste ) {
                    result = KurslisteService.getInstance().get( tenant );
                    cachedKursliste = result;
                } else {
                    KurslisteService.getInstance().register( tenant, cachedKursliste );
                }
            }
        }

        return result;
    }

    public ICHKursliste3 getKursliste() {
        // Checked again under the lock so that concurrent callers do not both call the factory.
        if ( null == cachedKursliste && null != context ) {
            synchronized ( lock ) {
                if ( null == cachedKursliste && null != context ) {
                    cachedKursliste = KurslisteFactory
                            .getKursliste( context, true );

                }
            }
        }
        return cachedKursliste;
    }

    @Override
    public void dispose() {
        synchronized ( lock ) {
            this.cachedKursliste = null;
            this.context = null;
        }
    }

}
