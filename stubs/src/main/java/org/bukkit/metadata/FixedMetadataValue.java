// Stand-in for the host server's Bukkit API: a metadata value that never changes.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
	private final Plugin owningPlugin;
	private final Object value;

	public FixedMetadataValue(Plugin owningPlugin, Object value) {
		this.owningPlugin = owningPlugin;
		this.value = value;
	}

	public Object value() {
		return value;
	}

	private double number() {
		if (value instanceof Number) return ((Number) value).doubleValue();
		if (value instanceof Boolean) return (Boolean) value ? 1 : 0;
		if (value instanceof String) {
			try {
				return Double.parseDouble((String) value);
			} catch (NumberFormatException e) {
				return 0;
			}
		}
		return 0;
	}

	public int asInt() {
		return value instanceof Number ? ((Number) value).intValue() : (int) number();
	}

	public double asDouble() {
		return number();
	}

	public long asLong() {
		return value instanceof Number ? ((Number) value).longValue() : (long) number();
	}

	public boolean asBoolean() {
		if (value instanceof Boolean) return (Boolean) value;
		if (value instanceof Number) return ((Number) value).intValue() != 0;
		return value instanceof String && Boolean.parseBoolean((String) value);
	}

	public String asString() {
		return value == null ? "" : value.toString();
	}

	public Plugin getOwningPlugin() {
		return owningPlugin;
	}
}
