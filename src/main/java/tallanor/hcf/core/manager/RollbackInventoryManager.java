package tallanor.hcf.core.manager;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.data.PlayerData;
import tallanor.hcf.core.utils.Manager;
import tallanor.hcf.core.utils.Utils;

/**
 * Handles the /deathban rollback views: the Rollback pane gives the target back the saved
 * inventory and armor, the Close panes close the view. No item can be taken out of it.
 */
public class RollbackInventoryManager extends Manager implements Listener {
	/**
	 * Staff member to the player whose rollback he is viewing, set by DeathBanCommand.
	 */
	public static Map<Player, Player> rollbackInv = new HashMap<>();

	public RollbackInventoryManager(MainHCF plugin) {
		super(plugin);
	}

	@Override
	public void init() {
		this.getPlugin().getServer().getPluginManager().registerEvents(this, this.getPlugin());
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		String title = event.getInventory().getTitle();
		if (!title.startsWith(Utils.colors("&a&lRollback&7 &e")) && !title.startsWith(Utils.colors("&c&lRollback &e"))) {
			return;
		}
		event.setCancelled(true);
		Player player = (Player) event.getWhoClicked();
		ItemStack item = event.getCurrentItem();
		if (event.getRawSlot() >= event.getInventory().getSize() || item == null || !item.hasItemMeta() || !item.getItemMeta().hasDisplayName()) {
			return;
		}
		String name = item.getItemMeta().getDisplayName();
		if (name.equals(ChatColor.GREEN + "Rollback Inventory")) {
			Player target = rollbackInv.remove(player);
			if (target == null || !target.isOnline()) {
				player.sendMessage(ChatColor.RED + "That player is not online.");
			} else {
				PlayerData data = this.getPlugin().getPlayerDataManager().getPlayerData(target);
				// As in DeathBanCommand, a saved copy containing "null" counts as absent.
				if (!data.getRollbackInventory().contains("null")) {
					target.getInventory().setContents(Utils.itemStackFromFile(data.getRollbackInventory()));
				}
				if (!data.getRollbackArmor().contains("null")) {
					target.getInventory().setArmorContents(Utils.itemStackFromFile(data.getRollbackArmor()));
				}
				data.setRollbackInventory("null");
				data.setRollbackArmor("null");
				this.getPlugin().getPlayerDataManager().savePlayerData(target.getUniqueId().toString(), data);
				target.sendMessage(ChatColor.GREEN + "Your inventory has been rolled back.");
				player.sendMessage(ChatColor.GREEN + "The inventory of " + ChatColor.YELLOW + target.getName() + ChatColor.GREEN + " has been rolled back.");
			}
			player.closeInventory();
		} else if (ChatColor.stripColor(name).equals("Close Inventory")) {
			rollbackInv.remove(player);
			player.closeInventory();
		}
	}
}
