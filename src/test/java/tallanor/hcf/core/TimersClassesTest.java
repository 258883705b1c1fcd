/*
 * Drives PvP timers, combat tags, the ender pearl cooldown and the armour-based PvP classes
 * through fired events and server ticks, and checks the outcome through chat messages, potion
 * effects and each player's sidebar. The private helpers rebuild the sidebar as text, put armour
 * on, right-click items and read effect levels. Every test starts from the freshly booted server
 * that ServerTest gives it. Times are counted in ticks, 20 to a second, so 200 ticks is a
 * 10-second warmup or tag.
 */
package tallanor.hcf.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event.Result;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;
import org.bukkit.standin.StandinPlayer;
import org.junit.Test;

import com.massivecraft.factions.Board;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.Factions;
import com.massivecraft.factions.P;

import tallanor.hcf.core.pvpclass.archer.ArcherClass;
import tallanor.hcf.core.pvpclass.bard.BardClass;
import tallanor.hcf.core.timer.PlayerTimer;

/**
 * PvP timer, combat tag, ender pearl cooldown, PvP classes and the sidebar, as players meet them.
 */
public class TimersClassesTest extends ServerTest {

	/**
	 * The separator the sidebar puts above and below its entries; a non-empty board is expected to
	 * begin and end with it.
	 */
	private static final String LINE = "--------------------";

	/** The sidebar as the console's board prints it: entries with team prefix and suffix, highest score first, colours stripped. */
	private static List<String> board(Player player) {
		// Works on the player's own scoreboard, which differs from the main one once the plug-in
		// has given the player a board.
		Scoreboard board = player.getScoreboard();
		Objective objective = board.getObjective(DisplaySlot.SIDEBAR);
		List<Score> scores = new ArrayList<Score>();
		// With no sidebar objective the loop runs over an empty set, so the list comes back empty
		// and the objective is never dereferenced.
		for (String entry : objective == null ? Collections.<String>emptySet() : board.getEntries()) {
			// Skips entries that have no score on the sidebar objective, such as entries used by
			// other objectives.
			if (objective.getScore(entry).isScoreSet()) scores.add(objective.getScore(entry));
		}
		Collections.sort(scores, new Comparator<Score>() {
			public int compare(Score a, Score b) {
				// Sorts in descending order: scores 3, 1 and 2 come out as 3, 2, 1. Subtraction
				// works here because sidebar scores stay small.
				return b.getScore() - a.getScore();
			}
		});
		List<String> lines = new ArrayList<String>();
		for (Score score : scores) {
			Team team = board.getEntryTeam(score.getEntry());
			// The visible text is the team prefix, then the entry, then the suffix, which lets
			// long lines be split across them.
			lines.add(ChatColor.stripColor(team == null ? score.getEntry() : team.getPrefix() + score.getEntry() + team.getSuffix()));
		}
		return lines;
	}

	/** The board line that starts with the text, or null. */
	private static String line(Player player, String start) {
		for (String line : board(player)) {
			if (line.startsWith(start)) return line;
		}
		return null;
	}

	private static void wear(Player player, String set) {
		player.getInventory().setHelmet(new ItemStack(Material.valueOf(set + "_HELMET")));
		player.getInventory().setChestplate(new ItemStack(Material.valueOf(set + "_CHESTPLATE")));
		player.getInventory().setLeggings(new ItemStack(Material.valueOf(set + "_LEGGINGS")));
		player.getInventory().setBoots(new ItemStack(Material.valueOf(set + "_BOOTS")));
	}

	/** Right-clicks the air with the item in hand; returns the event. */
	private static PlayerInteractEvent click(Player player, Material item) {
		// Puts a stack of two of the item in hand before firing the event.
		player.setItemInHand(new ItemStack(item, 2));
		// No clicked block and no face, as for a click into the air.
		PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getItemInHand(), null, null);
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	/**
	 * Returns -1 when the effect is absent, because an amplifier of 0 already means level I.
	 */
	private static int amplifier(Player player, PotionEffectType type) {
		for (PotionEffect effect : player.getActivePotionEffects()) {
			if (effect.getType().equals(type)) return effect.getAmplifier();
		}
		return -1;
	}

	/**
	 * Duration is in ticks; -1 means the player lacks the effect.
	 */
	private static int duration(Player player, PotionEffectType type) {
		for (PotionEffect effect : player.getActivePotionEffects()) {
			if (effect.getType().equals(type)) return effect.getDuration();
		}
		return -1;
	}

