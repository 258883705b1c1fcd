// Stand-in for the host server's Bukkit API: the meta of a player head.
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
	boolean hasOwner();

	boolean setOwner(String owner);

	SkullMeta clone();
}
