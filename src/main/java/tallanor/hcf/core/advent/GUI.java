/*
 * Builds and opens a 36-slot calendar inventory for one player. Slots 1 to 31 show day windows.
 * Slots 0 and 32 to 35 are filler items carrying the player's totals and a countdown. createWindow
 * sets each item's name and lore. For a day window, the lore comes from comparing the day with
 * today's date and the configured newWindowAfter time, written as "HH:mm". The inventory and the
 * last built item are static fields, replaced on every open, so they always refer to the most
 * recently built calendar.
 */
package tallanor.hcf.core.advent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import tallanor.hcf.core.MainHCF;

public class GUI {

    /**
     * Reassigned by each openCalendar call; players share this one reference.
     */
    public static Inventory CALENDAR;
    public static ItemStack Window;

    public static void openCalendar(Player player, MainHCF plugin, boolean forceOpen) {
        // This title is what BasicListeners matches to treat a click as a calendar click.
        CALENDAR = Bukkit.getServer().createInventory(player, 36, ChatColor.translateAlternateColorCodes('&', Messages.nameOfInventory));

        Date date = new Date();

        for (int i = 0; i < 36; i++) {
            // Slot index equals day number, and the stack amount is set to that day, so slot 7
            // holds a stack of 7 for day 7.
            if (i >= 1 && i <= 31) {
                // Days from today on use the "can" item and earlier ones the "cannot" item; on the
                // 10th, slots 10 to 31 are "can" and 1 to 9 "cannot".
                if (i >= date.getDate()) {
                    Window = createWindow(player, Messages.GUIWindow, null, plugin.getConfig().getInt("ID.window-can.item"),
                            i, (short) plugin.getConfig().getInt("ID.window-can.data"), plugin);
                    CALENDAR.setItem(i, Window);
                } else {
                    Window = createWindow(player, Messages.GUIWindow, null, plugin.getConfig().getInt("ID.window-cannot.item"),
                            i, (short) plugin.getConfig().getInt("ID.window-cannot.data"), plugin);
                    CALENDAR.setItem(i, Window);
                }
            }
            if (i == 0) {
                // Filler items pass a non-null lore, which sends createWindow into the
                // statistics-and-countdown branch.
                Window = createWindow(player, Messages.GUIEmptyWindow, Messages.GUIEmptyWindowLore, plugin.getConfig().getInt("ID.empty.item"),
                        1, (short) plugin.getConfig().getInt("ID.empty.data"), plugin);
                CALENDAR.setItem(i, Window);
            }
            if (i > 31 && i < 36) {
                Window = createWindow(player, Messages.GUIEmptyWindow, Messages.GUIEmptyWindowLore, plugin.getConfig().getInt("ID.empty.item"),
                        1, (short) plugin.getConfig().getInt("ID.empty.data"), plugin);
                CALENDAR.setItem(i, Window);
            }
        }

        player.openInventory(CALENDAR);
    }


