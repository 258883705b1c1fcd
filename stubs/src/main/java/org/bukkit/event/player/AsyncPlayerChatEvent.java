// Stand-in for the host server's Bukkit event API: a player sends a chat line; the format is filled with the name and message for each recipient.
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
	// %1$s is the sender's display name, %2$s the message.
	private static final String LAYOUT = "<%1$s> %2$s";

	private final String text;
	private final Set<Player> audience;
	private boolean stopped;

	// The stand-in runs everything on one thread, so the async flag is not kept.
	public AsyncPlayerChatEvent(boolean async, Player sender, String message, Set<Player> recipients) {
		super(sender);
		text = message;
		audience = recipients;
	}

	public String getMessage() {
		return text;
	}

	public String getFormat() {
		return LAYOUT;
	}

	public Set<Player> getRecipients() {
		return audience;
	}

	public boolean isCancelled() {
		return stopped;
	}

	public void setCancelled(boolean cancel) {
		stopped = cancel;
	}
}