	private PlayerTimer pvpTimer() {
		return plugin.getTimerManager().getPvPTimerManager();
	}

	@Test
	public void respawnGivesPvpTimerThatRefusesHitsAndCommandsUntilItEnds() {
		StandinPlayer alice = join("Alice"), bob = join("Bob");
		server.tick(2);
		// Before the respawn no sidebar is shown, so the timer comes from the respawn and not from
		// the join.
		assertTrue(board(alice).isEmpty());
		alice.respawn();
		server.tick(2);
		assertNotSame(Bukkit.getScoreboardManager().getMainScoreboard(), alice.getScoreboard());
		assertEquals("\u00a76\u00a7lHCF", alice.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getDisplayName());
		List<String> lines = board(alice);
		assertEquals(lines.toString(), 3, lines.size());
		assertEquals(LINE, lines.get(0));
		// One or two ticks may have passed, so 30:00 and 29:50–29:59 are both accepted.
		assertTrue(lines.get(1), lines.get(1).matches("PvP Timer: (30:00|29:5\\d)"));
		assertEquals(LINE, lines.get(2));

		// The attacker is the second argument: Alice, who has the timer, hits Bob, and his health
		// stays at 20.
		bob.damage(1.0, alice);
		assertEquals(20.0, bob.getHealth(), 0.0);
		assertTrue(received(alice, "You cannot attack while you have a PvP timer."));
		alice.damage(1.0, bob);
		assertEquals(20.0, alice.getHealth(), 0.0);
		assertTrue(received(bob, "That player has a PvP timer."));
		alice.chat("/f stuck");
		assertTrue(received(alice, "You cannot use this command while you have a PvP timer."));
		alice.chat("/f stuck now");
		// Both forms of the stuck command are refused, so the count reaches 2 and no stuck request
		// is recorded.
		assertEquals(2, count(alice, "You cannot use this command while you have a PvP timer."));
		assertFalse(P.p.getStuckRequestMap().containsKey(alice.getUniqueId()));
		// Asks to drop the food level to 10; a listener is expected to put it back to 20 while the
		// timer runs.
		FoodLevelChangeEvent hunger = new FoodLevelChangeEvent(alice, 10);
		Bukkit.getPluginManager().callEvent(hunger);
		assertEquals(20, hunger.getFoodLevel());

		// 36000 ticks is 30 minutes at 20 ticks a second, the full timer the board showed.
		server.tick(36000);
		assertEquals(0L, pvpTimer().getRemaining(alice));
		assertTrue(board(alice).toString(), board(alice).isEmpty());
		bob.damage(1.0, alice);
		// With the timer gone the same hit lands and takes one point of health.
		assertEquals(19.0, bob.getHealth(), 0.0);
	}

	@Test
	public void pvpTimerPausesInSafeZoneIsSavedOnQuitAndSurvivesRestart() throws Exception {
		StandinPlayer alice = join("Alice");
		alice.respawn();
		Board.getInstance().claim(Factions.getInstance().getSafeZone(), alice.getLocation());
		// Moving one block onto the safe-zone claim fires the move handling that pauses the timer.
		alice.move(alice.getLocation().add(1, 0, 0));
		assertTrue(received(alice, "Your PvP timer is paused while you are in spawn."));
		long left = pvpTimer().getRemaining(alice);
		// 36020 ticks is more than the whole 30 minutes, yet the remaining time is unchanged while
		// paused.
		server.tick(36020);
		assertEquals(left, pvpTimer().getRemaining(alice));

		server.quit(alice);
		// Once she has quit, the timer reads 0 for her player object; the time is held for her
		// return.
		assertEquals(0L, pvpTimer().getRemaining(alice));
		alice = join("Alice");
		// A tolerance of 1000 ms allows for the clock moving between save and load.
		assertEquals(left, pvpTimer().getRemaining(alice), 1000.0);

		// The server stops while she is online, ten minutes left: that time comes back.
		pvpTimer().setCooldown(alice, alice.getUniqueId(), 600000L, true);
		restart();
		// Read by UUID before she rejoins, so the time has to come from what was saved when the
		// server stopped.
		assertEquals(600000L, pvpTimer().getRemaining(alice.getUniqueId()), 1000.0);
		alice = join("Alice");
		assertEquals(600000L, pvpTimer().getRemaining(alice), 1000.0);
		server.tick(2);
		// 600000 ms is ten minutes, shown as 10:00 or a few seconds less.
		assertTrue(board(alice).toString(), line(alice, "PvP Timer: ").matches("PvP Timer: (10:00|09:5\\d)"));
	}

