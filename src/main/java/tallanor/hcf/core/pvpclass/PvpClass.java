package tallanor.hcf.core.pvpclass;

import gnu.trove.map.TObjectLongMap;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

import tallanor.hcf.core.MainHCF;

/**
 * A class worn as a full armour set. Wearing the set starts the warmup; once equipped the passive
 * effects last until it is taken off.
 */
public abstract class PvpClass {

	protected final String name;
	protected final long warmupDelay;
	protected final Set<PotionEffect> passiveEffects = new HashSet<>();

	public PvpClass(String name, long warmupDelay) {
		this.name = name;
		this.warmupDelay = warmupDelay;
	}

	public String getName() {
		return this.name;
	}

	public long getWarmupDelay() {
		return this.warmupDelay;
	}

	/**
	 * Gives the passive effects. Returns false when the class may not be equipped.
	 */
	public boolean onEquip(Player player) {
		for (PotionEffect effect : this.passiveEffects) {
			player.removePotionEffect(effect.getType());
			player.addPotionEffect(effect);
		}
		return true;
	}

	/**
	 * Takes the passive effects away. One pushed aside by a buff is not given back when the buff ends.
	 */
	public void onUnequip(Player player) {
		for (PotionEffect effect : this.passiveEffects) {
			if (!MainHCF.getInstance().getEffectRestorer().cancelRestore(player, effect.getType())) {
				player.removePotionEffect(effect.getType());
			}
		}
	}

	/**
	 * True when the player wears the class's full armour set.
	 */
	public abstract boolean isApplicableFor(Player player);

	/**
	 * True when each armour slot holds the given piece.
	 */
	protected static boolean isWearing(Player player, Material helmet, Material chestplate, Material leggings, Material boots) {
		PlayerInventory inventory = player.getInventory();
		return isType(inventory.getHelmet(), helmet) && isType(inventory.getChestplate(), chestplate) && isType(inventory.getLeggings(), leggings) && isType(inventory.getBoots(), boots);
	}

	private static boolean isType(ItemStack stack, Material type) {
		return stack != null && stack.getType() == type;
	}

	/**
	 * Uses one of the held buff items unless its cooldown (expiry millis per player) still runs; the
	 * effect is given through the EffectRestorer, so the passive of its type comes back after it.
	 */
	protected static void useBuff(Player player, TObjectLongMap<UUID> cooldowns, long cooldownMillis, PotionEffect effect, String buffName) {
		long millis = System.currentTimeMillis();
		long expiry = cooldowns.get(player.getUniqueId());
		if (expiry != cooldowns.getNoEntryValue() && expiry > millis) {
			player.sendMessage(ChatColor.RED + "You cannot use " + buffName + " for another " + ChatColor.BOLD + DateTimeFormats.REMAINING_SECONDS.get().format((expiry - millis) / 1000.0D) + "s" + ChatColor.RED + ".");
			return;
		}
		ItemStack stack = player.getItemInHand();
		if (stack.getAmount() > 1) {
			stack.setAmount(stack.getAmount() - 1);
		} else {
			player.setItemInHand(new ItemStack(Material.AIR, 1));
		}
		cooldowns.put(player.getUniqueId(), millis + cooldownMillis);
		MainHCF.getInstance().getEffectRestorer().setRestoreEffect(player, effect);
		player.sendMessage(ChatColor.YELLOW + "You have used " + ChatColor.GREEN + buffName + ChatColor.YELLOW + ".");
	}
}
