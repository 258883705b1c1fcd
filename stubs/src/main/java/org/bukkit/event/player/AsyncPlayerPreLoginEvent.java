// Stand-in for the host server's Bukkit event API: someone is logging in; handlers may turn the login away with a message.
package org.bukkit.event.player;

import java.net.InetAddress;
import java.util.UUID;

import org.bukkit.event.Event;

public class AsyncPlayerPreLoginEvent extends Event {
	private final UUID id;
	private Result outcome = Result.ALLOWED;
	private String reason = "";

	// Callers ask only for the id; name and address are not kept.
	public AsyncPlayerPreLoginEvent(String name, InetAddress address, UUID uniqueId) {
		id = uniqueId;
	}

	public UUID getUniqueId() {
		return id;
	}

	public Result getLoginResult() {
		return outcome;
	}

	public void setLoginResult(Result result) {
		outcome = result;
	}

	public String getKickMessage() {
		return reason;
	}

	public void setKickMessage(String message) {
		reason = message;
	}

	public enum Result {
		ALLOWED,
		KICK_BANNED
	}
}
