/*
 * Runs the core plug-in's commands and listeners on a live server set up by ServerTest and checks
 * what players receive, the teams on each player's own scoreboard, tab-list variables and files in
 * the data folder. Players are joined with join or server.join, act through chat commands or
 * direct Factions calls, and are checked with received and count on their collected messages. Many
 * board checks follow a server.tick after a faction change. Static Conf flags a test changes are
 * reset in a finally block, so later tests start from the defaults.
 */
package tallanor.hcf.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.scoreboard.Team;
import org.bukkit.standin.StandinPlayer;
import org.junit.Test;

import codecrafter47.bungeetablistplus.api.bukkit.BungeeTabListPlusBukkitAPI;

import com.massivecraft.factions.Board;
import com.massivecraft.factions.Conf;
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.Factions;
import com.massivecraft.factions.struct.Relation;
import com.massivecraft.factions.struct.Role;

import subside.plugins.koth.adapter.KothHandler;

/** The core's plain commands, faction colours and focus, DTR loss rules, tab-list variables and player data. */
public class CoreCommandsTest extends ServerTest {

	/**
	 * Factions' player record for a Bukkit player, which the Factions create, join and leave calls
	 * take.
	 */
	private static FPlayer fp(Player player) {
		return FPlayers.getInstance().getByPlayer(player);
	}

	/**
	 * Creates a faction with the given tag and the player as its leader, and returns it.
	 */
	private static Faction create(Player leader, String tag) {
		return Factions.getInstance().createFaction(fp(leader), tag);
	}

	private static void enter(Player player, Faction faction) {
		Factions.getInstance().join(fp(player), faction);
	}

	/**
	 * The four-argument constructor leaves yaw and pitch at zero, which the spawn checks rely on
	 * when comparing whole locations.
	 */
	private Location at(String world, double x, double y, double z) {
		return new Location(server.getWorld(world), x, y, z);
	}

	private File data(String name) {
		return new File(plugin.getDataFolder(), name);
	}

	/** Changes a file of the plug-in's data folder, as an admin edits it before a reload. */
	private void edit(String file, String key, Object value) throws Exception {
		// Loads, changes and saves the file directly; the plug-in only sees the new value after a
		// reload command or a restart.
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(data(file));
		yml.set(key, value);
		yml.save(data(file));
	}

	/** The command sends exactly the lines of the messages file's list, colours translated. */
	private void assertLines(StandinPlayer player, String command, String key) {
		// Only messages sent after this count are compared, so earlier chat does not matter, but
		// any extra line from the command fails the check.
		int before = player.getMessages().size();
		player.chat(command);
		List<String> want = new ArrayList<String>();
		// Each entry is translated the way Utils.colors does, so the expected lines match what the
		// plug-in sends.
		for (Object line : plugin.getMessages().getConfig().getList(key)) {
			want.add(ChatColor.translateAlternateColorCodes('&', (String) line));
		}
		assertEquals(want, player.getMessages().subList(before, player.getMessages().size()));
	}

	/** Name and prefix of the team that holds the entry on the viewer's own board. */
	private static String team(Player viewer, String entry) {
		// Null when no team holds the entry; otherwise e.g. "factions-member §a", the team name
		// and its prefix joined by a space.
		Team team = viewer.getScoreboard().getEntryTeam(entry);
		return team == null ? null : team.getName() + " " + team.getPrefix();
	}

	@Test
	public void helpCoordsAndSubclaimSendTheirLines() {
		StandinPlayer player = join("Reader");
		assertLines(player, "/help", "Help");
		assertLines(player, "/coords", "Coords");
		assertLines(player, "/subclaim", "Subclaim");
		assertTrue(received(player, "/coords - Important coordinates"));
		// The console gets the same help; stripColor removes colour codes before the plain
		// substring search.
		server.dispatchCommand(server.getConsoleSender(), "help");
		assertTrue(ChatColor.stripColor(server.getConsoleSender().getMessages().toString()).contains("/coords - Important coordinates"));
	}

