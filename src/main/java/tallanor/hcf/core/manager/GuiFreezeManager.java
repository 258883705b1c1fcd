/*
 * The set of names is filled and emptied from outside through getGuiFreeze(). The listeners
 * recognise the freeze menu only by its title. Clicks in any inventory with this title are
 * cancelled for any player, while re-opening on close applies only to listed names.
 */
package tallanor.hcf.core.manager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Manager;

/**
 * Names of players frozen by /guifreeze. Their freeze GUI cannot be emptied, and closing it opens
 * it again on the next tick while the name is still listed.
 */
public class GuiFreezeManager extends Manager implements Listener {
	/**
	 * Matched with equals against getTitle(), so the colour codes must be identical for an
	 * inventory to be recognised.
	 */
	private static final String TITLE = ChatColor.RED + "" + ChatColor.BOLD + "You are frozen";
	/**
	 * Keyed by player name rather than UUID.
	 */
	private Set<String> guiFreeze = new HashSet<>();

	public GuiFreezeManager(MainHCF plugin) {
		super(plugin);
	}

	@Override
	public void init() {
		this.getPlugin().getServer().getPluginManager().registerEvents(this, this.getPlugin());
	}

	public Set<String> getGuiFreeze() {
		return this.guiFreeze;
	}

	public static void openGUIFreeze(Player player) {
		// A single 9-slot row; slot 4 below is the middle one.
		Inventory inv = Bukkit.createInventory(null, 9, TITLE);
		ItemStack item = new ItemStack(Material.ICE, 1);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "You are frozen");
		meta.setLore(Arrays.asList(ChatColor.YELLOW + "Do not log out, or you will be banned.",
				ChatColor.YELLOW + "Follow the instructions of the staff."));
		item.setItemMeta(meta);
		inv.setItem(4, item);
		player.openInventory(inv);
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		if (event.getInventory().getTitle().equals(TITLE)) {
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onInventoryClose(InventoryCloseEvent event) {
		// getPlayer() returns a HumanEntity, which is cast to Player here.
		final Player player = (Player) event.getPlayer();
		if (event.getInventory().getTitle().equals(TITLE) && this.guiFreeze.contains(player.getName())) {
			// The menu is reopened one tick later instead of inside the close event itself.
			new BukkitRunnable() {
				public void run() {
					// Checked again when the task runs, because the player may have quit or been
					// removed from the set during that tick.
					if (player.isOnline() && GuiFreezeManager.this.guiFreeze.contains(player.getName())) {
						openGUIFreeze(player);
					}
				}
			}.runTask(this.getPlugin());
		}
	}
}
