/*
 * Handles clicks in the report menu, found by its coloured title prefix. Every click there is
 * cancelled. A click on a named item in the menu's own slots ends the report session. The static
 * reporter-to-target map links the menu to the command that opened it, and the handler removes the
 * clicker's entry on such a click, so one menu sends at most one report.
 */
package tallanor.hcf.core.manager;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Manager;
import tallanor.hcf.core.utils.Utils;

/**
 * Handles the /report menu: a reason sends the report to the online staff, Exit only closes the
 * menu. No item can be taken out of it.
 */
public class ReportManager extends Manager implements Listener {
	/**
	 * Reporter to reported player, set by ReportCommand when the menu opens.
	 */
	public static Map<Player, Player> reportAgainst = new HashMap<>();

	public ReportManager(MainHCF plugin) {
		super(plugin);
	}

	@Override
	public void init() {
		this.getPlugin().getServer().getPluginManager().registerEvents(this, this.getPlugin());
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		if (!event.getInventory().getTitle().startsWith(Utils.colors("&a&lReport &c- &e"))) {
			return;
		}
		event.setCancelled(true);
		Player player = (Player) event.getWhoClicked();
		ItemStack item = event.getCurrentItem();
		// Raw slots at or past the menu size belong to the player's own inventory. Those clicks,
		// and clicks on unnamed items, stay cancelled but leave the pending target in the map.
		if (event.getRawSlot() >= event.getInventory().getSize() || item == null || !item.hasItemMeta() || !item.getItemMeta().hasDisplayName()) {
			return;
		}
		Player target = reportAgainst.remove(player);
		// A null target means no report is pending, so only the menu closes. Exit also consumes
		// the entry without sending anything.
		if (target != null && !item.getItemMeta().getDisplayName().equals(ChatColor.RED + "Exit")) {
			// The reason is the clicked item's display name with its colour codes stripped.
			String reason = ChatColor.stripColor(item.getItemMeta().getDisplayName());
			for (Player online : Bukkit.getOnlinePlayers()) {
				if (online.hasPermission("rxs.staff")) {
					online.sendMessage(ChatColor.BLUE + "[Report] " + ChatColor.AQUA + player.getName() + ChatColor.GRAY + " has reported "
							+ ChatColor.AQUA + target.getName() + ChatColor.GRAY + " for " + ChatColor.RED + reason + ChatColor.GRAY + ".");
				}
			}
			player.sendMessage(ChatColor.GREEN + "Your report has been sent to the staff.");
		}
		player.closeInventory();
	}
}