	/** A non-op's faction claim is refused near spawn and in the Nether; his /subclaim is answered in both. */
	@Test
	public void claimCommandsAreRefusedNearSpawnAndInTheNetherButSubclaimIsNot() {
		StandinPlayer player = join("Ann");
		// At the join location the spawn refusal is expected; in the Nether at 1500, 1500, beyond
		// 1000 blocks, the world refusal comes instead.
		player.chat("/f claim");
		assertTrue(received(player, "You cannot claim within 1000 blocks from spawn!"));
		player.teleport(at("world_nether", 1500, 64, 1500));
		assertLines(player, "/subclaim", "Subclaim");
		player.chat("/f claim");
		assertTrue(received(player, "You cannot use this command in this world!"));
	}

	@Test
	public void listNamesTheOnlineStaff() {
		StandinPlayer user = join("Visitor");
		user.chat("/list");
		assertTrue(received(user, "There are currently 1 players on this server."));
		// With no staff online the staff line reads "§7None"; staff names appear in join order and
		// one who quits drops out.
		assertTrue(user.getMessages().contains("§7None"));
		StandinPlayer mod = server.join("Moderator", true);
		server.join("Admin", true);
		user.getMessages().clear();
		user.chat("/list");
		assertTrue(received(user, "There are currently 3 players"));
		assertTrue(user.getMessages().contains("§3Moderator§7, §3Admin"));
		server.quit(mod);
		user.getMessages().clear();
		user.chat("/list");
		assertTrue(user.getMessages().contains("§3Admin"));
	}

	@Test
	public void rxsShowsTheVersionAndReloadsForAdminsOnly() throws Exception {
		StandinPlayer admin = server.join("Admin", true);
		StandinPlayer user = join("User");
		admin.chat("/rxs");
		assertTrue(received(admin, "Version: " + plugin.getDescription().getVersion()));
		// All three files change before any reload, so each reload command is shown to reread only
		// its own file.
		edit("messages.yml", "Help", Arrays.asList("&aRead the rules"));
		edit("command-blocker.yml", "Command.Blocked", Arrays.asList("/coords"));
		edit("config.yml", "World-Spawn.world-spawn", "world,100.5,70.0,-30.5,0.0,0.0");
		user.chat("/rxs reload");
		user.chat("/rxs cmdreload");
		user.chat("/rxs configreload");
		assertEquals(3, count(user, "You do not have permission"));
		// /rxs update does not reread messages.yml, so /help still sends the old lines.
		admin.chat("/rxs update");
		user.chat("/help");
		assertFalse(received(user, "Read the rules"));

		admin.chat("/rxs reload");
		assertTrue(received(admin, "The config, messages and timers have been reloaded."));
		user.chat("/help");
		assertTrue(received(user, "Read the rules"));
		// /rxs reload rereads the messages but not the command blocker, which needs /rxs
		// cmdreload.
		user.chat("/coords");
		assertFalse(received(user, "This command is blocked."));
		admin.chat("/rxs cmdreload");
		user.chat("/coords");
		assertTrue(received(user, "This command is blocked."));

		// configreload rereads the spawn, so a player joining afterwards is moved to x 200.5
		// within five ticks.
		edit("config.yml", "World-Spawn.world-spawn", "world,200.5,70.0,-30.5,0.0,0.0");
		admin.chat("/rxs configreload");
		StandinPlayer fresh = join("Fresh");
		server.tick(5);
		assertEquals(200.5, fresh.getLocation().getX(), 0);
	}

