/*
 * Static helpers for the advent calendar. They format the countdown, work out the next opening
 * moment from the "HH:mm" setting newWindowAfter, and decide whether a player may open a given
 * day's window. They also check for a free inventory slot and build a present item. Every time
 * check here and in GUI reads the hour from characters 0 to 2 and the minutes from characters 3 to
 * 5 of newWindowAfter.
 */
package tallanor.hcf.core.advent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

import tallanor.hcf.core.MainHCF;

public class Operations {

	/**
	 * Splits a second count into hours, minutes and seconds: 3725 gives 1, 2 and 5, shown as
	 * "01:02:05"; hours are not capped at 24.
	 */
	public static String parseTime(Integer remainingSeconds) {

		final int hours = remainingSeconds / 3600;

		final int minutes = (remainingSeconds - hours * 3600) / 60;

		final int seconds = remainingSeconds - hours * 3600 - 60 * minutes;

		return parseToTwoDigits(hours) + ":" + parseToTwoDigits(minutes) + ":" + parseToTwoDigits(seconds);

	}

	public static String parseToTwoDigits(Integer i) {
		// Only values whose text is one character long are padded: 7 gives "07", 12 stays "12".
		if (i.toString().length() == 1) {
			return "0" + i.toString();
		} else {
			return i.toString();
		}
	}

	public static String dateInString(Date date, String newWindowAfter) {
		int month = date.getMonth() + 1;
		int year = date.getYear() + 1900;

		// Before the opening time the target is today's date, at or after it tomorrow's. With
		// "08:00", 07:30 gives today at 08:00:00 and 08:00 gives the next day.
		if (!(date.getHours() >= parseInt(newWindowAfter.substring(0, 2)))
				|| (date.getHours() == parseInt(newWindowAfter.substring(0, 2))
						&& date.getMinutes() < parseInt(newWindowAfter.substring(3, 5)))) {
			return String.valueOf(date.getDate()) + "-" + month + "-" + year + " " + newWindowAfter + ":00";
		} else {
			// The day can go past the month's length, e.g. 32; GUI parses it with a default,
			// lenient SimpleDateFormat, which rolls it into the next month.
			return String.valueOf(date.getDate() + 1) + "-" + month + "-" + year + " " + newWindowAfter + ":00";
		}
	}

	public static int parseInt(String str) {
		try {
			return Integer.parseInt(str);
		} catch (NumberFormatException e) {
			// Unparsable text counts as 0, so a malformed time such as "ab:cd" acts as 00:00.
			return 0;
		}
	}

	public static boolean playerCanOpenWindow(MainHCF plugin, Player player, int day) {
		Date date = new Date();
		int month = date.getMonth() + 1;

		// Requires a day of month after the last opened one, or a month after the stored one. With
		// the last window on day 5 of the same month, clicking again on the 5th is refused.
		if (!(date.getDate() > FileStorage.statInDatabase(player, "LastOpenedWindow")
				|| month > FileStorage.statInDatabase(player, "Month"))) {
			return false;
		}
		String newWindowAfter = plugin.getConfig().getString("newWindowAfter");

		// Only the window whose number equals today's date can be opened, and only once the
		// opening time is reached.
		if (date.getDate() == day) {
			// still before the configured opening time
			if (date.getHours() <= parseInt(newWindowAfter.substring(0, 2))
					&& (date.getHours() != parseInt(newWindowAfter.substring(0, 2))
							|| date.getMinutes() < parseInt(newWindowAfter.substring(3, 5)))) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	public static boolean playerHasEmptyAreaInInv(Player player) {
		// firstEmpty returns -1 when every storage slot is taken, so a full inventory blocks
		// opening a window.
		if (player.getInventory().firstEmpty() != -1) {
			return true;
		}
		return false;
	}

	public static void givePresent(Player player, int windowNumber, MainHCF plugin) {
		// The item's meta is cast to SkullMeta below, so this id and data must give an item with
		// skull meta.
		ItemStack itemStack = new ItemStack(397, 1, (short) 3);
		ItemMeta itemMeta = itemStack.getItemMeta();

		List<String> presentsSkins = plugin.getConfig().getStringList("presentsSkin");

		Random generator = new Random();

		((SkullMeta) itemMeta).setOwner(presentsSkins.get(generator.nextInt(presentsSkins.size())));

		itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
				Messages.presentHeadName.replace("{numOfWindow}", windowNumber + "")));

		List<String> presentLore = Messages.presentLore;
		ArrayList<String> listToOutput = new ArrayList<String>();

		for (String s : presentLore) {
			listToOutput.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		itemMeta.setLore(listToOutput);
		itemStack.setItemMeta(itemMeta);

		// addItem does not fail on a full inventory; any item that does not fit is left out.
		player.getInventory().addItem(itemStack);
	}

}
