/*
 * Static helpers used across the plug-in: message lookup with '&' colour codes, zone checks
 * against the Factions board and the world spawn, text forms of locations and inventories, and
 * time strings for display. stringifyLocation and destringifyLocation are a pair, as are
 * itemStackToFile and itemStackFromFile; each reader expects exactly the layout its writer
 * produces. The time helpers format through DurationFormatter or build hours themselves.
 */
package tallanor.hcf.core.utils;

import com.earth2me.essentials.Essentials;
import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import tallanor.hcf.core.MainHCF;

public class Utils {

	/**
	 * The text of a key in the messages file, with & colour codes translated. The player is not
	 * used: there is one language.
	 */
	public static String getLocalized(Player player, String key) {
		// getString's second argument makes a missing key fall back to the key itself, so an
		// absent message shows its key instead of failing.
		return colors(MainHCF.getInstance().getMessages().getConfig().getString(key, key));
	}

	/**
	 * As above; with arguments the text is a String.format pattern, e.g. "for %s".
	 */
	public static String getLocalized(String lang, String key, Object... args) {
		// The cast selects the Player overload above; the text is formatted only when arguments
		// were given, so with none a '%' in it is left alone.
		String text = getLocalized((Player) null, key);
		return args.length == 0 ? text : String.format(text, args);
	}

	public static void sendLocalized(Player player, String key) {
		player.sendMessage(getLocalized(player, key));
	}

	public static String colors(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}

	public static boolean isSafeZone(Location location) {
		// Asks the Factions board which faction claims the location and whether that is the safe
		// zone.
		return Board.getInstance().getFactionAt(new FLocation(location)).isSafeZone();
	}

	/**
	 * True in the overworld less than 1000 blocks (on X and on Z) from the world's spawn.
	 */
	public static boolean isBufferZone(Player player) {
		Location loc = player.getLocation();
		// Only X and Z are compared, so the zone is a square column 1999 blocks wide around spawn
		// at any height; Nether and End never count.
		if (loc.getWorld().getEnvironment() != World.Environment.NORMAL) {
			return false;
		}
		Location spawn = loc.getWorld().getSpawnLocation();
		return Math.abs(loc.getBlockX() - spawn.getBlockX()) < 1000 && Math.abs(loc.getBlockZ() - spawn.getBlockZ()) < 1000;
	}

	/**
	 * "world,x,y,z,yaw,pitch", read back by destringifyLocation.
	 */
	public static String stringifyLocation(Location loc) {
		// Coordinates use Java's double and float text, e.g. 10.5, 70, -20.5 with zero yaw and
		// pitch gives "world,10.5,70.0,-20.5,0.0,0.0".
		return loc.getWorld().getName() + "," + loc.getX() + "," + loc.getY() + "," + loc.getZ() + "," + loc.getYaw() + "," + loc.getPitch();
	}

	public static Location destringifyLocation(String text) {
		if (text == null || text.isEmpty()) {
			return null;
		}
		// Fields are taken by position, so the text needs all six comma-separated parts in the
		// order stringifyLocation writes them.
		String[] part = text.split(",");
		return new Location(Bukkit.getWorld(part[0]), Double.parseDouble(part[1]), Double.parseDouble(part[2]), Double.parseDouble(part[3]),
				Float.parseFloat(part[4]), Float.parseFloat(part[5]));
	}

