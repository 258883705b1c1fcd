package tallanor.hcf.core.pvpclass;

import java.util.HashSet;
import java.util.Set;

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
}
