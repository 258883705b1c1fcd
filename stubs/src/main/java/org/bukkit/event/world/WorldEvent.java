// Stand-in for the host server's Bukkit event API: common root of world and chunk events (no caller asks for the world itself).
package org.bukkit.event.world;

import org.bukkit.event.Event;

public abstract class WorldEvent extends Event {
}
