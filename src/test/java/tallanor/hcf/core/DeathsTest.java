/*
 * Checks the plugin's death handling through the join, received, click, title and fire helpers
 * inherited from ServerTest. It covers deathbans and lives, ban length by permission, the
 * /deathban, /donorrevive, /logout, /eotw and /gift commands, and the villager a player leaves
 * when he quits. Each test joins players by name and drives them with chat commands, damage and
 * server ticks. It then asserts on kick reasons, received messages, open inventories, entities in
 * "world" and the per-player ban file that banFile locates. Timed behaviour is reached by ticking
 * at 20 ticks a second, so 1200 ticks make a minute.
 */
package tallanor.hcf.core;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.ItemStack;
import org.bukkit.standin.StandinPlayer;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.world.ChunkUnloadEvent;
import org.junit.Assume;
import org.junit.Test;

import com.massivecraft.factions.Board;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.Factions;
import com.massivecraft.factions.P;

import tallanor.hcf.core.utils.Utils;

public class DeathsTest extends ServerTest {

	/**
	 * A player's deathban record is a YAML file named by his UUID under deathbans in the plugin
	 * data folder. Tests treat its presence as the ban state and read fields such as death_message
	 * from it.
	 */
	private File banFile(StandinPlayer player) {
		return new File(plugin.getDataFolder(), "deathbans/" + player.getUniqueId() + ".yml");
	}

	/**
	 * 100 damage kills a full-health player. The ten ticks afterwards let the kick, ban file and
	 * messages follow before the caller asserts.
	 */
	private void kill(StandinPlayer player) {
		player.damage(100);
		server.tick(10);
	}

	/** A death deathbans and kicks; with a life the second login spends it, without one the login is refused. */
	@Test
	public void deathbanAndLives() {
		StandinPlayer steve = join("Steve");
		// With one life the first death is still banned. That life is spent to get back in, so the
		// second death has none left.
		plugin.getPlayerDataManager().getPlayerData(steve).setLives(1);
		kill(steve);
		assertFalse(steve.isOnline());
		assertTrue(steve.getKickReason().contains("deathbanned for 1 hour"));
		assertTrue(banFile(steve).exists());
		// A login during the ban is refused, and the refusal tells the player how many lives he
		// has.
		StandinPlayer refused = join("Steve");
		assertFalse(refused.isOnline());
		assertTrue(received(refused, "You have 1 lives"));
		// After 200 ticks (10 s) the test expects one more refused login and then the next one to
		// be admitted with the ban file gone; that admitted login spends the life.
		server.tick(200);
		assertFalse(join("Steve").isOnline());
		steve = join("Steve");
		assertTrue(steve.isOnline());
		assertFalse(banFile(steve).exists());
		// The notice that the life was spent, taking lives from 1 to 0, only arrives after these
		// 100 ticks.
		server.tick(100);
		assertTrue(received(steve, "You used a life. Lives left: 0"));
		steve.respawn();
		kill(steve);
		// With zero lives both logins are refused. The reason carries the death message, whose
		// bracketed number is the player-kill count (0 here), as deathMessageNamesVictimAndKiller
		// shows with 4.
		assertFalse(join("Steve").isOnline());
		refused = join("Steve");
		assertFalse(refused.isOnline());
		assertTrue(received(refused, "Reason: Steve[0] died"));
	}

	/** A death-ban-by-perm permission shortens the ban (an operator does not hold it unless given); the bypass permission skips it. */
	@Test
	public void deathbanLength() {
		StandinPlayer vip = join("Vip");
		StandinPlayer admin = server.join("Admin", true);
		StandinPlayer lucky = join("Lucky");
		vip.addPermission("rxs.deathban.vip");
		lucky.addPermission("rxs.deathban.bypass");
		// Vip and Admin die without ticks of their own; the ten ticks inside kill(lucky) settle
		// all three deaths before the asserts.
		vip.damage(100);
		admin.damage(100);
		kill(lucky);
		// The vip tier gives 30 minutes against the default hour. Admin joined with true
		// (operator) still gets the hour, since he was never given the tier permission.
		assertTrue(vip.getKickReason().contains("deathbanned for 30 minutes"));
		assertTrue(admin.getKickReason().contains("deathbanned for 1 hour"));
		assertTrue(lucky.isOnline());
		assertFalse(banFile(lucky).exists());
	}