	@Test
	public void playerHitTagsBothPlayersButARefusedHitNobody() {
		StandinPlayer alice = join("Alice"), bob = join("Bob"), carl = join("Carl");
		bob.damage(1.0, alice);
		server.tick(2);
		assertTrue(plugin.getCombatTagManager().isCombatTagActive(alice));
		// The tag is checked on Alice, who hit, and shown on Bob's board, who was hit, so both are
		// tagged for 30 seconds.
		assertTrue(board(bob).toString(), line(bob, "Spawn Tag: ").matches("Spawn Tag: (30.0|29.\\d)s"));

		// After respawning Carl has a PvP timer, so his hit is refused and he gets no tag.
		carl.respawn();
		carl.damage(1.0, alice);
		assertFalse(plugin.getCombatTagManager().isCombatTagActive(carl));
	}

	@Test
	public void pearlThrowDuringCooldownIsRefused() {
		StandinPlayer alice = join("Alice");
		// DEFAULT means the throw goes ahead; only the second click within the cooldown is denied.
		assertEquals(Result.DEFAULT, click(alice, Material.ENDER_PEARL).useItemInHand());
		server.tick(2);
		assertTrue(board(alice).toString(), line(alice, "Enderpearl: ").matches("Enderpearl: (16.0|15.\\d)s"));
		assertEquals(Result.DENY, click(alice, Material.ENDER_PEARL).useItemInHand());
		// The message starts with the 16 or 15 seconds left, so checking for a leading 1 covers
		// both.
		assertTrue(alice.getMessages().toString(), received(alice, "You cannot use an Ender Pearl for another 1"));
	}

