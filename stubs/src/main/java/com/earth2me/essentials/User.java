// Small working replacement for the Essentials plug-in: one player's vanish, god-mode and mute state.
package com.earth2me.essentials;

import org.bukkit.entity.Player;

public class User {

	private Player base;
	private boolean vanished;
	private boolean godMode;
	private long mutedUntil;

	User(Player base) {
		this.base = base;
	}

	public Player getBase() {
		return base;
	}

	void setBase(Player base) {
		this.base = base;
	}

	public boolean isVanished() {
		return vanished;
	}

	/**
	 * This only stores the flag; Essentials also hides the player from others.
	 */
	public void setVanished(boolean vanished) {
		this.vanished = vanished;
	}

	public boolean isGodModeEnabled() {
		return godMode;
	}

	public void setGodModeEnabled(boolean godMode) {
		this.godMode = godMode;
	}

	public boolean isMuted() {
		return System.currentTimeMillis() < mutedUntil;
	}

	public void setMuteTimeout(long until) {
		this.mutedUntil = until;
	}
}
