// Stand-in for the host server's Bukkit event API: base of every event.
package org.bukkit.event;

import java.util.HashMap;
import java.util.Map;

public abstract class Event {
    private static final Map<Class<?>, HandlerList> HANDLERS = new HashMap<Class<?>, HandlerList>();
    private final boolean async;

    public Event() {
        this(false);
    }

    public Event(boolean isAsync) {
        this.async = isAsync;
    }

    public String getEventName() {
        return getClass().getSimpleName();
    }

    public HandlerList getHandlers() {
        synchronized (HANDLERS) {
            HandlerList list = HANDLERS.get(getClass());
            if (list == null) {
                list = new HandlerList();
                HANDLERS.put(getClass(), list);
            }
            return list;
        }
    }

    public final boolean isAsynchronous() {
        return async;
    }

    public enum Result {
        DENY,
        DEFAULT,
        ALLOW
    }
}
