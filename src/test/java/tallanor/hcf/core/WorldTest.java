/*
 * Checks the crowbar, road regions, chest subclaims, faction home and faction command limits, the
 * command blocker and the world rules by firing Bukkit events at the booted plug-in and reading
 * what they leave: whether an event was cancelled, blocks and drops in the world, balances, config
 * files and chat. The helpers build blocks in a named world, fire an event and report
 * cancellation, simulate clicks and signs, and create factions. Several tests edit a YAML file in
 * the plug-in's data folder and then reload it or restart the server, so the plug-in has to read
 * its settings again from disk.
 */
package tallanor.hcf.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.standin.StandinPlayer;
import org.bukkit.util.Vector;
import org.junit.Test;

import com.earth2me.essentials.Essentials;
import com.earth2me.essentials.User;
import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.Factions;
import com.massivecraft.factions.struct.Role;

import tallanor.hcf.core.manager.FactionHomeTimer;
import tallanor.hcf.core.utils.ItemStackUtils;

/** Crowbar, roads, subclaims, faction home and command limits, command blocker and the world rules. */
public class WorldTest extends ServerTest {

	/**
	 * Fires the event and returns whether a listener cancelled it; the event passed must be
	 * Cancellable or the cast fails.
	 */
	private boolean cancelled(Event event) {
		return ((Cancellable) fire(event)).isCancelled();
	}

	/**
	 * Sets the block type directly, without firing any events.
	 */
	private Block block(String world, int x, int y, int z, Material type) {
		Block block = server.getWorld(world).getBlockAt(x, y, z);
		block.setType(type);
		return block;
	}

	/**
	 * Returns true when the interaction was cancelled, which is what a handled crowbar, wand or
	 * locked chest does.
	 */
	private boolean click(StandinPlayer player, Action action, Block block) {
		return cancelled(new PlayerInteractEvent(player, action, player.getItemInHand(), block, BlockFace.UP));
	}

	private String lore(StandinPlayer player) {
		// The lore as a bracketed list, such as "[Spawners: 1, End Portals: 6]", with colours
		// stripped.
		return ChatColor.stripColor(player.getItemInHand().getItemMeta().getLore().toString());
	}

	/**
	 * Returns the last Item the world lists, which the tests take as the newest drop, or null when
	 * there is none.
	 */
	private Item drop(String world) {
		Item last = null;
		for (Item item : server.getWorld(world).getEntitiesByClass(Item.class)) last = item;
		return last;
	}

