/*
 * Checks the plugin's smaller player and staff features with the same ServerTest helpers. These
 * are the per-player pickup block list, /bottle, /freeze and /guifreeze, staff chat, /report,
 * /sotw, staff mode, /ores, death messages, enchantment limits and disabled potions. Most tests
 * send a chat command and assert on received messages or an open menu. Listener behaviour is
 * driven by firing Bukkit events directly and reading back isCancelled or the changed event
 * fields. Players joined with true as the second argument hold the staff permissions; the others
 * are refused.
 */
package tallanor.hcf.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.block.BlockFace;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Item;
import org.bukkit.event.Event.Result;
import org.bukkit.event.block.Action;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.standin.StandinPlayer;
import org.junit.Test;

import codecrafter47.bungeetablistplus.api.bukkit.BungeeTabListPlusBukkitAPI;

public class ManagersTest extends ServerTest {

	/**
	 * Drops a one-item stack of the type at the player's feet and fires a pickup event for it;
	 * true means the pickup was cancelled.
	 */
	private static boolean pickup(StandinPlayer player, Material type) {
		return fire(new PlayerPickupItemEvent(player, player.getWorld().dropItem(player.getLocation(), new ItemStack(type)), 0)).isCancelled();
	}

	/** Whether the item's use is denied (a click in the air starts out cancelled, as on the host). */
	private static boolean rightClick(StandinPlayer player, ItemStack item) {
		// Because the air click starts out cancelled, the verdict is read from useItemInHand
		// rather than from isCancelled.
		return fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, item, null, BlockFace.SELF)).useItemInHand() == Result.DENY;
	}

	/**
	 * Returns the display name, colour stripped, of the item in a slot of the player's open top
	 * inventory. The slot must hold an item with meta.
	 */
	private static String name(StandinPlayer player, int slot) {
		return ChatColor.stripColor(player.getOpenInventory().getTopInventory().getItem(slot).getItemMeta().getDisplayName());
	}

	@Test
	public void blockListStopsPickup() {
		StandinPlayer steve = join("Steve");
		// The material name is matched without regard to case and echoed in upper case.
		steve.chat("/block add cobblestone");
		assertTrue(received(steve, "You no longer pick up COBBLESTONE"));
		assertTrue(pickup(steve, Material.COBBLESTONE));
		// The block applies only to listed materials, and only for the player who listed them.
		assertFalse(pickup(steve, Material.DIRT));
		assertFalse(pickup(join("Alex"), Material.COBBLESTONE));
		steve.chat("/block list");
		assertTrue(received(steve, "You do not pick up 1 materials:"));
		assertTrue(received(steve, "COBBLESTONE"));
		steve.chat("/block remove cobblestone");
		assertFalse(pickup(steve, Material.COBBLESTONE));
	}

	@Test
	public void blockRefusesWrongUse() {
		StandinPlayer steve = join("Steve");
		steve.chat("/block add cobble");
		assertTrue(received(steve, "COBBLE is not a material."));
		// Remove and list both say there is no list yet, giving two such messages.
		steve.chat("/block remove dirt");
		steve.chat("/block list");
		assertEquals(2, count(steve, "You have no list yet."));
		// Eleven adds of DIRT reach the full-list message with its limit of 10.
		for (int i = 0; i < 11; i++) {
			steve.chat("/block add dirt");
		}
		assertTrue(received(steve, "Your list is full (10 materials)."));
		steve.chat("/block remove stone");
		assertTrue(received(steve, "STONE is not on your list."));
		// Clear empties the list, so DIRT can be picked up again.
		steve.chat("/block clear");
		assertTrue(received(steve, "Your list is empty now."));
		assertFalse(pickup(steve, Material.DIRT));
	}

	@Test
	public void bottleStoresAndGivesBackExperience() {
		StandinPlayer steve = join("Steve");
		// 200 points, checked below as level 11 and 13/17 of the next.
		steve.giveExp(200);
		steve.chat("/bottle");
		assertTrue(received(steve, "Your experience is in the bottle."));
		assertEquals(0, steve.getLevel());
		assertEquals(0f, steve.getExp(), 0f);
		ItemStack bottle = steve.getInventory().getItem(0);
		assertEquals(Material.EXP_BOTTLE, bottle.getType());
		// A held bottle that is right-clicked is denied its normal use; it gives back the stored
		// experience and leaves the hand empty.
		steve.setItemInHand(bottle);
		assertTrue(rightClick(steve, bottle));
		// 200 points: eleven levels of 17 points, and 13 of the twelfth's 17.
		assertEquals(11, steve.getLevel());
		assertEquals(13f / 17, steve.getExp(), 0.001f);
		assertEquals(Material.AIR, steve.getItemInHand().getType());
		// A plain experience bottle with nothing stored is not denied.
		assertFalse(rightClick(steve, new ItemStack(Material.EXP_BOTTLE)));
		// With all 36 main slots full, the new bottle is dropped on the ground as an item entity.
		for (int slot = 0; slot < 36; slot++) steve.getInventory().setItem(slot, new ItemStack(Material.STONE, 64));
		steve.chat("/bottle");
		assertEquals(Material.EXP_BOTTLE, steve.getWorld().getEntitiesByClass(Item.class).iterator().next().getItemStack().getType());
	}

	@Test
	public void bottleRefusesTooLittleExperience() {
		StandinPlayer steve = join("Steve");
		// 40 points are 2 × 17 + 6, so level 2. That is under the minimum of 50, so nothing is
		// taken and no bottle is given.
		steve.giveExp(40);
		steve.chat("/bottle");
		assertTrue(received(steve, "You need at least 50 experience points."));
		assertEquals(2, steve.getLevel());
		assertNull(steve.getInventory().getItem(0));
	}

	@Test
	public void freezeStopsMovesUntilUnfrozen() {
		StandinPlayer staff = server.join("Staff", true);
		StandinPlayer steve = join("Steve");
		Location away = steve.getLocation().add(3, 0, 0);
		staff.chat("/freeze Steve");
		assertTrue(received(staff, "Steve is frozen."));
		assertTrue(received(steve, "You have been frozen by a staff member."));
		// A frozen player cannot change position (move returns false) but can still turn: a move
		// that changes only yaw is allowed.
		assertFalse(steve.move(away));
		Location look = steve.getLocation();
		look.setYaw(90);
		assertTrue(steve.move(look));
		// A second /freeze toggles the freeze off.
		staff.chat("/freeze Steve");
		assertTrue(received(steve, "You are no longer frozen."));
		assertTrue(steve.move(away));
	}

	@Test
	public void freezeRefusesWrongUse() {
		StandinPlayer alex = join("Alex");
		StandinPlayer steve = join("Steve");
		alex.chat("/freeze Steve");
		assertTrue(received(alex, "You do not have permission"));
		// Without permission the freeze has no effect, so Steve still moves.
		assertTrue(steve.move(steve.getLocation().add(3, 0, 0)));
		StandinPlayer staff = server.join("Staff", true);
		staff.chat("/freeze Nobody");
		assertTrue(received(staff, "Nobody is not online."));
		staff.chat("/freeze");
		assertTrue(received(staff, "/freeze <player>"));
	}

	@Test
	public void guiFreezeKeepsMenuOpen() {
		StandinPlayer staff = server.join("Staff", true);
		StandinPlayer steve = join("Steve");
		staff.chat("/guifreeze Steve");
		assertEquals("You are frozen", title(steve));
		assertTrue(click(steve, 4));
		// Closing the menu does not free him: one tick later it is open again.
		steve.closeInventory();
		server.tick(1);
		assertEquals("You are frozen", title(steve));
		// Toggling off closes the menu after a tick, leaving the container.crafting view.
		staff.chat("/guifreeze Steve");
		assertTrue(received(steve, "You are no longer frozen."));
		server.tick(1);
		assertEquals("container.crafting", title(steve));
		StandinPlayer alex = join("Alex");
		// This command answers a missing permission with its own text.
		alex.chat("/guifreeze Steve");
		assertTrue(received(alex, "No Permission."));
	}

	@Test
	public void staffChatReachesOnlyStaff() {
		StandinPlayer staff = server.join("Staff", true);
		StandinPlayer mod = server.join("Mod", true);
		StandinPlayer steve = join("Steve");
		staff.chat("/sc");
		assertTrue(received(staff, "Staff chat on."));
		// While staff chat is on, plain chat goes only to staff, prefixed with [Staff] and the
		// sender's name.
		staff.chat("secret");
		assertTrue(received(mod, "[Staff] Staff: secret"));
		assertFalse(received(steve, "secret"));
		staff.chat("/sc");
		staff.chat("hello");
		assertTrue(received(steve, "hello"));
		// Steve is refused, so his plain chat stays public and reaches Mod as well.
		steve.chat("/sc");
		assertTrue(received(steve, "You do not have permission"));
		steve.chat("psst");
		assertTrue(received(mod, "psst"));
	}

	@Test
	public void reportMenuTellsStaff() {
		StandinPlayer staff = server.join("Staff", true);
		StandinPlayer alex = join("Alex");
		join("Steve");
		alex.chat("/report Steve");
		assertEquals("Report - Steve", title(alex));
		assertEquals("Flight", name(alex, 1));
		// Picking a reason tells online staff and closes the menu.
		assertTrue(click(alex, 1));
		assertTrue(received(staff, "Alex has reported Steve for Flight."));
		assertEquals("container.crafting", title(alex));
		alex.chat("/report Steve");
		// Slot 8 closes the menu without a report, so staff saw exactly one.
		assertTrue(click(alex, 8));
		assertEquals("container.crafting", title(alex));
		assertEquals(1, count(staff, "has reported"));
	}

	@Test
	public void reportRefusesWrongTarget() {
		StandinPlayer alex = join("Alex");
		alex.chat("/report Alex");
		assertTrue(received(alex, "You cannot report your self."));
		alex.chat("/report Nobody");
		assertTrue(received(alex, "Player is not online"));
		assertEquals("container.crafting", title(alex));
		join("Steve");
		// After /request, /report is refused and no menu opens.
		alex.chat("/request help");
		alex.chat("/report Steve");
		assertTrue(received(alex, "You cannot use Report for another"));
		assertEquals("container.crafting", title(alex));
	}

	@Test
	public void sotwShowsTabAndGivesPvpTimer() {
		StandinPlayer staff = server.join("Staff", true);
		// Early joins before SOTW starts and gets no PvP timer, while Newbie, who joins during it,
		// does.
		assertEquals(0, plugin.getTimerManager().getPvPTimerManager().getRemaining(join("Early")));
		staff.chat("/sotw start 10");
		assertTrue(received(staff, "SOTW has started for 10 minutes."));
		// While SOTW runs, the tab-list variable Sotw starts with "SOTW: "; after stop it is an
		// empty string.
		assertTrue(ChatColor.stripColor(BungeeTabListPlusBukkitAPI.getVariableTexts(staff).get("Sotw")).startsWith("SOTW: "));
		assertTrue(plugin.getTimerManager().getPvPTimerManager().getRemaining(join("Newbie")) > 0);
		StandinPlayer steve = join("Steve");
		steve.chat("/sotw stop");
		assertTrue(received(steve, "You do not have permission"));
		staff.chat("/sotw stop");
		assertTrue(received(staff, "SOTW has been stopped."));
		assertEquals("", BungeeTabListPlusBukkitAPI.getVariableTexts(staff).get("Sotw"));
		staff.chat("/sotw stop");
		assertTrue(received(staff, "SOTW is not active."));
	}

	@Test
	public void modSwapsGearForStaffItems() {
		StandinPlayer staff = server.join("Staff", true);
		staff.getInventory().setItem(0, new ItemStack(Material.DIAMOND_SWORD));
		staff.getInventory().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
		// Staff mode stores the gear, puts the inspect book in slot 0, clears armour and sets
		// creative; turning it off restores gear and survival.
		staff.chat("/mod");
		assertTrue(received(staff, "Staff mode on."));
		assertEquals("Inspect Inventory", ChatColor.stripColor(staff.getInventory().getItem(0).getItemMeta().getDisplayName()));
		assertEquals(Material.BOOK, staff.getInventory().getItem(0).getType());
		assertNull(staff.getInventory().getHelmet());
		assertEquals(GameMode.CREATIVE, staff.getGameMode());
		staff.chat("/mod");
		assertTrue(received(staff, "Staff mode off."));
		assertEquals(Material.DIAMOND_SWORD, staff.getInventory().getItem(0).getType());
		assertEquals(Material.DIAMOND_HELMET, staff.getInventory().getHelmet().getType());
		assertEquals(GameMode.SURVIVAL, staff.getGameMode());
		StandinPlayer steve = join("Steve");
		steve.chat("/mod");
		assertTrue(received(steve, "You do not have permission"));
		assertEquals(GameMode.SURVIVAL, steve.getGameMode());
	}

	/** In staff mode a click on an empty slot is cancelled, the book opens a player's inventory, the freeze tool freezes him, and no item can be dropped. */
	@Test
	public void staffModeToolsInspectFreezeAndKeepTheirItems() {
		StandinPlayer staff = server.join("Staff", true), steve = join("Steve");
		staff.chat("/mod");
		// Collects whatever the Minecraft logger publishes during the click, so any log record
		// written while handling it fails the test.
		final List<LogRecord> logged = new ArrayList<LogRecord>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				logged.add(record);
			}
			public void flush() {
			}
			public void close() {
			}
		};
		Logger.getLogger("Minecraft").addHandler(handler);
		// Slot 5 is empty in staff mode, and the click on it must be cancelled.
		assertTrue(click(staff, 5));
		Logger.getLogger("Minecraft").removeHandler(handler);
		assertTrue(logged.isEmpty());
		// With the book in hand (slot 0), interacting with Steve opens his own inventory object as
		// the top view.
		fire(new PlayerInteractEntityEvent(staff, steve));
		assertSame(steve.getInventory(), staff.getOpenInventory().getTopInventory());
		// Slot 1 holds the freeze tool, and the same interaction freezes Steve.
		staff.getInventory().setHeldItemSlot(1);
		fire(new PlayerInteractEntityEvent(staff, steve));
		assertTrue(plugin.getFreezeManager().isFrozen(steve));
		// Dropping the held staff item is cancelled, while after leaving staff mode a dirt drop is
		// not.
		assertTrue(fire(new PlayerDropItemEvent(staff, staff.getWorld().dropItem(staff.getLocation(), staff.getItemInHand()))).isCancelled());
		staff.chat("/mod");
		assertFalse(fire(new PlayerDropItemEvent(staff, staff.getWorld().dropItem(staff.getLocation(), new ItemStack(Material.DIRT)))).isCancelled());
	}

	@Test
	public void staffModeGearComesBackAfterQuit() {
		StandinPlayer staff = server.join("Staff", true);
		staff.getInventory().setItem(0, new ItemStack(Material.DIAMOND_SWORD));
		staff.chat("/mod");
		// Quitting in staff mode gives the stored gear back: on rejoin the sword and survival mode
		// return, and /mod still works afterwards.
		server.quit(staff);
		staff = server.join("Staff", true);
		assertEquals(Material.DIAMOND_SWORD, staff.getInventory().getItem(0).getType());
		assertEquals(GameMode.SURVIVAL, staff.getGameMode());
		staff.chat("/mod");
		assertEquals(Material.BOOK, staff.getInventory().getItem(0).getType());
	}

	@Test
	public void oresMenuShowsStatistics() {
		StandinPlayer alex = join("Alex");
		StandinPlayer steve = join("Steve");
		// 7 diamond ore and 3 kills appear in the menu at slot 12 and slot 3. Slot 11, for an ore
		// never mined, reads 0.
		steve.incrementStatistic(Statistic.MINE_BLOCK, Material.DIAMOND_ORE, 7);
		steve.incrementStatistic(Statistic.PLAYER_KILLS, 3);
		alex.chat("/ores Steve");
		assertEquals("Ores of Steve", title(alex));
		assertEquals("Mined: 7", name(alex, 12));
		assertEquals("Mined: 0", name(alex, 11));
		assertEquals("Kills: 3", name(alex, 3));
		assertTrue(click(alex, 12));
		// Without a name, /ores shows the sender's own.
		alex.chat("/ores");
		assertEquals("Ores of Alex", title(alex));
		alex.chat("/ores Nobody");
		assertTrue(received(alex, "Player Nobody is not online."));
	}

	@Test
	public void deathMessageNamesVictimAndKiller() {
		StandinPlayer killer = join("Killer");
		StandinPlayer victim = join("Victim");
		// The bracket after each name is that player's PLAYER_KILLS count: Killer has 4 and Victim
		// 0.
		killer.incrementStatistic(Statistic.PLAYER_KILLS, 4);
		victim.damage(100, killer);
		assertTrue(received(killer, "Victim[0] was slain by Killer[4]"));
		StandinPlayer other = join("Other");
		// A death with no killer reads as "Other[0] died."
		other.damage(100);
		assertTrue(received(killer, "Other[0] died."));
	}

	@Test
	public void enchantmentsAreLowered() {
		StandinPlayer steve = join("Steve");
		Map<Enchantment, Integer> enchants = new HashMap<Enchantment, Integer>();
		enchants.put(Enchantment.DAMAGE_ALL, 5);
		enchants.put(Enchantment.FIRE_ASPECT, 2);
		enchants.put(Enchantment.DURABILITY, 3);
		// Sharpness 5, Fire Aspect 2 and Unbreaking 3 are offered; the event keeps Sharpness at 2,
		// drops Fire Aspect and keeps Unbreaking at 3.
		EnchantItemEvent event = fire(new EnchantItemEvent(steve, steve.getOpenInventory(), steve.getLocation().getBlock(),
				new ItemStack(Material.DIAMOND_SWORD), 30, enchants, 2));
		assertEquals(Integer.valueOf(2), event.getEnchantsToAdd().get(Enchantment.DAMAGE_ALL));
		assertFalse(event.getEnchantsToAdd().containsKey(Enchantment.FIRE_ASPECT));
		assertEquals(Integer.valueOf(3), event.getEnchantsToAdd().get(Enchantment.DURABILITY));
	}

	@Test
	public void disabledPotionsCannotBeUsed() {
		StandinPlayer steve = join("Steve");
		// The first damage value is refused with a message, while the second is allowed.
		assertTrue(rightClick(steve, new ItemStack(Material.POTION, 1, (short) 8233)));
		assertTrue(received(steve, "This potion is disabled."));
		assertFalse(rightClick(steve, new ItemStack(Material.POTION, 1, (short) 8194)));
	}
}
