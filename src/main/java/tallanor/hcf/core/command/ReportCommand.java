/*
 * Starts a player report. It checks the sender, the target name and a per-player cooldown, then
 * records who is reporting whom and opens a nine-slot menu of report reasons. The
 * reporter-to-target pairing is stored in ReportManager.reportAgainst before the menu opens, so
 * the target can be looked up from the reporting player while the menu is in use. The cooldown is
 * read from PlayerData's request time, the same field RequestCommand sets.
 */
package tallanor.hcf.core.command;

import com.brirotor.util.ItemBuilder;

import org.apache.commons.lang.time.DurationFormatUtils;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.data.PlayerData;
import tallanor.hcf.core.manager.ReportManager;
import tallanor.hcf.core.utils.Utils;

public class ReportCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(!(sender instanceof Player)) {
			sender.sendMessage("Only Players !");
			return true;
		}

		Player player = (Player) sender;

		// With no arguments only the usage line is sent, and control reaches the final return
		// true.
		if(args.length == 0) {
			player.sendMessage(Utils.colors("&c/report &7<player>"));
		}

		// Exactly one argument is handled; two or more skip this block and end at the final return
		// true.
		if(args.length == 1) {

			Player targetPlayer = Bukkit.getPlayer(args[0]);

			PlayerData data = MainHCF.getInstance().getPlayerDataManager().getPlayerData(player);
			final long requestCooldown = data.getRequestTime();

			// The stored value is an absolute timestamp in milliseconds, and the remaining wait is
			// its difference from now. For example, a deadline 90000 ms ahead is shown as "1
			// minute 30 seconds".
			if(System.currentTimeMillis() < requestCooldown) {
				sender.sendMessage("§cYou cannot use §bReport§c for another §l" + DurationFormatUtils.formatDurationWords(requestCooldown - System.currentTimeMillis(), true, true));
				return true;
			}

			if(targetPlayer == null) {
				player.sendMessage(Utils.colors("&cPlayer is not online"));
				return true;
			}

			// This compares object identity, not names or UUIDs.
			if(targetPlayer == player) {
				player.sendMessage(Utils.colors("&cYou cannot report your self."));
				return true;
			}

			// The pairing is stored before the menu opens, so it already exists once the reporter
			// sees the menu.
			ReportManager.reportAgainst.put(player, targetPlayer);
			openGUI(player, targetPlayer);
			return true;
		}
		return true;
	}

	/**
	 * Builds a new holderless inventory on each call, titled with the target's name. Slots 0 to 7
	 * hold the reason icons and slot 8 the exit item, so all nine slots are filled. The
	 * suppression covers the data values set on the two potion icons.
	 */
	@SuppressWarnings("deprecation")
	private void openGUI(Player player, Player targetPlayer) {

		Inventory inv = Bukkit.createInventory(null, 9, Utils.colors("&a&lReport &c- &e" + targetPlayer.getName()));

		inv.setItem(0, new ItemBuilder(Material.IRON_SWORD).displayName("§aKillaura/Forcefiled").build());
		inv.setItem(1, new ItemBuilder(Material.GHAST_TEAR).displayName("§aFlight").build());
		inv.setItem(2, new ItemBuilder(Material.POTION).data((short) 8194).displayName("§aSpeed Hacks").build());
		inv.setItem(3, new ItemBuilder(Material.COMPASS).displayName("§aAimbot").build());
		inv.setItem(4, new ItemBuilder(Material.LEASH).displayName("§aAnti Knockback").build());
		inv.setItem(5, new ItemBuilder(Material.SIGN).displayName("§aChat").build());
		inv.setItem(6, new ItemBuilder(Material.REDSTONE_COMPARATOR).displayName("§aTeaming FFA").build());
		inv.setItem(7, new ItemBuilder(Material.POTION).data((short) 8261).displayName("§aAutoPot").build());
		inv.setItem(8, new ItemBuilder(Material.IRON_DOOR).displayName("§cExit").build());

		player.openInventory(inv);
	}

}