	@Test
	public void crowbarBreaksSpawnersAndFramesAndCountsDown() throws Exception {
		StandinPlayer op = server.join("Smith", true);
		op.chat("/crowbar");
		assertEquals("Crowbar", ChatColor.stripColor(op.getItemInHand().getItemMeta().getDisplayName()));
		// A new crowbar starts with one spawner use and six end portal frame uses.
		assertEquals("[Spawners: 1, End Portals: 6]", lore(op));

		Block spawner = block("world", 300, 64, 300, Material.MOB_SPAWNER);
		((CreatureSpawner) spawner.getState()).setSpawnedType(EntityType.ZOMBIE);
		// The crowbar's right-click is cancelled while the spawner is removed and dropped as an
		// item.
		assertTrue(click(op, Action.RIGHT_CLICK_BLOCK, spawner));
		assertEquals(Material.AIR, spawner.getType());
		ItemStack taken = drop("world").getItemStack();
		assertEquals("ZOMBIE Spawner", ChatColor.stripColor(taken.getItemMeta().getDisplayName()));
		assertEquals("[Spawners: 0, End Portals: 6]", lore(op));
		block("world", 301, 64, 300, Material.MOB_SPAWNER);
		click(op, Action.LEFT_CLICK_BLOCK, server.getWorld("world").getBlockAt(301, 64, 300));
		// Its single spawner use is spent, so a second spawner is refused.
		assertTrue(received(op, "no spawner uses left"));

		// the taken spawner placed again spawns zombies
		Block placed = block("world", 302, 64, 300, Material.MOB_SPAWNER);
		// Placing the spawner item that was taken is expected to bring back the zombie type it
		// recorded.
		fire(new BlockPlaceEvent(placed, placed.getState(), placed.getRelative(BlockFace.DOWN), taken, op, true));
		assertEquals(EntityType.ZOMBIE, ((CreatureSpawner) placed.getState()).getSpawnedType());

		// Six frames with uses counting down from 5 to 0; after each break the lore shows the uses
		// left, and after the sixth there is no lore to read because the crowbar is used up.
		for (int uses = 5; uses >= 0; uses--) {
			Block frame = block("world", 310 + uses, 64, 300, Material.ENDER_PORTAL_FRAME);
			click(op, Action.RIGHT_CLICK_BLOCK, frame);
			assertEquals(Material.AIR, frame.getType());
			assertEquals(Material.ENDER_PORTAL_FRAME, drop("world").getItemStack().getType());
			if (uses > 0) assertEquals("[Spawners: 0, End Portals: " + uses + "]", lore(op));
		}
		// Spending the last use removes the crowbar from the hand.
		assertEquals(Material.AIR, op.getItemInHand().getType());

		// a crowbar of another configured material breaks spawners too
		File file = new File(plugin.getDataFolder(), "crowbar.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		config.set("Crowbar.Material", "GOLD_HOE");
		config.save(file);
		// The restart makes the plug-in read crowbar.yml again, so the new material applies.
		restart();
		op = server.join("Smith", true);
		op.chat("/crowbar");
		assertEquals(Material.GOLD_HOE, op.getItemInHand().getType());
		spawner = block("world", 300, 64, 300, Material.MOB_SPAWNER);
		assertTrue(click(op, Action.RIGHT_CLICK_BLOCK, spawner));
		assertEquals(Material.AIR, spawner.getType());
	}

	@Test
	public void crowbarRefusalsAndBuySign() {
		StandinPlayer op = server.join("Smith", true);
		StandinPlayer buyer = join("Buyer");
		buyer.chat("/crowbar");
		assertTrue(received(buyer, "You do not have permission"));
		assertEquals(Material.AIR, buyer.getItemInHand().getType());

		op.chat("/crowbar");
		Block netherSpawner = block("world_nether", 5, 64, 5, Material.MOB_SPAWNER);
		click(op, Action.RIGHT_CLICK_BLOCK, netherSpawner);
		// A spawner in the Nether and a frame in the End are both refused; the Nether spawner is
		// checked below to be still standing.
		assertTrue(received(op, "cannot use a crowbar in the Nether"));
		click(op, Action.RIGHT_CLICK_BLOCK, block("world_the_end", 5, 64, 5, Material.ENDER_PORTAL_FRAME));
		assertTrue(received(op, "cannot use a crowbar in the End"));
		click(op, Action.RIGHT_CLICK_BLOCK, block("world", 300, 64, 300, Material.STONE));
		assertTrue(received(op, "only breaks spawners and end portal frames"));
		// the land of another faction that is not raidable: nothing happens
		StandinPlayer owner = join("Owner");
		Faction other = faction(owner, "Other");
		Block guarded = block("world", 400, 64, 400, Material.MOB_SPAWNER);
		Board.getInstance().claim(other, guarded.getLocation());
		// The click is cancelled but nothing breaks, and the lore below shows that no use was
		// spent.
		assertTrue(click(op, Action.RIGHT_CLICK_BLOCK, guarded));
		assertEquals(Material.MOB_SPAWNER, guarded.getType());
		assertEquals(Material.MOB_SPAWNER, netherSpawner.getType());
		assertEquals("[Spawners: 1, End Portals: 6]", lore(op));

		// an op sneaking places the buy sign; a click buys a crowbar for 5000
		Block sign = block("world", 320, 64, 300, Material.SIGN_POST);
		// The buy sign is made only by an op who sneaks while placing it.
		op.setSneaking(true);
		fire(new BlockPlaceEvent(sign, sign.getState(), sign.getRelative(BlockFace.DOWN), new ItemStack(Material.SIGN), op, true));
		server.tick(10);
		// 6000 pays for one crowbar at 5000 and leaves 1000, which is too little for a second.
		MainHCF.economy.depositPlayer(buyer, 6000);
		click(buyer, Action.RIGHT_CLICK_BLOCK, sign);
		assertTrue(received(buyer, "You bought crowbar!"));
		assertEquals(1000, MainHCF.economy.getBalance(buyer), 0);
		assertTrue(plugin.getCrowbarManager().isCrowbar(buyer.getInventory().getItem(0)));
		click(buyer, Action.RIGHT_CLICK_BLOCK, sign);
		assertTrue(received(buyer, "You don't have money!"));
		assertEquals(1000, MainHCF.economy.getBalance(buyer), 0);
		// with a full inventory the crowbar bought drops at the buyer's feet
		MainHCF.economy.depositPlayer(buyer, 4000);
		// Slot 0 holds the first crowbar and slots 1 to 35 get stone, so no slot is free.
		for (int slot = 1; slot < 36; slot++) buyer.getInventory().setItem(slot, new ItemStack(Material.STONE));
		click(buyer, Action.RIGHT_CLICK_BLOCK, sign);
		assertEquals(0, MainHCF.economy.getBalance(buyer), 0);
		assertTrue(plugin.getCrowbarManager().isCrowbar(drop("world").getItemStack()));
	}

	/**
	 * Marks a square road from (x1, x1) to (x2, x2) with the stick: a right-click sets the first
	 * corner and a left-click the second.
	 */
	private void markRoad(StandinPlayer op, String name, int x1, int x2) {
		op.setItemInHand(new ItemStack(Material.STICK));
		click(op, Action.RIGHT_CLICK_BLOCK, block("world", x1, 64, x1, Material.STONE));
		click(op, Action.LEFT_CLICK_BLOCK, block("world", x2, 64, x2, Material.STONE));
		op.chat("/road create " + name);
	}

	/**
	 * True when the break is let through; the block is set to the given type first.
	 */
	private boolean breaks(StandinPlayer player, int x, int y, int z, Material type) {
		return !cancelled(new BlockBreakEvent(block("world", x, y, z, type), player));
	}

	@Test
	public void roadsAreMarkedCreatedAndProtected() throws Exception {
		StandinPlayer op = server.join("Builder", true);
		StandinPlayer walker = join("Walker");
		op.chat("/road create main");
		assertTrue(received(op, "You have not marked out any points!"));
		op.setItemInHand(new ItemStack(Material.STICK));
		assertTrue(click(op, Action.RIGHT_CLICK_BLOCK, block("world", 500, 64, 500, Material.STONE)));
		// The first corner is saved at Y=0 and the second at Y=255, as the message shows, so a
		// road covers the full height of the world.
		assertTrue(received(op, "Position 1 set! (X=500.0, Y=0.0, Z=500.0) /road"));
		op.chat("/road create main");
		assertTrue(received(op, "You have not marked out all the points!"));
		assertTrue(click(op, Action.LEFT_CLICK_BLOCK, block("world", 510, 64, 510, Material.STONE)));
		assertTrue(received(op, "Position 2 set! (X=510.0, Y=255.0, Z=510.0) /road"));
		op.chat("/road create main");
		assertTrue(received(op, "main road successfully created!"));
		assertEquals("world", YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "road.yml")).getString("main.world"));