	@Test
	public void setspawnSavesTheThreeSpawns() throws Exception {
		StandinPlayer admin = server.join("Admin", true);
		assertLines(admin, "/setspawn", "Setspawn-Usage");
		admin.teleport(at("world", 10.5, 70, -20.5));
		admin.chat("/setspawn spawn");
		admin.teleport(at("world_the_end", 1.5, 60, 2.5));
		admin.chat("/setspawn endspawn");
		admin.teleport(at("world", 300.5, 65, 300.5));
		admin.chat("/setspawn endexit");
		admin.teleport(at("world", 500.5, 65, 500.5));
		admin.chat("/setspawn nether");
		StandinPlayer user = join("User");
		user.chat("/setspawn spawn");
		assertTrue(received(user, "You do not have permission"));
		// Only the spawn, endspawn and endexit calls are counted with " has been set."; the user's
		// denied attempt is answered to the user alone.
		assertEquals(3, count(admin, " has been set."));

		// After restart the config holds the locations in stringifyLocation form, with yaw and
		// pitch 0.0 from at().
		restart();
		assertEquals("world,10.5,70.0,-20.5,0.0,0.0", plugin.getConfig().getString("World-Spawn.world-spawn"));
		assertEquals("world_the_end,1.5,60.0,2.5,0.0,0.0", plugin.getConfig().getString("World-Spawn.end-spawn"));
		assertEquals("world,300.5,65.0,300.5,0.0,0.0", plugin.getConfig().getString("World-Spawn.end-exit"));
		StandinPlayer fresh = join("Fresh");
		server.tick(5);
		// A new player is placed exactly at the saved spawn, yaw and pitch included.
		assertEquals(at("world", 10.5, 70, -20.5), fresh.getLocation());
	}

	@Test
	public void requestReachesStaffOncePerCooldown() {
		StandinPlayer staff = server.join("Staff", true);
		StandinPlayer player = join("Asker");
		player.chat("/request");
		assertTrue(received(player, "/request <message>"));
		// The staff broadcast carries the sender's name; the sender gets no copy.
		player.chat("/request raiders at our base");
		assertTrue(received(staff, "[Request] Asker: raiders at our base"));
		assertFalse(received(player, "[Request]"));
		// A second request inside the cooldown is refused and never reaches staff.
		player.chat("/request hello?");
		// Request.Cooldown of the timers file is 5 minutes.
		assertTrue(received(player, "again in 5 minutes.") || received(player, "again in 4 minutes 5"));
		assertFalse(received(staff, "hello?"));
	}

	@Test
	public void playerDataIsWrittenOnQuitAndReadAfterRestart() throws Exception {
		StandinPlayer player = join("Keeper");
		player.chat("/request first");
		server.quit(player);
		File file = new File(folder.getRoot(), "plugins/RxS/playerdata/" + player.getUniqueId() + ".dat");
		// The file stores the end of the request cooldown in epoch milliseconds; more than 240000
		// ms ahead means over four of the five minutes remained at quit.
		assertTrue(YamlConfiguration.loadConfiguration(file).getLong("Request") > System.currentTimeMillis() + 240000);
		restart();
		player = join("Keeper");
		player.chat("/request second");
		// The saved end time is read back after the restart, so the cooldown still refuses the
		// second request.
		assertTrue(received(player, "You can send a request again in 4 minutes"));
	}

	@Test
	public void recAnnouncesRecordingOnAndOff() {
		StandinPlayer streamer = server.join("Streamer", true);
		StandinPlayer viewer = join("Viewer");
		viewer.chat("/rec");
		// A non-op is denied and nothing is broadcast; each /rec by staff toggles the state and
		// announces it.
		assertTrue(received(viewer, "You do not have permission"));
		assertFalse(received(viewer, "Viewer is now recording"));
		streamer.chat("/rec");
		assertTrue(received(viewer, "Streamer is now recording"));
		assertFalse(received(viewer, "Streamer has stopped recording"));
		streamer.chat("/rec");
		assertTrue(received(viewer, "Streamer has stopped recording"));
	}

