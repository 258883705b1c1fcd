// Stand-in for the host server's Bukkit event API: a player has written the text of a sign; handlers may change the lines.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class SignChangeEvent extends BlockEvent implements Cancellable {
	private final Player writer;
	private final String[] text;
	private boolean stopped;

	public SignChangeEvent(Block sign, Player player, String[] lines) {
		super(sign);
		writer = player;
		text = lines;
	}

	public Player getPlayer() {
		return writer;
	}

	public String[] getLines() {
		return text;
	}

	public String getLine(int index) {
		return text[index];
	}

	public void setLine(int index, String line) {
		text[index] = line;
	}

	public boolean isCancelled() {
		return stopped;
	}

	public void setCancelled(boolean cancel) {
		stopped = cancel;
	}
}
