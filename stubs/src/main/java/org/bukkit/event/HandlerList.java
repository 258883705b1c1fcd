// Stand-in for the host server's Bukkit event API: handler list holder (dispatch is done by the plugin manager).
package org.bukkit.event;

public class HandlerList {
    public HandlerList() {
    }
}
