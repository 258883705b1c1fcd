// Stand-in for the host server's Bukkit event API: the per-event handler holder that events hand out (dispatch itself lives in the plugin manager).
package org.bukkit.event;

public class HandlerList {
}
