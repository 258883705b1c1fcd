/*
 * Builds one ItemStack through chained calls, each of which returns this. The durability is set on
 * the stack at once, but the name and lore go to a meta object that only build() writes back, so
 * build() must come last.
 */
package com.brirotor.util;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

	private final ItemStack item;
	private final ItemMeta meta;

	/**
	 * The meta is read once here, and every later name or lore call changes this same object.
	 */
	public ItemBuilder(Material material) {
		this.item = new ItemStack(material);
		this.meta = this.item.getItemMeta();
	}

	public ItemBuilder data(short data) {
		this.item.setDurability(data);
		return this;
	}

	public ItemBuilder displayName(String name) {
		this.meta.setDisplayName(name);
		return this;
	}

	public ItemBuilder lore(String... lines) {
		this.meta.setLore(Arrays.asList(lines));
		return this;
	}

	public ItemStack build() {
		this.item.setItemMeta(this.meta);
		return this.item;
	}
}
