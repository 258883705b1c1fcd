// Stand-in for the host server's Bukkit event API: a chunk is about to be unloaded.
package org.bukkit.event.world;

import org.bukkit.Chunk;
import org.bukkit.event.Cancellable;

public class ChunkUnloadEvent extends ChunkEvent implements Cancellable {
	private boolean stopped;

	public ChunkUnloadEvent(Chunk chunk) {
		super(chunk);
	}

	public boolean isCancelled() {
		return stopped;
	}

	public void setCancelled(boolean cancel) {
		stopped = cancel;
	}
}