		// A break inside the road is refused for a plain player even at y 120, allowed for the op,
		// and allowed at x 511, just outside.
		assertFalse(breaks(walker, 505, 120, 505, Material.STONE));
		assertTrue(breaks(op, 505, 120, 505, Material.STONE));
		assertTrue(breaks(walker, 511, 64, 505, Material.STONE));
		Block road = block("world", 500, 0, 510, Material.AIR);
		// The corner column at y 0 is still inside the road, so placing blocks and emptying lava
		// there are refused.
		assertTrue(cancelled(new BlockPlaceEvent(road, road.getState(), road, new ItemStack(Material.STONE), walker, true)));
		assertTrue(cancelled(new PlayerBucketEmptyEvent(walker, road, BlockFace.UP, Material.LAVA_BUCKET, null)));

		op.move(at("world", 505, 505));
		op.chat("/road info");
		assertTrue(received(op, "Road:  main"));
		op.move(at("world", 520, 505));
		op.chat("/road info");
		assertTrue(received(op, "You are not on any road!"));

		// The name is matched case-insensitively, so removing MAIN deletes main; removing it again
		// reports that it no longer exists.
		op.chat("/road remove MAIN");
		assertTrue(received(op, "Road MAIN has been deleted!"));
		assertTrue(breaks(walker, 505, 120, 505, Material.STONE));
		op.chat("/road remove main");
		assertTrue(received(op, "Region main does not exist!"));