	@Test
	public void facmuteMutesTheFactionsOnlineMembers() {
		StandinPlayer staff = server.join("Staff", true);
		StandinPlayer loud = join("Loud"), louder = join("Louder"), quiet = join("Quiet");
		enter(louder, create(loud, "Red"));
		// "1h" is the duration and the rest of the line the reason; Red's online members are Loud
		// and Louder.
		staff.chat("/facmute Red 1h spam in chat");
		assertTrue(received(quiet, "Muted Faction: Red"));
		assertTrue(received(quiet, "Reason: spam in chat"));
		assertTrue(received(quiet, "Duration: 1h"));
		// Players outside the faction see the announcement but are not told they are muted.
		assertFalse(received(quiet, "has been muted"));
		loud.chat("hello");
		louder.chat("hello");
		quiet.chat("hi");
		assertTrue(received(loud, "You are muted."));
		assertTrue(received(louder, "You are muted."));
		// Muted chat reaches nobody, while Quiet's chat still shows in the "<name> message" form.
		assertFalse(received(staff, "hello"));
		assertTrue(received(staff, "<Quiet> hi"));
	}

	@Test
	public void facmuteRefusals() {
		StandinPlayer staff = server.join("Staff", true);
		StandinPlayer user = join("User"), member = join("Member"), gone = join("Gone");
		create(member, "Red");
		create(gone, "Blue");
		server.quit(gone);
		// Without arguments a non-staff player gets the usage line, not the permission refusal.
		user.chat("/facmute");
		assertTrue(received(user, "/facmute <f name> <duration> <reason>"));
		user.chat("/facmute Red 1h spam");
		assertTrue(received(user, "No persmissions!"));
		staff.chat("/facmute Red");
		staff.chat("/facmute Nope 1h spam");
		assertTrue(received(staff, "Faction not found."));
		staff.chat("/facmute Blue 1h spam");
		// Blue's only member quit, so it has no one online to mute.
		assertTrue(received(staff, "There is no online players in that faction."));
		staff.chat("/facmute Red soon spam");
		// Two usage lines: one for too few arguments, one for "soon", which is no duration.
		assertEquals(2, count(staff, "/facmute <f name> <duration> <reason>"));
		// None of the refused calls muted Member.
		assertFalse(received(member, "You have been muted."));
		member.chat("still here");
		assertTrue(received(staff, "<Member> still here"));
	}

	@Test
	public void factionColoursOnEachPlayersOwnBoard() {
		StandinPlayer lead = join("Lead"), mate = join("Mate"), friend = join("Friend"), lone = join("Lone");
		Faction red = create(lead, "Red");
		enter(mate, red);
		Faction pink = create(friend, "Pink");
		// Every player has an own board, so each check names the viewer first and the shown entry
		// second; players in no faction are shown as enemies too.
		server.tick(25);
		assertEquals("factions-member §a", team(lead, "Mate"));
		assertEquals("factions-member §a", team(lead, "Lead"));
		assertEquals("factions-enemy §c", team(lead, "Friend"));
		assertEquals("factions-enemy §c", team(lead, "Lone"));
		assertEquals("factions-enemy §c", team(lone, "Mate"));
		// An ally relation turns both sides pink on both factions' boards.
		Factions.getInstance().setRelation(red, pink, Relation.ALLY);
		server.tick(21);
		assertEquals("factions-ally §d", team(lead, "Friend"));
		assertEquals("factions-ally §d", team(friend, "Mate"));

		enter(lone, pink);
		server.tick(21);
		// Joining Pink makes Lone an ally of Red and a member to Friend, on both boards.
		assertEquals("factions-ally §d", team(lone, "Lead"));
		assertEquals("factions-member §a", team(lone, "Friend"));
		assertEquals("factions-member §a", team(friend, "Lone"));
		Factions.getInstance().leave(fp(lone));
		server.tick(21);
		assertEquals("factions-enemy §c", team(lone, "Friend"));
		assertEquals("factions-enemy §c", team(friend, "Lone"));
		// Disbanding Red leaves its former members enemies to each other.
		Factions.getInstance().disband(fp(lead), red);
		server.tick(21);
		assertEquals("factions-enemy §c", team(lead, "Mate"));
		assertEquals("factions-enemy §c", team(mate, "Lead"));
		assertEquals("factions-enemy §c", team(friend, "Lead"));
	}

