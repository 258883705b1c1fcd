// Stand-in for the host server's Bukkit event API: a player is about to go through a portal (no travel agent in the stand-in).
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerPortalEvent extends PlayerTeleportEvent {

    public PlayerPortalEvent(final Player player, final Location from, final Location to, final TeleportCause cause) {
        super(player, from, to, cause);
    }
}
