/*
 * The sign's four lore lines are the victim, "slain by", the killer, and the time the sign was
 * built. This class only builds the item; it does not place or drop it.
 */
package tallanor.hcf.core.manager;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Manager;

/**
 * Builds the sign dropped where a player's combat logger was killed.
 */
public class DeathSignManager extends Manager {

	public DeathSignManager(MainHCF plugin) {
		super(plugin);
	}

	public ItemStack getDeathSign(String killer, String victim) {
		ItemStack sign = new ItemStack(Material.SIGN, 1);
		ItemMeta meta = sign.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + "Death Sign of " + ChatColor.RED + victim);
		meta.setLore(Arrays.asList(ChatColor.RED + victim, ChatColor.YELLOW + "slain by", ChatColor.RED + killer,
				ChatColor.GRAY + new SimpleDateFormat("MM/dd/yyyy HH:mm").format(new Date())));
		sign.setItemMeta(meta);
		return sign;
	}
}