	/** The creator of a faction is a member on his own board, and on the board of a member who joins. */
	@Test
	public void factionCreatorIsShownAsAMember() {
		StandinPlayer ann = join("Ann"), bob = join("Bob");
		server.tick(21);
		// The same colours come out when faction and membership are made by chat command rather
		// than direct Factions calls.
		ann.chat("/f create Reds");
		server.tick(21);
		assertEquals("factions-member §a", team(ann, "Ann"));
		bob.chat("/f join Reds");
		server.tick(21);
		assertEquals("factions-member §a", team(bob, "Ann"));
	}

	@Test
	public void focusMarksTheTargetOnTheFactionsBoards() {
		StandinPlayer lead = join("Lead"), mate = join("Mate"), foe = join("Foe"), foe2 = join("Foe2");
		enter(mate, create(lead, "Red"));
		enter(foe2, create(foe, "Blue"));
		server.tick(25);
		// Without an argument /focus reports the current focus.
		lead.chat("/focus");
		assertTrue(received(lead, "Your faction focuses nobody."));
		lead.chat("/focus Foe");
		assertTrue(received(mate, "Lead set the focus on Foe."));
		// The focus team goes onto the boards of every online member, the setter included, with no
		// tick in between.
		assertEquals("factions-focus §d", team(mate, "Foe"));
		assertEquals("factions-focus §d", team(lead, "Foe"));
		mate.chat("/focus");
		assertTrue(received(mate, "Your faction focuses Foe."));

		// A new focus replaces the old one, so Foe goes back to enemy.
		lead.chat("/focus Foe2");
		assertEquals("factions-enemy §c", team(mate, "Foe"));
		assertEquals("factions-focus §d", team(mate, "Foe2"));

		server.quit(mate);
		// On quit the focus team leaves Mate's board while Lead keeps it.
		assertNull(team(mate, "Foe2"));
		assertEquals("factions-focus §d", team(lead, "Foe2"));
		// Rejoining under the same name, Mate is told the focus again and gets it on the new
		// board.
		mate = server.join("Mate", false);
		server.tick(21);
		assertTrue(received(mate, "Your faction focuses Foe2."));
		assertEquals("factions-focus §d", team(mate, "Foe2"));
		// Leaving the faction drops the focus from Mate's board only.
		Factions.getInstance().leave(fp(mate));
		server.tick(21);
		assertEquals("factions-enemy §c", team(mate, "Foe2"));
		assertEquals("factions-focus §d", team(lead, "Foe2"));
	}

	@Test
	public void focusRefusals() {
		StandinPlayer lone = join("Lone"), lead = join("Lead"), mate = join("Mate"), friend = join("Friend"), foe = join("Foe");
		// Both setting and querying are refused outside a faction.
		lone.chat("/focus Foe");
		lone.chat("/focus");
		assertEquals(2, count(lone, "You are not in a faction."));
		Faction red = create(lead, "Red");
		enter(mate, red);
		Factions.getInstance().setRelation(red, create(friend, "Pink"), Relation.ALLY);
		create(foe, "Blue");
		mate.chat("/focus Foe");
		assertTrue(received(mate, "Only officers and the leader can set the focus."));
		// Each refused target gets its own message, and the faction is told nothing.
		lead.chat("/focus Nobody");
		assertTrue(received(lead, "Nobody is not online."));
		lead.chat("/focus Lone");
		assertTrue(received(lead, "That player is not in a faction."));
		lead.chat("/focus Lead");
		assertTrue(received(lead, "You cannot focus yourself."));
		lead.chat("/focus Mate");
		assertTrue(received(lead, "You cannot focus a member of your faction."));
		lead.chat("/focus Friend");
		assertTrue(received(lead, "You cannot focus an ally."));
		assertFalse(received(mate, "set the focus on"));
		// Raised to MODERATOR, the member counts as an officer and may set the focus.
		fp(mate).setRole(Role.MODERATOR);
		server.tick(2);
		mate.chat("/focus Foe");
		assertTrue(received(lead, "Mate set the focus on Foe."));
	}