	/** Runs a command at the server console; whether its answer has a line containing the text. */
	private boolean console(String command, String text) {
		// The console's message list is fetched once, before the dispatch, so new lines are found
		// only if they are appended to that same list. subList(before, size) skips output from
		// earlier calls, and colour codes are stripped before matching.
		List<String> messages = server.getConsoleSender().getMessages();
		int before = messages.size();
		server.dispatchCommand(server.getConsoleSender(), command);
		for (String message : messages.subList(before, messages.size())) {
			if (ChatColor.stripColor(message).contains(text)) return true;
		}
		return false;
	}

	/** /deathban check (at the console too), revive and rollback; the Rollback pane gives back inventory and armour, Close closes. */
	@Test
	public void deathbanCommand() {
		StandinPlayer admin = server.join("Admin", true);
		StandinPlayer steve = join("Steve");
		steve.getInventory().addItem(new ItemStack(Material.DIAMOND_SWORD));
		steve.getInventory().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
		// A sword and a helmet give the rollback something to restore in both the main inventory
		// and the armour.
		kill(steve);
		admin.chat("/deathban check Steve");
		// The one-hour ban minus the ten ticks in kill leaves just under 60 minutes, shown as 59.
		// The console check reports where Steve died.
		assertTrue(received(admin, "Time left: 59 minutes"));
		assertTrue(console("deathban check Steve", "Location: world, 0, 64, 0"));
		// Rollback needs the target online, so it fails before the revive.
		admin.chat("/deathban rollback Steve");
		assertTrue(received(admin, "Steve is not online."));
		admin.chat("/deathban revive Steve");
		assertTrue(received(admin, "Steve has been revived."));
		assertTrue(console("deathban check Steve", "Steve is not deathbanned."));
		steve = join("Steve");
		steve.respawn();
		// The death cost Steve his gear, so the helmet slot is empty before any rollback.
		assertNull(steve.getInventory().getHelmet());
		admin.chat("/deathban rollback Steve");
		// The rollback pane shows the saved inventory from slot 0, and slot 45 applies it to
		// Steve.
		assertEquals(Material.DIAMOND_SWORD, admin.getOpenInventory().getItem(0).getType());
		click(admin, 45);
		assertEquals(Material.DIAMOND_SWORD, steve.getInventory().getItem(0).getType());
		assertEquals(Material.DIAMOND_HELMET, steve.getInventory().getHelmet().getType());
		assertTrue(received(steve, "Your inventory has been rolled back."));
		// container.crafting is the title of a player's own inventory view, so this shows the pane
		// was closed.
		assertEquals("container.crafting", title(admin));
		admin.chat("/deathban rollback Steve");
		// Once the saved inventory has been given back, rollback opens a 9-slot pane instead,
		// whose slot 0 closes it.
		assertEquals(9, admin.getOpenInventory().getTopInventory().getSize());
		click(admin, 0);
		assertEquals("container.crafting", title(admin));
		// After a new rollback inventory is stored through the player data, the pane shows it, so
		// the pane reads what setRollbackInventory holds.
		plugin.getPlayerDataManager().getPlayerData(steve).setRollbackInventory(Utils.itemStackToFile(new ItemStack[] {new ItemStack(Material.BOW)}));
		admin.chat("/deathban rollback Steve");
		assertEquals(Material.BOW, admin.getOpenInventory().getItem(0).getType());
	}

	/** /deathban refuses players without permission and answers a missing argument or an unknown player. */
	@Test
	public void deathbanCommandErrors() {
		StandinPlayer admin = server.join("Admin", true);
		StandinPlayer bob = join("Bob");
		bob.chat("/deathban check Admin");
		assertTrue(received(bob, "You do not have permission"));
		// The messages are cleared so that the second refusal has to be a new message.
		bob.getMessages().clear();
		// Holding rxs.command.deathban.admin is still not enough for rollback.
		bob.addPermission("rxs.command.deathban.admin");
		bob.chat("/deathban rollback Admin");
		assertTrue(received(bob, "You do not have permission"));
		admin.chat("/deathban check");
		assertTrue(received(admin, "/deathban check <player>"));
		admin.chat("/deathban revive Nobody");
		assertTrue(received(admin, "Nobody is not deathbanned."));
		admin.chat("/deathban rollback Nobody");
		assertTrue(received(admin, "Nobody is not online."));
	}

