// Stand-in for the host server's Bukkit API: a stack of items (type, amount, damage value, meta).
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.standin.StandinItemFactory;

public class ItemStack implements Cloneable {
	private Material type;
	private int amount;
	private short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public ItemStack(int type) {
		this(Material.getMaterial(type));
	}

	public ItemStack(int type, int amount, short damage) {
		this(Material.getMaterial(type), amount, damage);
	}

	public ItemStack(ItemStack stack) {
		this(stack.type, stack.amount, stack.durability);
		// Passes the source's meta object itself, where Bukkit passes a clone, so copies and
		// clone() may share meta, unlike Bukkit's deep copy.
		if (stack.hasItemMeta()) setItemMeta(stack.meta);
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		if (meta != null) meta = StandinItemFactory.INSTANCE.asMetaFor(meta, type);
	}

	public int getTypeId() {
		return type.getId();
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public int getMaxStackSize() {
		return type.getMaxStackSize();
	}

	/** A copy of this stack's meta (changes show only after setItemMeta); null for air. */
	public ItemMeta getItemMeta() {
		return meta == null ? StandinItemFactory.INSTANCE.getItemMeta(type) : meta.clone();
	}

	public boolean hasItemMeta() {
		return !StandinItemFactory.INSTANCE.equals(meta, null);
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		if (itemMeta == null) {
			meta = null;
			return true;
		}
		if (!StandinItemFactory.INSTANCE.isApplicable(itemMeta, type)) return false;
		// Bukkit also clones the meta when asMetaFor hands back the caller's object; this stub
		// keeps whatever asMetaFor returns.
		meta = StandinItemFactory.INSTANCE.asMetaFor(itemMeta, type);
		return true;
	}

	public Map<Enchantment, Integer> getEnchantments() {
		return meta == null ? new LinkedHashMap<Enchantment, Integer>() : meta.getEnchants();
	}

	public int getEnchantmentLevel(Enchantment ench) {
		return meta == null ? 0 : meta.getEnchantLevel(ench);
	}

	public void addUnsafeEnchantment(Enchantment ench, int level) {
		ItemMeta itemMeta = getItemMeta();
		itemMeta.addEnchant(ench, level, true);
		setItemMeta(itemMeta);
	}

	/** Same type, damage value and meta; the amount may differ. */
	public boolean isSimilar(ItemStack stack) {
		return stack != null && (stack == this || (stack.type == type && stack.durability == durability
				&& StandinItemFactory.INSTANCE.equals(meta, stack.meta)));
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ItemStack && ((ItemStack) obj).amount == amount && isSimilar((ItemStack) obj);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, durability, amount, hasItemMeta() ? meta : null);
	}

	@Override
	public ItemStack clone() {
		return new ItemStack(this);
	}

	@Override
	public String toString() {
		// Bukkit writes ItemStack{TYPE x amount, meta}; this stub writes amount, type, :damage
		// when nonzero, then meta.
		return amount + " " + type + (durability != 0 ? ":" + durability : "") + (hasItemMeta() ? " " + meta : "");
	}
}