	/** A member logs out outside the safe zone and the logger villager is killed; the DTR the faction lost. */
	private double logAndKill(String name, Faction faction, Location where) {
		// DTR is read before the quit, so the result is the loss from the logger's death; every
		// living villager in that world is killed, so the logger dies whichever it is.
		StandinPlayer player = join(name);
		enter(player, faction);
		player.teleport(where);
		double before = faction.getDTR();
		server.quit(player);
		for (Villager villager : where.getWorld().getEntitiesByClass(Villager.class)) {
			if (!villager.isDead()) villager.setHealth(0);
		}
		return before - faction.getDTR();
	}

	@Test
	public void combatLoggerDeathLosesDtrOnlyWhereTheRulesAllow() {
		StandinPlayer lead = join("Lead");
		Faction red = create(lead, "Red");
		// Three spots: wilderness, a war zone claim and Red's own land.
		Location wild = at("world", 500, 64, 500), war = at("world", -500, 64, -500), own = at("world", 800, 64, 800);
		Board.getInstance().claim(Factions.getInstance().getWarZone(), war);
		Board.getInstance().claim(red, own);
		try {
			// A logger killed in the wilderness costs exactly one DTR and tells the leader.
			assertEquals(1, logAndKill("Wild1", red, wild), 0.001);
			assertTrue(received(lead, "Wild1 died. Faction DTR:"));
			// Each Conf flag is switched off and checked at the place it governs.
			Conf.wildernessDtrLoss = false;
			assertEquals(0, logAndKill("Wild2", red, wild), 0.001);
			Conf.warZoneDtrLoss = false;
			assertEquals(0, logAndKill("War1", red, war), 0.001);
			Conf.warZoneDtrLoss = true;
			Conf.worldsNoDtrLoss.add("world");
			// In the war zone the world list only swaps the message.
			assertEquals(1, logAndKill("War2", red, war), 0.001);
			// In a world listed in worldsNoDtrLoss, a death on the faction's own land costs
			// nothing; once the list is cleared it costs one again.
			assertEquals(0, logAndKill("Own1", red, own), 0.001);
			Conf.worldsNoDtrLoss.clear();
			assertEquals(1, logAndKill("Own2", red, own), 0.001);
			// A peaceful faction loses no DTR and gets no death message.
			red.setPeaceful(true);
			assertEquals(0, logAndKill("Own3", red, own), 0.001);
			assertFalse(received(lead, "Own3 died."));
		} finally {
			// Conf fields are static, so they are reset even when an assertion fails.
			Conf.wildernessDtrLoss = true;
			Conf.warZoneDtrLoss = true;
			Conf.worldsNoDtrLoss.clear();
		}
	}