	/** /donorrevive needs its permission, lifts a deathban and starts a cooldown whose length the revive.* tier sets. */
	@Test
	public void donorRevive() {
		StandinPlayer donor = join("Donor");
		StandinPlayer steve = join("Steve");
		kill(steve);
		donor.chat("/donorrevive Steve");
		assertTrue(received(donor, "You do not have permission"));
		donor.addPermission("rxs.command.donorrevive");
		donor.chat("/donorrevive");
		assertTrue(received(donor, "/donorrevive <player>"));
		donor.chat("/donorrevive Nobody");
		assertTrue(received(donor, "Nobody is not deathbanned."));
		donor.chat("/donorrevive Steve");
		assertTrue(received(donor, "Donor has revived Steve."));
		steve = join("Steve");
		assertTrue(steve.isOnline());
		// A second revive by the same donor hits a cooldown: the default hour less the time passed
		// reads 59 minutes.
		donor.chat("/donorrevive Steve");
		assertTrue(received(donor, "You can revive again in 59 minutes"));
		StandinPlayer vip = join("Vip");
		vip.addPermission("rxs.command.donorrevive");
		// The holder of both revive.45 and revive.15 gets a 15-minute cooldown (shown as 14), so
		// the 15 tier is the one applied.
		vip.addPermission("revive.45");
		vip.addPermission("revive.15");
		steve.respawn();
		kill(steve);
		vip.chat("/donorrevive Steve");
		// The vip quits and rejoins between the two revives, so the cooldown has to outlast a
		// relog.
		server.quit(vip);
		vip = join("Vip");
		vip.chat("/donorrevive Steve");
		assertTrue(received(vip, "You can revive again in 14 minutes"));
	}

	/** /logout kicks after its 30 s countdown without leaving a villager, and counts down anew after a rejoin; a move cancels it. */
	@Test
	public void logout() {
		StandinPlayer steve = join("Steve");
		StandinPlayer bob = join("Bob");
		// Only Steve's logout runs to the end; Bob, Carl and Dan each have theirs refused or
		// cancelled.
		steve.chat("/logout");
		bob.chat("/logout");
		bob.chat("/logout");
		assertTrue(received(bob, "You are already logging out."));
		// A two-block move cancels Bob's logout; below, damage from Bob cancels Carl's.
		bob.move(bob.getLocation().add(2, 0, 0));
		assertTrue(received(bob, "You moved: logout cancelled."));
		StandinPlayer carl = join("Carl");
		carl.chat("/logout");
		carl.damage(1, bob);
		assertTrue(received(carl, "You took damage: logout cancelled."));
		StandinPlayer dan = join("Dan");
		// The bypass permission keeps Dan from being banned when he dies. After he respawns, his
		// /logout is cancelled by a PvP timer, which is checked at the end.
		dan.addPermission("rxs.deathban.bypass");
		dan.damage(100);
		dan.respawn();
		dan.chat("/logout");
		// 600 ticks are exactly 30 s, so Steve is still online; 20 more ticks finish the countdown
		// and kick him.
		server.tick(20 * 30);
		assertTrue(steve.isOnline());
		server.tick(20);
		assertFalse(steve.isOnline());
		assertTrue(steve.getKickReason().contains("logged out safely"));
		// A safe logout spawns no villager, unlike the plain quit in combatLoggerRules.
		assertTrue(villagers().isEmpty());
		// The kick clears Steve's logout state, so a new /logout starts a fresh 30-second
		// countdown.
		steve = join("Steve");
		steve.chat("/logout");
		assertFalse(received(steve, "You are already logging out."));
		assertTrue(received(steve, "You will be logged out in 30 seconds."));
		assertTrue(received(dan, "You have a PvP timer: logout cancelled."));
		assertTrue(bob.isOnline() && carl.isOnline() && dan.isOnline());
	}

	private Collection<Villager> villagers() {
		return server.getWorld("world").getEntitiesByClass(Villager.class);
	}

	/**
	 * Collects the stacks of all dropped item entities in "world", in the order getEntities
	 * returns them; combatLogger relies on that order.
	 */
	private List<ItemStack> drops() {
		List<ItemStack> drops = new ArrayList<ItemStack>();
		for (Entity entity : server.getWorld("world").getEntities()) {
			if (entity instanceof Item) drops.add(((Item) entity).getItemStack());
		}
		return drops;
	}

