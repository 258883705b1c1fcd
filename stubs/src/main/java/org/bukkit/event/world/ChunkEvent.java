// Stand-in for the host server's Bukkit event API: common part of events about one chunk.
package org.bukkit.event.world;

import org.bukkit.Chunk;

public abstract class ChunkEvent extends WorldEvent {
	private final Chunk subject;

	protected ChunkEvent(Chunk chunk) {
		subject = chunk;
	}

	public Chunk getChunk() {
		return subject;
	}
}
