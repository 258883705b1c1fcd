/*
 * Admin tool for death bans and inventory rollbacks. A death ban exists as long as the file
 * deathbans/<uuid>.yml is present in the plugin data folder. Check reads ban_until, death_message
 * and coords from that file, and revive deletes it. Rollback needs an extra permission, an online
 * target and a player sender. It opens a chest view built from the target's saved armor and
 * inventory strings, after recording in RollbackInventoryManager.rollbackInv which target the
 * viewer is rolling back.
 */
package tallanor.hcf.core.command;

import com.brirotor.util.ItemBuilder;

import java.io.File;
import java.util.Collections;
import java.util.List;

import net.minecraft.util.org.apache.commons.lang3.time.DurationFormatUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.data.PlayerData;
import tallanor.hcf.core.manager.RollbackInventoryManager;
import tallanor.hcf.core.utils.Utils;

public class DeathBanCommand
implements CommandExecutor {
	/**
	 * The file path is built when the command object is created, so MainHCF.getInstance() must
	 * already return the plugin at that point.
	 */
	private File plDataFolderDeaths = new File(MainHCF.getInstance().getDataFolder(), "deathbans");
	/**
	 * Increases once for each check that finds a ban file, and keeps counting for the life of this
	 * command object.
	 */
	int count = 0;

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Player player;
		if (!sender.hasPermission("rxs.command.deathban.admin")) {
			sender.sendMessage(Utils.getLocalized(null, "NO_PERMISSION"));
			return true;
		}
		if (args.length == 0) {
			sender.sendMessage(Utils.getLocalized(null, "DEATHBAN_LIVES-COMMAND.DEATHBAN_CHECK_HELP"));
			sender.sendMessage(Utils.getLocalized(null, "DEATHBAN_LIVES-COMMAND.DEATHBAN_REVIVE_HELP"));
			sender.sendMessage(Utils.getLocalized(null, "DEATHBAN_LIVES-COMMAND.DEATHBAN_ROLLBACK_HELP"));
		} else if (args[0].equalsIgnoreCase("check")) {
			if (args.length < 2) {
				sender.sendMessage(Utils.getLocalized(null, "DEATHBAN_LIVES-COMMAND.DEATHBAN_CHECK_HELP"));
				return true;
			}
			String name = args[1];
			OfflinePlayer target = Bukkit.getOfflinePlayer(name);
			this.checkPlayer(sender, target);
		} else if (args[0].equalsIgnoreCase("revive")) {
			if (args.length < 2) {
				sender.sendMessage(Utils.getLocalized(null, "DEATHBAN_LIVES-COMMAND.DEATHBAN_REVIVE_HELP"));
				return true;
			}
			OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
			this.revivePlayer(sender, target);
		} else if (args[0].equalsIgnoreCase("rollback")) {
			String name;
			PlayerData data;
			if (args.length < 2) {
				sender.sendMessage(Utils.getLocalized(null, "DEATHBAN_LIVES-COMMAND.DEATHBAN_ROLLBACK_HELP"));
				return true;
			}
			// The rollback permission is checked after the argument count, so a sender without it
			// who leaves out the name still sees the rollback help line.
			if (!sender.hasPermission("rxs.command.deathban.admin.rollback")) {
				sender.sendMessage(Utils.getLocalized(null, "NO_PERMISSION"));
				return true;
			}
			name = args[1];
			Player target = Bukkit.getPlayer(name);
			if (target == null) {
				sender.sendMessage(
						Utils.getLocalized(null, "DEATHBAN_LIVES-COMMAND.NOT_ONLINE").replace("<player>", name));
				return true;
			}
			data = MainHCF.getInstance().getPlayerDataManager().getPlayerData(target);
			// The console gets no message here, because the rollback view can only be opened by a
			// player.
			if (!(sender instanceof Player)) {
				return true;
			}
			player = (Player) sender;
			// A saved string containing "null" counts as missing. Both present opens the full
			// view, only one present opens the view for that part, and neither opens a 9-slot
			// notice without recording anything in rollbackInv.
			if (!data.getRollbackArmor().contains("null") && !data.getRollbackInventory().contains("null")) {
				RollbackInventoryManager.rollbackInv.put(player, target);
				this.openRollbackGUI(player, target);
			} else if (data.getRollbackArmor().contains("null") && !data.getRollbackInventory().contains("null")) {
				RollbackInventoryManager.rollbackInv.put(player, target);
				this.openRollbackInventoryGUI(player, target);
			} else if (!data.getRollbackArmor().contains("null") && data.getRollbackInventory().contains("null")) {
				RollbackInventoryManager.rollbackInv.put(player, target);
				this.openRollbackArmorGUI(player, target);
			} else {
				this.noRollbackGUI(player, target);
				return true;
			}
		}
		return true;
	}

	/**
	 * Deleting the ban file is all that lifts the ban. If the player has no file, only the sender
	 * is told, so nothing changes.
	 */
	public void revivePlayer(CommandSender sender, OfflinePlayer target) {
		File file = new File(this.plDataFolderDeaths, target.getUniqueId().toString() + ".yml");
		if (file.exists()) {
			file.delete();
			sender.sendMessage(Utils.getLocalized(null, "DEATHBAN_LIVES-COMMAND.DEATHBAN_SUCCESSFULLY_REVIVED_PLAYER")
					.replace("<player>", target.getName()));
		} else {
			sender.sendMessage(Utils.getLocalized(null, "DEATHBAN_LIVES-COMMAND.DEATHBAN_PLAYER_NOT_DEATHBANNED")
					.replace("<player>", target.getName()));
		}
	}

	/**
	 * ban_until holds an epoch time in milliseconds. Once it has passed, the duration reads
	 * "Unbanned" even though the file is still there, so check alone never removes a ban.
	 */
	public void checkPlayer(CommandSender sender, OfflinePlayer target) {
		File file = new File(this.plDataFolderDeaths, target.getUniqueId().toString() + ".yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		long until = config.getLong("ban_until");
		if (file.exists()) {
			String duration = "";
			if (until - System.currentTimeMillis() <= 0L) {
				duration = "Unbanned";
			} else {
				// Both flags drop zero units at the start and end, so 90,000 ms left reads as "1
				// minute 30 seconds".
				duration = DurationFormatUtils.formatDurationWords(until - System.currentTimeMillis(), true, true);
			}
			++this.count;
			List<?> lines = MainHCF.getInstance().getMessages().getConfig().getList("Deathban-Check");
			for (Object line : lines.toArray()) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', (String) line)
						.replace("%player%", target.getName()).replaceAll("%duration%", duration)
						.replace("%reason%", config.getString("death_message"))
						.replace("%location%", config.getString("coords")));
			}
		} else {
			sender.sendMessage(Utils.getLocalized(null, "DEATHBAN_LIVES-COMMAND.DEATHBAN_PLAYER_NOT_DEATHBANNED")
					.replace("<player>", target.getName()));
		}
	}

	/**
	 * Always suggests nothing, so tab completion offers no subcommands or names.
	 */
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
		return Collections.emptyList();
	}

	private void openRollbackGUI(Player player, Player target) {
		Inventory inv = Bukkit.createInventory(null, 54,
				Utils.colors("&a&lRollback&7 &e" + target.getName()));
		PlayerData data = MainHCF.getInstance().getPlayerDataManager().getPlayerData(target);
		ItemStack[] rollbackArmor = Utils.itemStackFromFile(data.getRollbackArmor());
		ItemStack[] rollbackInventory = Utils.itemStackFromFile(data.getRollbackInventory());
		// The saved inventory is loaded from slot 0 up. The armor and the two buttons are placed
		// afterwards so they overwrite whatever landed in slots 41–45 and 53.
		inv.setContents(rollbackInventory);
		// Armor array entries 0 to 3 go into slots 41 to 44. This assumes the saved armor decodes
		// to at least four items.
		inv.setItem(41, rollbackArmor[0]);
		inv.setItem(42, rollbackArmor[1]);
		inv.setItem(43, rollbackArmor[2]);
		inv.setItem(44, rollbackArmor[3]);
		// Slot 45 holds a green pane (data 5) labelled as the rollback button, and slot 53 holds a
		// red pane (data 14) labelled as the close button. All three rollback views use these same
		// two slots.
		inv.setItem(45, new ItemBuilder(Material.STAINED_GLASS_PANE).data((short) 5).displayName("§aRollback Inventory")
				.build());
		inv.setItem(53, new ItemBuilder(Material.STAINED_GLASS_PANE).data((short) 14).displayName("§aClose Inventory")
				.build());
		player.openInventory(inv);
	}

	private void openRollbackArmorGUI(Player player, Player target) {
		Inventory inv = Bukkit.createInventory(null, 54,
				Utils.colors("&a&lRollback&7 &e" + target.getName()));
		PlayerData data = MainHCF.getInstance().getPlayerDataManager().getPlayerData(target);
		ItemStack[] rollbackArmor = Utils.itemStackFromFile(data.getRollbackArmor());
		inv.setItem(41, rollbackArmor[0]);
		inv.setItem(42, rollbackArmor[1]);
		inv.setItem(43, rollbackArmor[2]);
		inv.setItem(44, rollbackArmor[3]);
		inv.setItem(45, new ItemBuilder(Material.STAINED_GLASS_PANE).data((short) 5).displayName("§aRollback Inventory")
				.build());
		inv.setItem(53, new ItemBuilder(Material.STAINED_GLASS_PANE).data((short) 14).displayName("§aClose Inventory")
				.build());
		player.openInventory(inv);
	}

	private void openRollbackInventoryGUI(Player player, Player target) {
		Inventory inv = Bukkit.createInventory(null, 54,
				Utils.colors("&a&lRollback&7 &e" + target.getName()));
		PlayerData data = MainHCF.getInstance().getPlayerDataManager().getPlayerData(target);
		ItemStack[] rollbackInventory = Utils.itemStackFromFile(data.getRollbackInventory());
		inv.setContents(rollbackInventory);
		inv.setItem(45, new ItemBuilder(Material.STAINED_GLASS_PANE).data((short) 5).displayName("§aRollback Inventory")
				.build());
		inv.setItem(53, new ItemBuilder(Material.STAINED_GLASS_PANE).data((short) 14).displayName("§aClose Inventory")
				.build());
		player.openInventory(inv);
	}

	/**
	 * Fills all 9 slots with the same pane, whose lore says the player has no saved inventory to
	 * roll back.
	 */
	private void noRollbackGUI(Player player, Player target) {
		Inventory inv = Bukkit.createInventory(null, 9,
				Utils.colors("&c&lRollback &e" + target.getName()));
		for (int i = 0; i < 9; ++i) {
			inv.setItem(i,
					new ItemBuilder(Material.STAINED_GLASS_PANE).data((short) 6)
							.lore("§cThis player does not have inventory for rollback!")
							.displayName("§cClose Inventory").build());
		}
		player.openInventory(inv);
	}
}