	@Test
	public void goldArmourWarmsUpToBardWhoseSugarSpeedsFactionMembersInRange() throws Exception {
		StandinPlayer alice = join("Alice"), bob = join("Bob"), carl = join("Carl"), dave = join("Dave");
		Faction red = Factions.getInstance().createFaction(FPlayers.getInstance().getByPlayer(alice), "Red");
		Factions.getInstance().join(FPlayers.getInstance().getByPlayer(bob), red);
		Factions.getInstance().join(FPlayers.getInstance().getByPlayer(carl), red);
		// Lets the faction changes settle before the positions are set: Bob 10 blocks from Alice,
		// Carl 30, and Dave in no faction.
		server.tick(6);
		bob.teleport(alice.getLocation().add(10, 0, 0));
		carl.teleport(alice.getLocation().add(30, 0, 0));
		wear(alice, "GOLD");
		// 16 ticks into the 10-second warmup the board shows 10.0 or 9.x seconds.
		server.tick(16);
		assertTrue(board(alice).toString(), line(alice, "Class Warmup: ").matches("Class Warmup: (10.0|9.\\d)s"));
		// 200 more ticks end the warmup; the bard starts with 0 energy and passive Speed II, which
		// is amplifier 1.
		server.tick(200);
		assertEquals(Arrays.asList(LINE, "Bard", "Energy: 0.0", LINE), board(alice));
		assertEquals(1, amplifier(alice, PotionEffectType.SPEED));
		// The sleep gives the energy real time to rise above zero before the board is read again.
		Thread.sleep(1000);
		server.tick(2);
		assertTrue(board(alice).toString(), line(alice, "Energy: ").matches("Energy: [1-9]\\.\\d"));

		click(alice, Material.SUGAR);
		assertTrue(alice.getMessages().toString(), received(alice, "You need 20 energy; you have "));
		assertEquals(-1, amplifier(bob, PotionEffectType.SPEED));
		// Bob's own Speed I, which is longer than any buff, checks below what happens once the
		// buff wears off.
		bob.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 3600, 0));

		BardClass bard = (BardClass) plugin.getPvpClassManager().getEquippedClass(alice);
		// With 50 energy the Speed III buff costs 20 and leaves 30. It reaches Alice and Bob, 10
		// blocks away, but not Carl at 30 blocks or Dave, who is in no faction.
		bard.setEnergy(alice, 50);
		click(alice, Material.SUGAR);
		assertTrue(alice.getMessages().toString(), received(alice, "You gave Speed 3 for 20 energy. Energy left: 30.0"));
		assertEquals(2, amplifier(alice, PotionEffectType.SPEED));
		assertEquals(2, amplifier(bob, PotionEffectType.SPEED));
		assertEquals(-1, amplifier(carl, PotionEffectType.SPEED));
		assertEquals(-1, amplifier(dave, PotionEffectType.SPEED));
		server.tick(2);
		assertTrue(board(alice).toString(), line(alice, "Energy: ").matches("Energy: 30.\\d"));
		assertTrue(board(alice).toString(), line(alice, "Buff Delay: ") != null);
		click(alice, Material.SUGAR);
		assertTrue(received(alice, "You can give an effect again in"));

		// The passive Speed II comes back once the Speed III buff ends, and Bob's Speed I with what is left of it.
		alice.setItemInHand(null);
		// Empties her hand so the sugar no longer gives a held effect while the buff runs out.
		server.tick(161);
		assertEquals(1, amplifier(alice, PotionEffectType.SPEED));
		assertEquals(0, amplifier(bob, PotionEffectType.SPEED));
		assertEquals(3440, duration(bob, PotionEffectType.SPEED), 5);

		alice.getInventory().setHelmet(null);
		// Taking off the helmet ends the class within 22 ticks, and the class's passive effects go
		// with it.
		server.tick(22);
		assertNull(plugin.getPvpClassManager().getEquippedClass(alice));
		assertNull(line(alice, "Bard"));
		assertEquals(-1, amplifier(alice, PotionEffectType.REGENERATION));
	}

	/** The bard's held item gives its held effect to members within 20 blocks each second; scrolling to it describes its buff. */
	@Test
	public void bardSharesTheHeldEffectAndDescribesTheItemOnScroll() {
		StandinPlayer alice = join("Alice"), bob = join("Bob"), carl = join("Carl");
		Faction red = Factions.getInstance().createFaction(FPlayers.getInstance().getByPlayer(alice), "Red");
		Factions.getInstance().join(FPlayers.getInstance().getByPlayer(bob), red);
		Factions.getInstance().join(FPlayers.getInstance().getByPlayer(carl), red);
		server.tick(6);
		bob.teleport(alice.getLocation().add(10, 0, 0));
		carl.teleport(alice.getLocation().add(30, 0, 0));
		wear(alice, "GOLD");
		// 222 ticks cover the 10-second warmup, so Alice is a bard before she scrolls.
		server.tick(222);
		alice.getInventory().setItem(1, new ItemStack(Material.BLAZE_POWDER));
		// The held-item event fires before the slot changes, so the item in slot 1 is the one
		// being scrolled to.
		Bukkit.getPluginManager().callEvent(new PlayerItemHeldEvent(alice, 0, 1));
		assertTrue(received(alice, "Bard item: Strength 2") && received(alice, "Energy: 45"));
		alice.getInventory().setHeldItemSlot(1);
		// One second of holding blaze powder gives Bob, at 10 blocks, Strength I (amplifier 0);
		// Carl at 30 blocks and Alice herself get none.
		server.tick(20);
		assertEquals(0, amplifier(bob, PotionEffectType.INCREASE_DAMAGE));
		assertEquals(-1, amplifier(carl, PotionEffectType.INCREASE_DAMAGE));
		assertEquals(-1, amplifier(alice, PotionEffectType.INCREASE_DAMAGE));
	}

	@Test
	public void bardIsRefusedWithoutFactionAndWithPvpTimer() {
		StandinPlayer alice = join("Alice"), bob = join("Bob");
		Factions.getInstance().createFaction(FPlayers.getInstance().getByPlayer(bob), "Blue");
		bob.respawn();
		wear(alice, "GOLD");
		wear(bob, "GOLD");
		// The enchantment shows that the armour taken off is handed back unchanged.
		alice.getInventory().getHelmet().addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
		// Fills all 36 slots so that Bob's armour cannot go back into his inventory.
		for (int slot = 0; slot < 36; slot++) bob.getInventory().setItem(slot, new ItemStack(Material.STONE, 64));
		server.tick(222);
		assertNull(plugin.getPvpClassManager().getEquippedClass(alice));
		// Alice has no faction, so the class is refused and her helmet goes into her inventory
		// with the enchantment still on it.
		assertEquals(4, alice.getInventory().getItem(alice.getInventory().first(Material.GOLD_HELMET)).getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL));
		assertTrue(received(alice, "you need to have Faction"));
		assertNull(plugin.getPvpClassManager().getEquippedClass(bob));
		// Bob's inventory is full, so his helmet is dropped into the world as an item.
		assertEquals(Material.GOLD_HELMET, bob.getWorld().getEntitiesByClass(Item.class).iterator().next().getItemStack().getType());
		assertTrue(received(bob, "You cannot use bard effects while you have a PvP timer."));
	}

	@Test
	public void leatherEquipsArcherWhoseSugarHasACooldownAndWhoseArrowTags() {
		StandinPlayer archer = join("Archer"), target = join("Target"), timed = join("Timed");
		timed.respawn();
		wear(archer, "LEATHER");
		server.tick(222);
		assertTrue(board(archer).toString(), board(archer).contains("Archer"));
		click(archer, Material.SUGAR);
		// Speed IV from sugar is amplifier 3.
		assertEquals(3, amplifier(archer, PotionEffectType.SPEED));
		server.tick(2);
		// The sugar cooldown is 30 seconds, shown as 30.0 or 29.0.
		assertTrue(board(archer).toString(), line(archer, "Speed: ").matches("Speed: (30|29).0s"));
		click(archer, Material.SUGAR);
		assertTrue(received(archer, "You cannot use Speed IV for another"));

		// An arrow shot by the archer, so a hit by it counts as the archer's.
		Arrow arrow = (Arrow) archer.getWorld().spawnEntity(target.getLocation(), EntityType.ARROW);
		arrow.setShooter(archer);
		target.damage(2.0, arrow);
		timed.damage(2.0, arrow);
		server.tick(2);
		assertEquals(archer.getUniqueId(), ArcherClass.TAGGED.get(target.getUniqueId()));
		// Timed has a PvP timer, so the arrow neither hurts nor tags him.
		assertNull(ArcherClass.TAGGED.get(timed.getUniqueId()));
		assertTrue(board(archer).toString(), board(archer).contains("Tagged: Target"));
		assertTrue(board(target).toString(), line(target, "Archer Tag: ").matches("Archer Tag: (10.0|9.\\d)s"));
		// 200 ticks are the 10 seconds of the archer tag, after which the map entry and both board
		// lines are gone.
		server.tick(200);
		assertNull(ArcherClass.TAGGED.get(target.getUniqueId()));
		assertFalse(board(archer).contains("Tagged: Target"));
		assertNull(line(target, "Archer Tag"));
	}

	@Test
	public void chainmailEquipsRogueIronMinerAndTakingArmourOffUnequipsOrStopsTheWarmup() {
		StandinPlayer alice = join("Alice");
		wear(alice, "CHAINMAIL");
		server.tick(222);
		assertTrue(board(alice).toString(), board(alice).contains("Rogue"));
		// The rogue's passive jump boost is Jump II, amplifier 1.
		assertEquals(1, amplifier(alice, PotionEffectType.JUMP));
		// Putting on iron replaces the rogue with the miner, and the rogue's jump boost is taken
		// away.
		wear(alice, "IRON");
		server.tick(222);
		assertTrue(board(alice).toString(), board(alice).contains("Miner"));
		assertTrue(board(alice).toString(), board(alice).contains("Diamonds: 0"));
		assertEquals(-1, amplifier(alice, PotionEffectType.JUMP));
		assertEquals(0, amplifier(alice, PotionEffectType.NIGHT_VISION));

		// Without boots the miner is unequipped within 22 ticks, and the night vision goes.
		alice.getInventory().setBoots(null);
		server.tick(22);
		assertTrue(board(alice).toString(), board(alice).isEmpty());
		assertEquals(-1, amplifier(alice, PotionEffectType.NIGHT_VISION));
		wear(alice, "IRON");
		// Only 22 ticks into the new 200-tick warmup, so the boots come off while the warmup is
		// still running.
		server.tick(22);
		alice.getInventory().setBoots(null);
		server.tick(20);
		assertTrue(board(alice).toString(), board(alice).isEmpty());
		// The cancelled warmup never completes, even after 200 more ticks.
		server.tick(200);
		assertNull(plugin.getPvpClassManager().getEquippedClass(alice));
	}
}
