/*
 * Keeps per-player advent statistics in advent-stats.yml, in a section keyed by the player's UUID
 * string holding Name, SumOfOpenedWindows, LastOpenedWindow and Month. The storage is one static
 * configuration shared by the whole plugin and created when the class loads, so
 * MainHCF.getInstance() must already return the plugin. Every writing method changes the in-memory
 * values and then saves the whole file at once.
 */
package tallanor.hcf.core.advent;

import java.io.IOException;
import java.util.Date;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.ConfigurationFile;

public class FileStorage {

	private static ConfigurationFile Config = new ConfigurationFile("advent-stats.yml", MainHCF.getInstance());

	public static void playerOpenedWindow(Player player) {
		// UUID-player.SumOfOpenedWindows = ?
		FileStorage.Config.getConfig().set(player.getUniqueId().toString() + "." + "SumOfOpenedWindows",
				FileStorage.statInDatabase(player, "SumOfOpenedWindows") + 1);
		saveFile();
	}

	public static void setLastPlayersOpenedWindow(Player player, Integer value) {
		// UUID-player.LastOpenedWindow = ?
		FileStorage.Config.getConfig().set(player.getUniqueId().toString() + "." + "LastOpenedWindow", value);

		saveFile();
	}

	public static void setMonth(Player player, Integer value) {
		// UUID-player.Month = ?
		FileStorage.Config.getConfig().set(player.getUniqueId().toString() + "." + "Month", value);

		saveFile();
	}

	@SuppressWarnings("deprecation")
	public static void createStatsForPlayer(Player player) {
		// The guard keeps an existing record's counters and month from being reset to their
		// starting values.
		if (!(existPlayer(player))) {
			UUID uuid = player.getUniqueId();
			FileStorage.Config.getConfig().createSection(uuid.toString());

			FileStorage.Config.getConfig().set(uuid.toString() + "." + "Name", player.getName());

			FileStorage.Config.getConfig().set(uuid.toString() + "." + "SumOfOpenedWindows", 0);

			// LastOpenedWindow starts at 0, below every day of the month, so the first window is
			// allowed by the date check in playerCanOpenWindow.
			FileStorage.Config.getConfig().set(uuid.toString() + "." + "LastOpenedWindow", 0);

			Date date = new Date();
			// Month is stored one-based, as BasicListeners and playerCanOpenWindow also use it.
			int month = date.getMonth() + 1;

			FileStorage.Config.getConfig().set(uuid.toString() + "." + "Month", month);

			saveFile();
		}
	}

	public static boolean existPlayer(Player player) {
		// verify if there is a player section UUID-Player
		if (FileStorage.Config.getConfig().get(player.getUniqueId().toString()) != null) {
			return true;
		}
		return false;
	}

	public static boolean otherName(Player player) {
		if (!existPlayer(player))
			return false;

		// UUID-player.Name - Name from database
		if (FileStorage.Config.getConfig().get(player.getUniqueId().toString() + "." + "Name").equals(player.getName()))
			return false;
		return true;
	}

	public static void changeName(Player player) {
		// UUID-player.Name = player.getName();
		FileStorage.Config.getConfig().set(player.getUniqueId().toString() + "." + "Name", player.getName());

		saveFile();
	}

	@SuppressWarnings("deprecation")
	public static int statInDatabase(OfflinePlayer player, String path) {
		// UUID-player. getInt("path");
		return FileStorage.Config.getConfig().getInt(player.getUniqueId().toString() + "." + path);
	}

	private static void saveFile() {
		try {
			// A failed save is only printed; the new value stays in memory and is written by the
			// next successful save.
			FileStorage.Config.getConfig().save(FileStorage.Config.getFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
