// Stand-in for the host server's Bukkit API: meta of a player head (owner name).
package org.bukkit.standin;

import java.util.List;

import org.bukkit.inventory.meta.SkullMeta;

public class StandinSkullMeta extends StandinItemMeta implements SkullMeta {
	private String owner;

	public boolean hasOwner() {
		return owner != null && !owner.isEmpty();
	}

	public boolean setOwner(String owner) {
		if (owner != null && owner.length() > 16) return false;
		this.owner = owner;
		return true;
	}

	@Override
	public boolean isEmpty() {
		return super.isEmpty() && !hasOwner();
	}

	@Override
	public StandinSkullMeta clone() {
		return (StandinSkullMeta) super.clone();
	}

	@Override
	protected List<Object> parts() {
		List<Object> parts = super.parts();
		parts.add(hasOwner() ? owner : null);
		return parts;
	}
}
