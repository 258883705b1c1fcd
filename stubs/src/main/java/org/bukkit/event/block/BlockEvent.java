// Stand-in for the host server's Bukkit event API: common part of events about one block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public abstract class BlockEvent extends Event {
	private final Block subject;

	public BlockEvent(Block block) {
		subject = block;
	}

	public final Block getBlock() {
		return subject;
	}
}