	/**
	 * One entry per slot, joined by ";": an empty slot is an empty entry, an item is
	 * "TYPE:amount:durability:name:lore1|lore2:ENCHANT=level|..." with name and lore URL-encoded.
	 * An empty slot never writes the text "null", which callers treat as "nothing saved".
	 */
	public static String itemStackToFile(ItemStack[] items) {
		// Example: [a sword, empty, 3 dirt] gives "DIAMOND_SWORD:1:0:::;;DIRT:3:0:::"; the
		// separator goes before every slot after the first, so empty slots stay as empty entries
		// and the slot count is kept.
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < items.length; i++) {
			if (i > 0) {
				out.append(';');
			}
			ItemStack item = items[i];
			if (item == null || item.getType() == Material.AIR) {
				continue;
			}
			out.append(item.getType().name()).append(':').append(item.getAmount()).append(':').append(item.getDurability()).append(':');
			// Name and lore are URL-encoded so that ':', ';' and '|' inside them cannot be taken
			// for separators.
			ItemMeta meta = item.hasItemMeta() ? item.getItemMeta() : null;
			if (meta != null && meta.hasDisplayName()) {
				out.append(encode(meta.getDisplayName()));
			}
			out.append(':');
			if (meta != null && meta.hasLore()) {
				List<String> lore = new ArrayList<String>();
				for (String line : meta.getLore()) {
					lore.add(encode(line));
				}
				out.append(join(lore));
			}
			out.append(':');
			List<String> enchants = new ArrayList<String>();
			for (Map.Entry<Enchantment, Integer> entry : item.getEnchantments().entrySet()) {
				// Enchantments are stored by their Bukkit name, e.g. "DAMAGE_ALL=5".
				enchants.add(entry.getKey().getName() + "=" + entry.getValue());
			}
			out.append(join(enchants));
		}
		return out.toString();
	}

	/**
	 * Reads what itemStackToFile wrote; null or "null" gives an empty array.
	 */
	public static ItemStack[] itemStackFromFile(String text) {
		if (text == null || text.equals("null")) {
			return new ItemStack[0];
		}
		// The -1 limit keeps trailing empty entries, so "DIRT:1:0:::;" still gives two slots with
		// the last null; the same holds for an item's six fields.
		String[] slots = text.split(";", -1);
		ItemStack[] items = new ItemStack[slots.length];
		for (int i = 0; i < slots.length; i++) {
			if (slots[i].isEmpty()) {
				continue;
			}
			String[] field = slots[i].split(":", -1);
			ItemStack item = new ItemStack(Material.valueOf(field[0]), Integer.parseInt(field[1]), Short.parseShort(field[2]));
			if (!field[3].isEmpty() || !field[4].isEmpty()) {
				ItemMeta meta = item.getItemMeta();
				if (!field[3].isEmpty()) {
					meta.setDisplayName(decode(field[3]));
				}
				if (!field[4].isEmpty()) {
					List<String> lore = new ArrayList<String>();
					for (String line : field[4].split("\\|")) {
						lore.add(decode(line));
					}
					meta.setLore(lore);
				}
				item.setItemMeta(meta);
			}
			if (!field[5].isEmpty()) {
				for (String enchant : field[5].split("\\|")) {
					String[] pair = enchant.split("=");
					// addUnsafeEnchantment accepts levels above an enchantment's normal maximum,
					// so saved levels come back as written.
					item.addUnsafeEnchantment(Enchantment.getByName(pair[0]), Integer.parseInt(pair[1]));
				}
			}
			items[i] = item;
		}
		return items;
	}

	private static String join(List<String> parts) {
		StringBuilder out = new StringBuilder();
		for (String part : parts) {
			out.append(out.length() == 0 ? "" : "|").append(part);
		}
		return out.toString();
	}

	private static String encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String decode(String text) {
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static boolean isVanished(Player player) {
		return ((Essentials) Bukkit.getPluginManager().getPlugin("Essentials")).getUser(player).isVanished();
	}

	public static boolean isFlyEnable(Player player) {
		return player.getAllowFlight();
	}

	/**
	 * Scoreboard time: "9.5s" under a minute, else "mm:ss" or "h:mm:ss".
	 */
	public static String TimerFormat(double seconds) {
		// Seconds become milliseconds, e.g. 9.5 gives 9500 and "9.5s", 75.0 gives 75000 and
		// "01:15"; negative input shows "0.0s".
		return DurationFormatter.getRemaining((long) (seconds * 1000.0), true);
	}

	/**
	 * "hh:mm:ss", e.g. 3725.0 gives "01:02:05".
	 */
	public static String formatSecondsToHours(double seconds) {
		// Fractions are dropped and negatives count as zero; hours do not wrap, so 90000 seconds
		// gives "25:00:00".
		long s = Math.max((long) seconds, 0L);
		return String.format("%02d:%02d:%02d", s / 3600L, s / 60L % 60L, s % 60L);
	}
}