	@Test
	public void tabListVariablesShowFactionOrPlace() {
		StandinPlayer lead = join("Lead"), mate = join("Mate"), lone = join("Lone");
		Faction red = create(lead, "Red");
		enter(mate, red);
		Location home = at("world", 120, 64, -45);
		Board.getInstance().claim(red, home);
		red.setHome(home);
		mate.teleport(home);
		// Variables are read for the given player, here Mate standing at Red's home.
		Map<String, String> tab = BungeeTabListPlusBukkitAPI.getVariableTexts(mate);
		assertEquals("§6§lRed", tab.get("facname"));
		assertEquals("§73", tab.get("countplayer"));
		assertEquals("§6Home:", tab.get("row1"));
		// Home coordinates are x and z as doubles.
		assertEquals("§7(120.0, -45.0)", tab.get("row2"));
		assertEquals("§6Team Info:", tab.get("row3"));
		assertEquals("§7DTR:§e 2", tab.get("row4"));
		assertEquals("§cRed", tab.get("row12"));
		assertEquals("§2Lead", tab.get("factionplayer1"));
		assertEquals("§2Mate", tab.get("factionplayer2"));
		// Member slots past the faction's size are empty, and Sotw is empty while no SOTW runs.
		assertEquals("", tab.get("factionplayer3"));
		assertEquals("", tab.get("Sotw"));

		tab = BungeeTabListPlusBukkitAPI.getVariableTexts(lone);
		// Without a faction the rows switch to player info and the current location.
		assertEquals("", tab.get("facname"));
		assertEquals("§6Player Info:", tab.get("row1"));
		assertEquals("§7Kills: §c0", tab.get("row2"));
		assertEquals("§6Location:", tab.get("row3"));
		assertEquals("§2Wilderness", tab.get("row4"));
		// The location row follows the claim under the player: wilderness, the safe zone as Spawn,
		// or the claiming faction in red.
		Board.getInstance().claim(Factions.getInstance().getSafeZone(), lone.getLocation());
		assertEquals("§aSpawn", BungeeTabListPlusBukkitAPI.getVariableTexts(lone).get("row4"));
		lone.teleport(home);
		assertEquals("§cRed", BungeeTabListPlusBukkitAPI.getVariableTexts(lone).get("row4"));

		// A running KOTH shows its name and whole-block coordinates in rows 8 and 9 for a player
		// without a faction, in rows 15 and 16 for a faction member.
		KothHandler.getInstance().startKoth("Castle", at("world", 100, 64, -250), 300);
		tab = BungeeTabListPlusBukkitAPI.getVariableTexts(lone);
		assertEquals("§7§lCastle", tab.get("row8"));
		assertEquals("§7100, 64, -250", tab.get("row9"));
		assertEquals("§7§lCastle", BungeeTabListPlusBukkitAPI.getVariableTexts(mate).get("row15"));
		assertEquals("§7100, 64, -250", BungeeTabListPlusBukkitAPI.getVariableTexts(mate).get("row16"));
	}

	/** Each command that reads an argument answers an empty or unknown one with its usage and changes nothing. */
	@Test
	public void commandsAnswerAnEmptyOrUnknownArgument() {
		StandinPlayer admin = server.join("Admin", true);
		// The two /eotw calls add up to one usage line, and no EOTW runnable is started.
		admin.chat("/eotw");
		admin.chat("/eotw later");
		assertEquals(1, count(admin, "/eotw <start|stop|raidablestop>"));
		assertEquals(null, plugin.getEotwTimer().getEotwRunnable());
		// No argument, an unknown subcommand and "info" with an extra word each give the road
		// usage.
		admin.chat("/road");
		admin.chat("/road build Main");
		admin.chat("/road info now");
		assertEquals(3, count(admin, "Usage: /road create <name>"));
		admin.chat("/guifreeze");
		// An unknown name is answered as offline rather than with the usage.
		admin.chat("/guifreeze Nobody");
		assertTrue(received(admin, "/guifreeze <name>") && received(admin, "Player Nobody is not online."));
		admin.chat("/report");
		assertTrue(received(admin, "/report <player>"));
		admin.chat("/deathban");
		assertTrue(received(admin, "/deathban check <player>"));
		admin.chat("/block");
		admin.chat("/block add");
		assertEquals(2, count(admin, "/block add <material>"));
		// "soon" is no number of minutes, so SOTW is not started.
		admin.chat("/sotw");
		admin.chat("/sotw start soon");
		assertEquals(2, count(admin, "/sotw start <minutes> | /sotw stop"));
		assertFalse(plugin.getSotwManager().isSOTW());
	}
}