    private static ItemStack createWindow(Player player, String template, List<String> lore, int itemId, int day, short data, MainHCF plugin) {
        // The legacy constructor takes numeric item id, amount and data value; the amount is the
        // day number.
        ItemStack itemStack = new ItemStack(itemId, day, data);
        ItemMeta itemMeta = itemStack.getItemMeta();

        itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', template.replace("{number}", day + "")));

        final Date date = new Date();

        final String newWindowAfter = plugin.getConfig().getString("newWindowAfter");

        // Only filler items get a lore list here; day windows choose theirs below from their
        // state.
        if (lore != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            long long_date_openTodayWindow = 0;
            // dateInString gives the next opening moment: with newWindowAfter "08:00" at 07:30 it
            // is today at 08:00, at 09:00 tomorrow at 08:00.
            final String opendate = Operations.dateInString(date, plugin.getConfig().getString("newWindowAfter"));
            try {
                Date date_openTodayWindow = simpleDateFormat.parse(opendate);
                long_date_openTodayWindow = date_openTodayWindow.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Both times are cut to whole seconds; at 07:30 with an 08:00 opening the difference
            // is 1800, shown as 00:30:00.
            long remainingSeconds = long_date_openTodayWindow / 1000 - date.getTime() / 1000;

            List<String> listOfString = lore;
            ArrayList<String> listToOutput = new ArrayList<String>();

            String aboutPlayer = "";

            // Today's date must be past the last opened day. Then the first hour test holds after
            // the opening hour, and the second holds within the opening hour from the set minute
            // on. With "08:00", 08:00 and 09:15 give Yes and 07:59 gives NoYet; already opened
            // today gives No.
            if (date.getDate() > FileStorage.statInDatabase(player, "LastOpenedWindow")) {
                if (!(date.getHours() <= Operations.parseInt(newWindowAfter.substring(0, 2)))
                        || (date.getHours() == Operations.parseInt(newWindowAfter.substring(0, 2))
                        && date.getMinutes() >= Operations.parseInt(newWindowAfter.substring(3, 5)))) {
                    aboutPlayer = Messages.aboutPlayerYes;
                } else {
                    aboutPlayer = Messages.aboutPlayerNoYet;
                }
            } else {
                aboutPlayer = Messages.aboutPlayerNo;
            }

            for (String s : listOfString) {
                // Each lore line gets the opened-window total, the status text and the countdown
                // filled in, then its colour codes translated.
                listToOutput.add(ChatColor.translateAlternateColorCodes('&', s.replace("{sum}", FileStorage.statInDatabase(player, "SumOfOpenedWindows") + "").
                        replace("{aboutPlayer}", aboutPlayer).replace("{remainingTime}", Operations.parseTime((int) remainingSeconds))));
            }
            itemMeta.setLore(listToOutput);
        } else {
            List<String> listOfString = null;
            // Today's window is the only one whose lore depends on the clock; other days depend
            // only on being before or after today.
            if (date.getDate() == day) {
                // today's window before the configured opening time
                if (date.getHours() <= Operations.parseInt(newWindowAfter.substring(0, 2))
                        && (date.getHours() != Operations.parseInt(newWindowAfter.substring(0, 2))
                        || date.getMinutes() < Operations.parseInt(newWindowAfter.substring(3, 5)))) {
                    listOfString = Messages.GUIWindowLoreNotOpened;
                } else {
                    // After opening time the lore tells whether this player has already opened
                    // today's window.
                    if (date.getDate() == FileStorage.statInDatabase(player, "LastOpenedWindow")) {
                        listOfString = Messages.GUIWindowLoreOpenedToday;
                    } else {
                        listOfString = Messages.GUIWindowLoreOpenToday;
                    }
                }
            } else {
                if (date.getDate() > day) {
                    // Past days get the old-window lore; future days share the not-yet-opened lore
                    // with today's window before its time.
                    listOfString = Messages.GUIWindowLoreOldWindow;
                } else {
                    listOfString = Messages.GUIWindowLoreNotOpened;
                }
            }

            ArrayList<String> listToOutput = new ArrayList<String>();

            int month = date.getMonth() + 1;
            // The literal words Year, Month and Day in dateFormat are replaced; Day is the
            // window's number, not today's, so window 24 shows 24.
            final String replaceFormatDate = plugin.getConfig().getString("dateFormat")
                    .replace("Year", (date.getYear() + 1900) + "")
                    .replace("Month", "" + month)
                    .replace("Day", "" + day);
            for (String s : listOfString) {
                // {date} becomes the formatted date, a dash and the opening time, e.g. "... -
                // 08:00".
                listToOutput.add(ChatColor.translateAlternateColorCodes('&', s.replace("{date}", replaceFormatDate + " - " + newWindowAfter)));
            }
            itemMeta.setLore(listToOutput);
        }

        itemStack.setItemMeta(itemMeta);

        return itemStack;
    }
}
