// Small working replacement for the Factions plug-in: fired before a death lowers a faction's DTR; carries the message for the player.
package com.massivecraft.factions.event;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.Faction;

public class DTRChangeEvent extends Event implements Cancellable {

	private final Faction faction;
	private final FPlayer fPlayer;
	private String message;
	private boolean cancelled;

	public DTRChangeEvent(Faction faction, FPlayer fPlayer, double oldDTR) {
		this.faction = faction;
		this.fPlayer = fPlayer;
	}

	public Faction getFaction() {
		return faction;
	}

	public FPlayer getFPlayer() {
		return fPlayer;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
