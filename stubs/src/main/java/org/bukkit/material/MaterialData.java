// Stand-in for the host server's Bukkit API: a material with its data value.
package org.bukkit.material;

import org.bukkit.Material;

public class MaterialData implements Cloneable {
	private final Material type;
	private byte data;

	public MaterialData(Material type) {
		this(type, (byte) 0);
	}

	public MaterialData(Material type, byte data) {
		this.type = type;
		this.data = data;
	}

	public byte getData() {
		return data;
	}

	public void setData(byte data) {
		this.data = data;
	}

	public Material getItemType() {
		return type;
	}

	@Override
	public MaterialData clone() {
		try {
			return (MaterialData) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof MaterialData && ((MaterialData) obj).type == type && ((MaterialData) obj).data == data;
	}

	@Override
	public int hashCode() {
		// Bukkit hashes (type id << 8) ^ data instead; equal objects still hash alike here.
		return type.hashCode() * 31 + data;
	}

	@Override
	public String toString() {
		return type + "(" + data + ")";
	}
}
