// Small working replacement for the Factions plug-in: fired before a faction is renamed; cancelling keeps the old tag.
package com.massivecraft.factions.event;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.Faction;

public class FactionRenameEvent extends Event implements Cancellable {

	private final FPlayer fPlayer;
	private final Faction faction;
	private boolean cancelled;

	public FactionRenameEvent(FPlayer fPlayer, Faction faction) {
		this.fPlayer = fPlayer;
		this.faction = faction;
	}

	public FPlayer getfPlayer() {
		return fPlayer;
	}

	public Faction getFaction() {
		return faction;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
