package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.util.logging.Logger;

/**
 *  Classes may need to defer the handling of events even further down-stream. This is our skeleton 
 *  support for it.
 * 
 */
public abstract class AbstractDeferredHandler extends ChangeNotifier {
    private static final Logger log = Logger.getLogger(AbstractDeferredHandler.class.getName());    
    
    /**
     * Does not handle the event now. It queues a Runnable on the context's event collector, which
     * calls handleEvent when the collector runs it. The event object is captured by reference.
     */
    public void postEvent(InstanceContext ctx, final UpdateEvent event) {                
        ctx.getEventCollector().add( new Runnable() {
            @Override
            public void run() {
                handleEvent( event);
            }
        } );        
    }
    
    protected abstract void handleEvent( UpdateEvent event);    

}
