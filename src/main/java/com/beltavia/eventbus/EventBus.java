package com.beltavia.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Event channels keyed by a class: <code>bus.get(Key.class).register(listener)</code>, then
 * <code>bus.get(Key.class).fire(event)</code> calls the listener's {@link Subscribe} methods that
 * accept the event. A method taking exactly the event's class wins over methods taking a
 * supertype of it.
 */
public class EventBus {

	private static final Logger logger = Logger.getLogger(EventBus.class.getName());

	private final Map<Class<?>, Channel> channels = new HashMap<Class<?>, Channel>();

	/**
	 * Returns the channel of the key, created on first use.
	 */
	public synchronized Channel get(Class<?> key) {
		Channel channel = channels.get(key);
		if (channel == null) {
			channel = new Channel();
			channels.put(key, channel);
		}
		return channel;
	}

	/** The channels of this bus, each found by its key class. */
	public EventBus getRegistry() {
		return this;
	}

	/**
	 * Drops every channel together with its listeners.
	 */
	public synchronized void clearRegistry() {
		channels.clear();
	}

	/**
	 * The listeners of one key, each registered at most once.
	 */
	public static final class Channel {

		private final List<Object> listeners = new ArrayList<Object>();

		public synchronized void register(Object listener) {
			for (Object l : listeners) {
				if (l == listener) {
					return;
				}
			}
			listeners.add(listener);
		}

		public synchronized void remove(Object listener) {
			for (int i = listeners.size() - 1; i >= 0; i--) {
				if (listeners.get(i) == listener) {
					listeners.remove(i);
				}
			}
		}

		/**
		 * Delivers the event to a snapshot of the listeners, in registration order. A failing
		 * listener is logged and the others still get the event.
		 */
		public void fire(Object event) {
			List<Object> snapshot;
			synchronized (this) {
				snapshot = new ArrayList<Object>(listeners);
			}
			for (Object listener : snapshot) {
				for (Method m : findHandlers(listener.getClass(), event.getClass())) {
					try {
						m.invoke(listener, event);
					} catch (InvocationTargetException e) {
						logger.log(Level.WARNING, "error in event handler " + m, e.getCause());
					} catch (IllegalAccessException e) {
						logger.log(Level.WARNING, "event handler not accessible: " + m, e);
					}
				}
			}
		}

		private static List<Method> findHandlers(Class<?> listenerClass, Class<?> eventClass) {
			List<Method> exact = new ArrayList<Method>();
			List<Method> assignable = new ArrayList<Method>();
			for (Method m : listenerClass.getMethods()) {
				if (m.isAnnotationPresent(Subscribe.class) && m.getParameterTypes().length == 1) {
					Class<?> type = m.getParameterTypes()[0];
					m.setAccessible(true);
					if (type == eventClass) {
						exact.add(m);
					} else if (type.isAssignableFrom(eventClass)) {
						assignable.add(m);
					}
				}
			}
			return exact.isEmpty() ? assignable : exact;
		}
	}
}