	/** A player who quits in combat leaves a villager; killing it drops his items and a death sign, deathbans him and costs his faction DTR. */
	@Test
	public void combatLogger() {
		StandinPlayer steve = join("Steve");
		StandinPlayer mate = join("Mate");
		StandinPlayer killer = join("Killer");
		// Steve founds faction Red and Mate joins it, so Mate's hit on the villager is a hit on a
		// faction member.
		Faction faction = Factions.getInstance().createFaction(FPlayers.getInstance().getByPlayer(steve), "Red");
		Factions.getInstance().join(FPlayers.getInstance().getByPlayer(mate), faction);
		steve.getInventory().addItem(new ItemStack(Material.DIAMOND_SWORD));
		// The kill moves Steve's 100 in the economy to Killer.
		MainHCF.economy.depositPlayer(steve, 100);
		server.quit(steve);
		// Steven's name begins with Steve; the test checks that killing the villager does not kill
		// him.
		StandinPlayer steven = join("Steven");
		Villager villager = villagers().iterator().next();
		assertEquals("Steve", villager.getCustomName());
		villager.damage(100, mate);
		assertTrue(received(mate, "You cannot hurt Steve, a member of your faction."));
		villager.damage(100, killer);
		assertTrue(villager.isDead());
		assertFalse(steven.isDead());
		List<ItemStack> drops = drops();
		// The sword drops first, then a sign whose lore names the killer in red.
		assertEquals(Material.DIAMOND_SWORD, drops.get(0).getType());
		assertEquals(Material.SIGN, drops.get(1).getType());
		assertTrue(drops.get(1).getItemMeta().getLore().contains(ChatColor.RED + "Killer"));
		// The logger's death lowers faction Red's DTR, here to 1.0.
		assertEquals(1.0, faction.getDTR(), 0.001);
		assertEquals(100, MainHCF.economy.getBalance(killer), 0.001);
		assertEquals(0, MainHCF.economy.getBalance(steve), 0.001);
		// The ban file written for this death records the logger as the victim.
		YamlConfiguration ban = YamlConfiguration.loadConfiguration(banFile(steve));
		assertEquals("CombatLogger was slain by Killer", ban.getString("death_message"));
		StandinPlayer refused = join("Steve");
		assertFalse(refused.isOnline());
		assertTrue(received(refused, "You are deathbanned"));
		// A revive from the console lets Steve in again, and his inventory starts empty because
		// the sword dropped with the logger.
		server.dispatchCommand(server.getConsoleSender(), "deathban revive Steve");
		steve = join("Steve");
		assertTrue(steve.isOnline());
		assertNull(steve.getInventory().getItem(0));
	}

	/** Only a click on a logger is cancelled; no villager stays for a player who rejoins, after 15 s, in a safe zone or with the bypass permission. */
	@Test
	public void combatLoggerRules() {
		StandinPlayer steve = join("Steve");
		server.quit(steve);
		assertEquals(1, villagers().size());
		// A click on the logger is cancelled, one on another villager is not.
		Villager logger = villagers().iterator().next(), plain = steve.getWorld().spawn(steve.getLocation(), Villager.class);
		StandinPlayer carl = join("Carl");
		assertTrue(fire(new PlayerInteractEntityEvent(carl, logger)).isCancelled());
		assertFalse(fire(new PlayerInteractEntityEvent(carl, plain)).isCancelled());
		plain.remove();
		// The chunk of a live logger stays loaded; another chunk may unload.
		assertTrue(fire(new ChunkUnloadEvent(steve.getLocation().getChunk())).isCancelled());
		assertFalse(fire(new ChunkUnloadEvent(steve.getWorld().getChunkAt(40, 40))).isCancelled());
		// Steve rejoining removes his logger.
		steve = join("Steve");
		assertTrue(villagers().isEmpty());
		// After a second quit and 300 ticks (15 s), the villager is gone.
		server.quit(steve);
		server.tick(300);
		assertTrue(villagers().isEmpty());
		// A logger that timed out unharmed leaves no ban.
		steve = join("Steve");
		assertTrue(steve.isOnline());
		steve.addPermission("rxs.combatlogger.bypass");
		server.quit(steve);
		assertTrue(villagers().isEmpty());
		StandinPlayer bob = join("Bob");
		// Bob's spot is claimed for the safe zone, so his quit leaves no villager.
		Board.getInstance().claim(Factions.getInstance().getSafeZone(), bob.getLocation());
		server.quit(bob);
		assertTrue(villagers().isEmpty());
	}

