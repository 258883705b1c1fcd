/*
 * Handles the advent calendar's join and inventory-click events once init has registered this
 * object with the plugin manager. On join it rewrites the stored name when it differs from the
 * player's current one. On a click in the calendar it reads the day number from the clicked
 * stack's amount. It then asks Operations whether that window may be opened and checks for a free
 * slot. On success it records the opening in FileStorage and hands out rewards. Every click in the
 * calendar that hits an item is cancelled and the inventory closed.
 */
package tallanor.hcf.core.advent;

import java.util.Date;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Manager;

public class BasicListeners extends Manager implements Listener {

	public BasicListeners(MainHCF plugin) {
		super(plugin);
	}

	@Override
	public void init() {
		getPlugin().getServer().getPluginManager().registerEvents(this, getPlugin());
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		// otherName already returns false for players without a stats section, so this never
		// creates a record.
		if (FileStorage.otherName(player)) {
			FileStorage.changeName(player);
		}
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		// The calendar is recognised only by its title containing the translated configured name,
		// the same string GUI uses as the inventory title.
		if (event.getInventory().getName()
				.contains(ChatColor.translateAlternateColorCodes('&', Messages.nameOfInventory))) {
			// Returning here skips the cancel and close below, so clicks on empty slots go through
			// and the calendar stays open.
			if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR) {
				return;
			}
			// Both the "can" and "cannot" window items count as windows; filler items fall through
			// to the cancel without any message.
			if (event.getCurrentItem().getType().getId() == getPlugin().getConfig().getInt("ID.window-can.item")
					|| event.getCurrentItem().getType()
							.getId() == getPlugin().getConfig().getInt("ID.window-cannot.item")) {
				// The stack amount is the day, because GUI builds each window as a stack of that
				// day's number, e.g. day 12 is a stack of 12.
				if (Operations.playerCanOpenWindow(getPlugin(), player, event.getCurrentItem().getAmount())) {
					if (Operations.playerHasEmptyAreaInInv(player)) {
						FileStorage.playerOpenedWindow(player);

						FileStorage.setLastPlayersOpenedWindow(player, event.getCurrentItem().getAmount());
						Date date = new Date();
						// getMonth is zero-based, so adding 1 stores 1 to 12, matching what
						// createStatsForPlayer and playerCanOpenWindow use.
						FileStorage.setMonth(player, date.getMonth() + 1);

						// Stats are saved before rewards run, so a second click cannot open the
						// same window again.
						GiveRewards.giveRewardForPlayer(player, event.getCurrentItem().getAmount(), getPlugin());

						player.sendMessage(ChatColor.translateAlternateColorCodes('&',
								Messages.nameOfPlugin + " "
										+ Messages.playerReceivedPresent.replace("{window}", event.getCurrentItem().getAmount() + "")));
					} else {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&',
								Messages.nameOfPlugin + " " + Messages.fullInventory));
					}
				} else {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&',
							Messages.nameOfPlugin + " " + Messages.cannotOpenWindow));
				}
			}
			// Cancelling keeps calendar items from being taken; closing also means a new /gift is
			// needed to see updated lore.
			event.setCancelled(true);
			player.closeInventory();
		}
	}
}