		// on the mountain only glowstone may be broken
		markRoad(op, "Mountain", 530, 540);
		// The name Mountain brings its own rule: inside it only glowstone may be broken.
		assertTrue(breaks(walker, 535, 80, 535, Material.GLOWSTONE));
		assertFalse(breaks(walker, 535, 80, 535, Material.STONE));
		op.chat("/road remove mountain");
	}

	@Test
	public void roadReloadReadsTheFileAgain() throws Exception {
		StandinPlayer op = server.join("Builder", true);
		StandinPlayer walker = join("Walker");
		markRoad(op, "north", 600, 610);
		markRoad(op, "south", 620, 630);
		// an admin deletes "north" from road.yml by hand, then reloads
		File file = new File(plugin.getDataFolder(), "road.yml");
		YamlConfiguration roads = YamlConfiguration.loadConfiguration(file);
		roads.set("north", null);
		roads.save(file);
		// The reload takes roads from the file, so north no longer protects its blocks while south
		// still does.
		op.chat("/road reload");
		assertTrue(received(op, "All road has been reloaded!"));
		assertTrue(breaks(walker, 605, 64, 605, Material.STONE));
		assertFalse(breaks(walker, 625, 64, 625, Material.STONE));
		op.chat("/road remove south");
		assertTrue(breaks(walker, 625, 64, 625, Material.STONE));
	}

	/**
	 * Creates the faction with the leader and adds each member as a plain member.
	 */
	private Faction faction(StandinPlayer leader, String tag, StandinPlayer... members) {
		Faction faction = Factions.getInstance().createFaction(FPlayers.getInstance().getByPlayer(leader), tag);
		for (StandinPlayer member : members) Factions.getInstance().join(FPlayers.getInstance().getByPlayer(member), faction);
		return faction;
	}

	private Block sign(StandinPlayer player, Block chest, String... lines) {
		return sign(player, chest, BlockFace.NORTH, lines);
	}

	/** Hangs a wall sign on that side of the chest and writes the lines the SignChangeEvent leaves, as the server does. */
	private Block sign(StandinPlayer player, Block chest, BlockFace face, String... lines) {
		// Puts the sign on the given side of the chest and gives it the facing data value: north
		// 2, south 3, west 4, any other side 5.
		Block block = chest.getRelative(face);
		block.setType(Material.WALL_SIGN);
		block.setData((byte) (face == BlockFace.NORTH ? 2 : face == BlockFace.SOUTH ? 3 : face == BlockFace.WEST ? 4 : 5));
		SignChangeEvent event = fire(new SignChangeEvent(block, player, lines));
		// A refused subclaim cancels the event or removes the sign; in both cases no lines are
		// written, and the tests then find air.
		if (!event.isCancelled() && block.getType() == Material.WALL_SIGN) {
			Sign state = (Sign) block.getState();
			for (int i = 0; i < 4; i++) state.setLine(i, event.getLine(i));
			state.update();
		}
		return block;
	}

	private boolean opens(StandinPlayer player, Block chest) {
		// Empties the hand so the right-click is a plain attempt to open the chest, and returns
		// true when it was not cancelled.
		player.setItemInHand(null);
		return !click(player, Action.RIGHT_CLICK_BLOCK, chest);
	}

	@Test
	public void subclaimSignsLimitChestsByNameAndRole() {
		StandinPlayer lead = join("Lead"), mia = join("Mia"), ned = join("Ned"), officer = join("Otto"), stranger = join("Stranger");
		Faction alpha = faction(lead, "Alpha", mia, ned, officer);
		// Otto becomes an officer, who may open member subclaims and the officer chest.
		FPlayers.getInstance().getByPlayer(officer).setRole(Role.MODERATOR);
		Block named = block("world", 700, 64, 700, Material.CHEST);
		Block officers = block("world", 702, 64, 700, Material.CHEST);
		// Chunks are 16 blocks wide, so 700 and 702 both fall in the chunk covering 688 to 703,
		// and this one claim covers both chests as well as the one at z 703 below.
		Board.getInstance().claim(alpha, named.getLocation());
		// The name line is stored as typed, in lower case.
		assertEquals("mia", ((Sign) sign(lead, named, "[subclaim]", "", "mia", "").getState()).getLine(1));
		assertTrue(received(ned, "Lead subclaimed a CHEST at 700, 64, 700."));
		// A subclaim made by an officer is turned into an officer-only chest, whatever name was
		// written.
		assertEquals("Officer", ChatColor.stripColor(((Sign) sign(officer, officers, "[Subclaim]", "captain", "", "").getState()).getLine(1)));

		assertTrue(opens(mia, named));
		assertTrue(opens(officer, named));
		assertTrue(opens(lead, named));
		// Ned is in the faction but not named on the sign, so he is refused.
		assertFalse(opens(ned, named));
		assertTrue(received(ned, "You cannot open this subclaimed CHEST."));
		assertFalse(opens(stranger, named));
		assertFalse(opens(mia, officers));
		assertTrue(opens(officer, officers));

		// a standing sign on top of a chest subclaims it as well
		Block topped = block("world", 700, 64, 703, Material.CHEST);
		Block post = block("world", 700, 65, 703, Material.SIGN_POST);
		// A sign post above the chest is not attached to a side, so its lines are copied by hand
		// rather than with the wall-sign helper.
		SignChangeEvent placed = fire(new SignChangeEvent(post, lead, new String[] { "[Subclaim]", "Mia", "", "" }));
		Sign state = (Sign) post.getState();
		for (int i = 0; i < 4; i++) state.setLine(i, placed.getLine(i));
		state.update();
		assertTrue(opens(mia, topped));
		assertFalse(opens(ned, topped));
		// Ned, who is not named, may not break the subclaim sign.
		assertTrue(cancelled(new BlockBreakEvent(post, ned)));
	}

	@Test
	public void subclaimRefusalsBreakingDoubleChestsHoppersAndRaids() {
		StandinPlayer lead = join("Lead"), mia = join("Mia"), ned = join("Ned"), stranger = join("Stranger");
		Faction alpha = faction(lead, "Alpha", mia, ned);
		Block chest = block("world", 700, 64, 700, Material.CHEST);
		Board.getInstance().claim(alpha, chest.getLocation());
		// Ned is a plain member, so his subclaim is refused and the sign disappears.
		assertEquals(Material.AIR, sign(ned, chest, "[Subclaim]", "Ned", "", "").getType());
		// 720 falls in the chunk covering 720 to 735, which Alpha has not claimed.
		assertEquals(Material.AIR, sign(lead, block("world", 720, 64, 700, Material.CHEST), "[Subclaim]", "", "", "").getType());
		assertTrue(received(lead, "You can only make subclaims in your own claim."));
		Block subclaim = sign(lead, chest, BlockFace.EAST, "[Subclaim]", "Mia", "", "");
		assertEquals(Material.AIR, sign(lead, chest, BlockFace.SOUTH, "[Subclaim]", "", "", "").getType());
		assertTrue(received(lead, "This CHEST is already subclaimed."));
		// a plain sign on another side does not change who may open it
		sign(ned, chest, BlockFace.NORTH, "Note", "Ned", "", "");
		assertFalse(opens(ned, chest));
		assertTrue(opens(mia, chest));

		assertFalse(breaks(mia, 700, 64, 700, Material.CHEST));
		assertTrue(received(mia, "You cannot break this subclaimed CHEST."));
		// The leader may break the subclaim sign, while Mia, although named on it, may not.
		assertFalse(cancelled(new BlockBreakEvent(subclaim, lead)));
		assertTrue(cancelled(new BlockBreakEvent(subclaim, mia)));
		assertTrue(received(mia, "You cannot break this subclaim sign."));
		assertTrue(cancelled(new BlockBreakEvent(chest, stranger)));
		// the other half of a double chest follows the sign
		Block half = block("world", 700, 64, 701, Material.CHEST);
		assertFalse(opens(ned, half));
		assertTrue(opens(mia, half));
		Inventory hopper = Bukkit.createInventory(null, InventoryType.HOPPER);
		// Hoppers may pull from neither half of the subclaimed chest.
		assertTrue(cancelled(new InventoryMoveItemEvent(((Chest) chest.getState()).getInventory(), new ItemStack(Material.DIAMOND), hopper, true)));
		assertTrue(cancelled(new InventoryMoveItemEvent(((Chest) half.getState()).getInventory(), new ItemStack(Material.DIAMOND), hopper, true)));

		assertFalse(opens(stranger, chest));
		stranger.addPermission("rxs.subclaim.bypass");
		assertTrue(opens(stranger, chest));
		// With DTR at 0 the faction is raidable, so subclaims no longer keep anyone out or stop
		// breaking.
		alpha.setDTR(0);
		assertTrue(opens(ned, chest));
		assertTrue(breaks(mia, 700, 64, 700, Material.CHEST));
	}

	@Test
	public void factionHomeWarmupEndsOnMoveDamageAndTeleport() {
		StandinPlayer lead = join("Lead"), foe = join("Foe");
		FactionHomeTimer timer = plugin.getFactionHomeTimer();
		lead.chat("/f home");
		// Without a faction there is no home, so no warmup starts.
		assertFalse(timer.isCooldownActive(lead));
		Faction home = faction(lead, "Home");
		home.setHome(at("world", 900, 900));
		lead.chat("/f home");
		assertTrue(timer.isCooldownActive(lead));
		// The warmup is 10 seconds, give or take one second.
		assertEquals(10000, timer.getMillisecondsLeft(lead), 1000);
		Location here = lead.getLocation();
		// A move of 0.3 blocks stays within the same block and keeps the warmup; a move of a whole
		// block ends it.
		lead.move(here.clone().add(0.3, 0, 0.3));
		assertTrue(timer.isCooldownActive(lead));
		lead.move(here.clone().add(1, 0, 0));
		assertFalse(timer.isCooldownActive(lead));

		lead.chat("/f home");
		Arrow own = server.getWorld("world").spawn(lead.getLocation(), Arrow.class);
		own.setShooter(lead);
		// Damage from her own arrow does not end the warmup; a hit from another player does.
		lead.damage(1, own);
		assertTrue(timer.isCooldownActive(lead));
		lead.damage(1, foe);
		assertFalse(timer.isCooldownActive(lead));
		lead.chat("/f home");
		lead.teleport(here);
		assertFalse(timer.isCooldownActive(lead));

		// not from the claim of an enemy faction
		Faction enemy = faction(foe, "Enemy");
		Board.getInstance().claim(enemy, here);
		lead.chat("/f home");
		assertTrue(received(lead, "You cannot teleport to your Faction Home while in the territory of an Enemy Faction."));
		assertFalse(timer.isCooldownActive(lead));
	}

	/**
	 * A location at y 64 in the named world.
	 */
	private Location at(String world, double x, double z) {
		return new Location(server.getWorld(world), x, 64, z);
	}

	@Test
	public void factionRenameCooldownAndCommandLimits() {
		StandinPlayer lead = join("Lead"), mia = join("Mia"), other = join("Other");
		Faction alpha = faction(lead, "Alpha", mia);
		Faction beta = faction(other, "Beta");
		lead.chat("/f rename Gamma");
		assertEquals("Gamma", alpha.getTag());
		lead.chat("/f rename Delta");
		// The rename cooldown belongs to the faction: Alpha waits, while Beta renames at once.
		assertTrue(received(lead, "You cannot use this command for another"));
		assertEquals("Gamma", alpha.getTag());
		other.chat("/f rename Epsilon");
		assertEquals("Epsilon", beta.getTag());

		lead.teleport(at("world_nether", 100, 100));
		lead.chat("/f claim");
		assertTrue(received(lead, "You cannot use this command in this world!"));
		assertTrue(Board.getInstance().getFactionAt(new FLocation(lead.getLocation())).isWilderness());
		lead.teleport(at("world_the_end", 100, 100));
		alpha.setHome(lead.getLocation());
		// Clears the earlier copy of the message so that this check sees only the reply to /f
		// home.
		lead.getMessages().clear();
		lead.chat("/f home");
		assertTrue(received(lead, "You cannot use this command in this world!"));
		assertFalse(plugin.getFactionHomeTimer().isCooldownActive(lead));

		// DTR 0.5 leaves the faction frozen, so a member cannot leave.
		alpha.setDTR(0.5);
		mia.chat("/f leave");
		assertTrue(received(mia, "You cannot use this command while your faction is frozen!"));
		assertTrue(alpha.getFPlayers().contains(FPlayers.getInstance().getByPlayer(mia)));
		Board.getInstance().claim(Factions.getInstance().getSafeZone(), other.getLocation());
		other.chat("/f disband");
		assertTrue(received(other, "You can not disband factions in safezone !"));
		// After the refused disband, Beta can still be found by its new tag.
		assertEquals(beta, Factions.getInstance().getByTag("Epsilon"));
	}

	@Test
	public void commandBlockerAndItsExemption() throws Exception {
		StandinPlayer op = server.join("Admin", true), joe = join("Joe");
		// Blocking ignores case and answers before the server reports an unknown command.
		joe.chat("/PL");
		assertTrue(received(joe, "This command is blocked."));
		assertFalse(received(joe, "Unknown command"));
		// Ops are blocked too, and words after the command do not get round the block.
		assertTrue(cancelled(new PlayerCommandPreprocessEvent(op, "/version now")));
		joe.chat("/plug");
		// /plug is not a blocked command, so it reaches the server as an unknown command.
		assertTrue(received(joe, "Unknown command"));
		// the admin exempts Joe in command-blocker.yml and reloads it
		File file = new File(plugin.getDataFolder(), "command-blocker.yml");
		YamlConfiguration blocker = YamlConfiguration.loadConfiguration(file);
		blocker.set("Command.Unblocked-for", Arrays.asList("Joe"));
		blocker.save(file);
		// The reload reads command-blocker.yml again, so the exemption of Joe takes effect at
		// once.
		op.chat("/rxs cmdreload");
		joe.getMessages().clear();
		joe.chat("/pl");
		assertFalse(received(joe, "This command is blocked."));
		// The exemption names only Joe; the op is still blocked.
		assertTrue(cancelled(new PlayerCommandPreprocessEvent(op, "/pl")));
	}

	@Test
	public void entityLimitCancelsNaturalAndSpawnerSpawnsInAFullChunk() {
		Location far = at("world", 1600, 1600);
		LivingEntity last = null;
		// After 25 zombies in this chunk a natural spawn is still let through; the 26th pushes the
		// chunk over the limit.
		for (int i = 0; i < 25; i++) last = (LivingEntity) far.getWorld().spawnEntity(far, EntityType.ZOMBIE);
		assertFalse(cancelled(new CreatureSpawnEvent(last, SpawnReason.NATURAL)));
		last = (LivingEntity) far.getWorld().spawnEntity(far, EntityType.ZOMBIE);
		assertTrue(cancelled(new CreatureSpawnEvent(last, SpawnReason.NATURAL)));
		assertTrue(cancelled(new CreatureSpawnEvent(last, SpawnReason.SPAWNER)));
		// Breeding is not limited; only natural and spawner spawns are refused.
		assertFalse(cancelled(new CreatureSpawnEvent(last, SpawnReason.BREEDING)));
	}

	@Test
	public void lootingSetsTheExperienceOfMobsAPlayerKills() {
		StandinPlayer hunter = join("Hunter");
		int[] experience = { 5, 70, 120, 205, 260 };
		for (int level = 0; level <= 4; level++) {
			ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
			if (level > 0) sword.addUnsafeEnchantment(Enchantment.LOOT_BONUS_MOBS, level);
			hunter.setItemInHand(sword);
			LivingEntity zombie = (LivingEntity) hunter.getWorld().spawnEntity(at("world", 1200, 1200), EntityType.ZOMBIE);
			// The damage makes the hunter the killer, so the sword's looting level is read.
			zombie.damage(1, hunter);
			// The death event starts at 5 experience and comes back with the value for the level.
			assertEquals(experience[level], fire(new EntityDeathEvent(zombie, new ArrayList<ItemStack>(), 5)).getDroppedExp());
		}
	}

	@Test
	public void healingPotionsOfASprinterFallAtTheirFeetAndHealMore() {
		StandinPlayer thrower = join("Thrower");
		ThrownPotion potion = thrower.getWorld().spawn(thrower.getLocation(), ThrownPotion.class);
		potion.setShooter(thrower);
		potion.setItem(new ItemStack(Material.POTION, 1, (short) 16421));
		potion.setVelocity(new Vector(1, 0, 0));
		Map<LivingEntity, Double> hit = new HashMap<LivingEntity, Double>();
		hit.put(thrower, 0.5);
		fire(new ProjectileLaunchEvent(potion));
		// Not sprinting: the velocity is left as thrown and the splash intensity stays at 0.5.
		assertEquals(new Vector(1, 0, 0), potion.getVelocity());
		assertEquals(0.5, fire(new PotionSplashEvent(potion, hit)).getIntensity(thrower), 0);
		thrower.setSprinting(true);
		fire(new ProjectileLaunchEvent(potion));
		// Sprinting: the potion is sent straight down at the thrower's feet and the intensity is
		// raised to 1.0.
		assertEquals(new Vector(0, -4, 0), potion.getVelocity());
		thrower.setHealth(10);
		assertEquals(1.0, fire(new PotionSplashEvent(potion, hit)).getIntensity(thrower), 0);
		// 20% of the 8 health of a level II potion comes on top
		assertEquals(11.6, thrower.getHealth(), 0.001);
	}

	private boolean places(StandinPlayer player, Block block, Material item) {
		return !cancelled(new BlockPlaceEvent(block, block.getState(), block, new ItemStack(item), player, true));
	}

	@Test
	public void worldRulesBufferZoneStrengthNetherSpawnersBedsAndGapples() {
		StandinPlayer joe = join("Joe"), op = server.join("Admin", true);
		faction(joe, "Joes");
		joe.chat("/f claim");
		// The origin lies within 1000 blocks of spawn; at x 1500 the claim goes through.
		assertTrue(received(joe, "You cannot claim within 1000 blocks from spawn!"));
		joe.teleport(at("world", 1500, 0));
		joe.chat("/f claim");
		assertTrue(received(joe, "You claimed this land."));

		joe.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200, 1));
		// Strength II, amplifier 1, is lowered to Strength I, amplifier 0.
		assertEquals(0, joe.getActivePotionEffects().iterator().next().getAmplifier());

		Block spawner = block("world_nether", 0, 64, 0, Material.MOB_SPAWNER);
		assertFalse(places(joe, spawner, Material.MOB_SPAWNER));
		assertTrue(received(joe, "Spawners in the Nether cannot be placed or broken."));
		// An op may place a spawner in the Nether but may not break it.
		assertTrue(places(op, spawner, Material.MOB_SPAWNER));
		assertTrue(cancelled(new BlockBreakEvent(spawner, op)));
		// Beds may not be placed in the overworld, even by an op.
		assertFalse(places(op, block("world", 1500, 64, 5, Material.BED_BLOCK), Material.BED));
		// A golden apple with data value 1 is refused; one with data value 0 is allowed.
		assertTrue(cancelled(new PlayerItemConsumeEvent(joe, new ItemStack(Material.GOLDEN_APPLE, 1, (short) 1))));
		assertTrue(received(joe, "Gapples are disabled!"));
		assertFalse(cancelled(new PlayerItemConsumeEvent(joe, new ItemStack(Material.GOLDEN_APPLE))));
	}

	private boolean spawns(Location at, EntityType type) {
		// Spawns the entity and reports whether a natural spawn event for it gets through.
		return !cancelled(new CreatureSpawnEvent((LivingEntity) at.getWorld().spawnEntity(at, type), SpawnReason.NATURAL));
	}

	@Test
	public void worldRulesSpawnSafezoneMobsLavaWaterAndEnderChests() {
		StandinPlayer joe = join("Joe");
		server.tick(5);
		Location spawn = joe.getLocation();
		// The world spawn is at x 0.5, and the safe zone is claimed there.
		assertEquals(0.5, spawn.getX(), 0);
		Board.getInstance().claim(Factions.getInstance().getSafeZone(), spawn);
		joe.damage(5);
		// Damage in the safe zone is cancelled, so health stays at 20.
		assertEquals(20, joe.getHealth(), 0);
		assertTrue(spawns(spawn, EntityType.COW));
		// Passive mobs may spawn in the safe zone and hostile ones may not; the war zone refuses
		// even cows.
		assertFalse(spawns(spawn, EntityType.ZOMBIE));
		Location war = at("world", 200, 200);
		Board.getInstance().claim(Factions.getInstance().getWarZone(), war);
		assertFalse(spawns(war, EntityType.COW));

		// Lava may not flow in the Nether but may flow in the overworld.
		assertTrue(cancelled(new BlockFromToEvent(block("world_nether", 0, 64, 0, Material.LAVA), BlockFace.DOWN)));
		assertFalse(cancelled(new BlockFromToEvent(block("world", 0, 64, 0, Material.LAVA), BlockFace.DOWN)));
		// water in the End leads to the end exit
		Location end = at("world_the_end", 40, 40);
		block("world_the_end", 40, 64, 40, Material.STATIONARY_WATER);
		joe.teleport(end);
		// Moving into the water block in the End sends the player back to the overworld.
		joe.move(end.clone().add(1, 0, 0));
		assertEquals("world", joe.getWorld().getName());
		joe.respawn();
		assertEquals(0.5, joe.getLocation().getZ(), 0);
		// Opening an ender chest is refused, so no view is returned.
		assertNull(joe.openInventory(Bukkit.createInventory(joe, InventoryType.ENDER_CHEST)));
	}

	@Test
	public void worldRulesOnJoinEndPortalAndLifePapers() {
		StandinPlayer joe = join("Joe");
		joe.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 600, 0));
		joe.setGameMode(GameMode.CREATIVE);
		User user = ((Essentials) Bukkit.getPluginManager().getPlugin("Essentials")).getUser(joe);
		user.setGodModeEnabled(true);
		// Effects, creative mode and god mode are reset on the next join.
		server.quit(joe);
		joe = join("Joe");
		assertTrue(joe.getActivePotionEffects().isEmpty());
		assertEquals(GameMode.SURVIVAL, joe.getGameMode());
		assertFalse(user.isGodModeEnabled());

		// The End portal event is cancelled and the player is placed at the End spawn, x 0.5 and z
		// 0.5.
		assertTrue(cancelled(new PlayerPortalEvent(joe, joe.getLocation(), at("world_the_end", 90, 90), TeleportCause.END_PORTAL)));
		assertEquals(at("world_the_end", 0.5, 0.5), joe.getLocation());

		ItemStack lives = new ItemStack(Material.PAPER, 2);
		joe.setItemInHand(ItemStackUtils.setItemName(lives, "§6Lives: §c5"));
		click(joe, Action.RIGHT_CLICK_AIR, null);
		// One of the two Lives papers is used up.
		assertEquals(1, joe.getItemInHand().getAmount());
		joe.setItemInHand(ItemStackUtils.setItemName(lives, "§cClaim Lives"));
		click(joe, Action.RIGHT_CLICK_AIR, null);
		assertTrue(received(joe, "No Permissions!"));
		// Without the rank permission the Claim Lives paper is refused and both papers are kept.
		assertEquals(2, joe.getItemInHand().getAmount());
		joe.addPermission("uniquemc.silver");
		click(joe, Action.RIGHT_CLICK_AIR, null);
		assertTrue(received(joe, "Joe has just activated 2 Lives."));
		// The 5 from the first paper plus the 2 just announced give 7.
		assertEquals(7, plugin.getPlayerDataManager().getPlayerData(joe).getLives());
	}

	/** A rank dye is used up and announced, and the permissions plug-in puts the player in its rank. */
	@Test
	public void rankDyeGivesItsRank() {
		StandinPlayer ann = join("Ann");
		ann.setItemInHand(ItemStackUtils.setItemName(new ItemStack(Material.INK_SACK, 1, (short) 8), "§7§lBronze Rank"));
		click(ann, Action.RIGHT_CLICK_AIR, null);
		assertEquals(Material.AIR, ann.getItemInHand().getType());
		assertTrue(received(ann, "Ann has just activated Bronze rank from the crate."));
		// The rank is checked in the permissions plug-in's config, which should now hold Ann under
		// Bronze.
		File groups = new File(Bukkit.getPluginManager().getPlugin("GroupManager").getDataFolder(), "config.yml");
		assertEquals("Bronze", YamlConfiguration.loadConfiguration(groups).getString("users.Ann"));
		// The console also records the move of Ann to the Bronze group.
		assertTrue(server.getConsoleSender().getMessages().contains("§eMoved the player Ann to the group Bronze."));
	}
}
