/*
 * Holds the built-in services of one evaluation: an event bus and a processing registry. Both are
 * created along with the container, and dispose releases them.
 */
package unnamed;

import com.beltavia.eventbus.EventBus;

import java.util.logging.Logger;

import com.beltavia.app.tool.DisposableAction;

/**
 * Registry kernel-builtin interfaces.
 * 
 */
public class ServiceContainer implements DisposableAction
{
	// -------------------------------------------------------------------------------
	private static final Logger	logger		= Logger
													.getLogger(ServiceContainer.class.getName());

	private EventBus			eventBus	= new EventBus();

	private ProcessingRegistry			registry	= new DefaultProcessingRegistry();

	/**
	 * The registry is disposed and the bus registry cleared, then each field is set to null. A
	 * second dispose does nothing, and the getters return null afterwards.
	 */
	@Override
	public void dispose()
	{
		if (this.registry != null)
		{
			this.registry.dispose();
			this.registry = null;
		}
		if (this.eventBus != null)
		{
			this.eventBus.clearRegistry();
			this.eventBus = null;
		}
	}

	// ---------------------------------------------------------------------------
	public EventBus getEventBus()
	{
		return eventBus;
	}

	public ProcessingRegistry getRegistry()
	{
		return registry;
	}
}