	/** /eotw start alerts each minute and shrinks the border by 200 every 5 minutes down to 400; factions are raidable until stop or raidablestop. */
	@Test
	public void eotw() {
		StandinPlayer admin = server.join("Admin", true);
		StandinPlayer bob = join("Bob");
		bob.chat("/eotw start");
		assertTrue(received(bob, "You do not have permission"));
		// The WorldBorder command sets the world's radius to 1000 around 0, 0; this is the value
		// later read back from plugin.wb's config.
		server.dispatchCommand(server.getConsoleSender(), "wb world set 1000 0 0");
		admin.chat("/eotw start");
		// One tick lets the start announcement reach players.
		server.tick(1);
		assertTrue(received(bob, "EOTW has begun"));
		assertTrue(received(bob, "The border shrinks in 5 minutes."));
		// Start turns territoryDenyBuild off in the Factions config, which leaves factions
		// raidable.
		assertFalse(P.p.getConfig().getBoolean("territoryDenyBuild"));
		admin.chat("/eotw start");
		assertTrue(received(admin, "EOTW is already running."));
		// Four minutes in, the alert counts down to one minute while the radius is still 1000.
		server.tick(1200 * 4);
		assertTrue(received(bob, "The border shrinks in 1 minute."));
		assertEquals(1000, plugin.wb.getConfig().getInt("worlds.world.radiusX"));
		// The fifth minute shrinks the border by 200: 1000 to 800.
		server.tick(1200);
		assertEquals(800, plugin.wb.getConfig().getInt("worlds.world.radiusX"));
		assertTrue(received(bob, "The border is now 800."));
		// raidablestop turns territoryEnemyDenyBuild back on while EOTW keeps running.
		admin.chat("/eotw raidablestop");
		assertTrue(P.p.getConfig().getBoolean("territoryEnemyDenyBuild"));
		// Ten more minutes give two more shrinks, 800 to 600 to 400, where the border stops.
		server.tick(1200 * 10);
		assertEquals(400, plugin.wb.getConfig().getInt("worlds.world.radiusX"));
		assertTrue(received(bob, "The border has reached its end."));
		// Reaching 400 ends EOTW, so stop reports that it is not running.
		admin.chat("/eotw stop");
		assertTrue(received(admin, "EOTW is not running."));
		// A start followed by stop turns territoryDenyBuild back on.
		admin.chat("/eotw start");
		admin.chat("/eotw stop");
		assertTrue(P.p.getConfig().getBoolean("territoryDenyBuild"));
	}

	/** /gift opens the calendar; today's window opens only after the opening time and once a day, and gives the day's rewards. */
	@Test
	public void advent() throws Exception {
		Date now = new Date();
		// At 23:59 no opening time lies ahead on the same day.
		Assume.assumeFalse(now.getHours() == 23 && now.getMinutes() == 59);
		// The day of the month serves as both the window number and the slot clicked.
		int today = now.getDate();
		// The third word of the day's first reward command is read as a numeric material id, which
		// is the item expected in slot 0.
		String reward = YamlConfiguration.loadConfiguration(new File(classes(), "advent-reward.yml"))
				.getStringList(today + ".commands").get(0);
		StandinPlayer steve = join("Steve");
		// With an opening time of 23:59 the time has not yet come (the Assume skips that minute),
		// so today's window is refused.
		plugin.getConfig().set("newWindowAfter", "23:59");
		steve.chat("/gift");
		assertEquals("Advent Calendar", title(steve));
		click(steve, today);
		assertTrue(received(steve, "You cannot open this window now."));
		plugin.getConfig().set("newWindowAfter", "00:00");
		steve.getMessages().clear();
		steve.chat("/gift");
		// With opening at 00:00, another day's window is still refused; slot 2 is used when today
		// is the 1st.
		click(steve, today == 1 ? 2 : 1);
		assertTrue(received(steve, "You cannot open this window now."));
		steve.chat("/gift");
		click(steve, today);
		assertTrue(received(steve, "You opened window " + today + "."));
		assertEquals(Material.getMaterial(Integer.parseInt(reward.split(" ")[2])), steve.getInventory().getItem(0).getType());
		steve.getMessages().clear();
		// Opening the same window a second time on the same day is refused.
		steve.chat("/gift");
		click(steve, today);
		assertTrue(received(steve, "You cannot open this window now."));
	}
}
