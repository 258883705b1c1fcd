/*
 * Colours player names on each player's own scoreboard using three relation teams (enemy, ally,
 * member) and a "factions-focus" team. resendTab rebuilds how everyone looks to one viewer, while
 * broadcastAndUpdate updates how one player looks to every other viewer. addFocus and removeFocus
 * apply a focus target across a whole faction. Faction and join event handlers defer their work by
 * 20 ticks and re-apply focus from the shared static Focus map, which they only act on when a
 * faction's list holds exactly one player. Every method skips a player whose scoreboard is the
 * server's main scoreboard.
 */
package tallanor.hcf.core.manager;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.event.FPlayerJoinEvent;
import com.massivecraft.factions.event.FPlayerLeaveEvent;
import com.massivecraft.factions.event.FactionCreateEvent;
import com.massivecraft.factions.event.FactionDisbandEvent;
import com.massivecraft.factions.event.FactionRelationEvent;
import com.massivecraft.factions.struct.Relation;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Manager;
import tallanor.hcf.core.utils.Utils;

public class FactionTagManager extends Manager implements Listener {

	/**
	 * Shared across all instances and public. Each faction maps to the players it is focusing, and
	 * the handlers here only read it.
	 */
	public static HashMap<Faction, List<Player>> Focus = new HashMap<Faction, List<Player>>();

	public FactionTagManager(MainHCF plugin) {
		super(plugin);
		// Players already online when the manager is built get their names coloured straight away,
		// without waiting for a join event.
		for (Player player : Bukkit.getOnlinePlayers()) {
			resendTab(player);
		}
	}

	@Override
	public void init() {
		getPlugin().getServer().getPluginManager().registerEvents(this, getPlugin());
	}

	@EventHandler
	public void onPlayerJoinEvent(final PlayerJoinEvent event) {
		final Player player = event.getPlayer();

		// The 20-tick delay gives other plugins time to assign the player's scoreboard; before
		// that, resendTab would see the main scoreboard and return. Focus is re-added after
		// resendTab because adding an entry to a relation team moves it out of the focus team on
		// the same scoreboard.
		new BukkitRunnable() {
			public void run() {
				resendTab(player);
				FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
				if(fPlayer.hasFaction()) {
					Faction faction = FPlayers.getInstance().getByPlayer(player).getFaction();
					if(Focus.containsKey(faction) && Focus.get(faction).size() == 1) {
						for (Player target : Focus.get(faction)) {
							addPlayerFocus(player, target);
							player.sendMessage(Utils.getLocalized(null, "FOCUS.FOCUS_JOIN_MESSAGE").replace("<target>", target.getName()).replace("<player>", player.getName()));
						}
						return;
					}
				}
			}
		}.runTaskLater(getPlugin(), 20L);

		// This runs immediately, not after the delay, so viewers see the new player coloured as
		// soon as they join.
		broadcastAndUpdate(player);
	}

	@EventHandler
	public void onPlayerQuitEvent(final PlayerQuitEvent event) {
		Player player = event.getPlayer();
		FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
		if(fPlayer.hasFaction()) {
			Faction faction = FPlayers.getInstance().getByPlayer(player).getFaction();
			if(Focus.containsKey(faction) && Focus.get(faction).size() == 1) {
				for (Player target : Focus.get(faction)) {
					// Clears the focus entry only from the quitting player's own scoreboard; the
					// other members keep theirs.
					removePlayerFocus(player, target);
				}
				return;
			}
		}
	}

	@EventHandler
	public void onFactionCreate(FactionCreateEvent event) {
		if (event.getFPlayer().getPlayer() != null) {
			broadcastAndUpdate(event.getFPlayer().getPlayer());
		}
	}

	@EventHandler
	public void onFactionDisband(final FactionDisbandEvent event) {
		// The event comes before the disband takes effect, so the colours are recomputed 20 ticks
		// later, for the members online now.
		final List<Player> players = event.getFaction().getOnlinePlayers();
		new BukkitRunnable() {
			public void run() {
				if (event.getFPlayer().getPlayer() != null) {
					broadcastAndUpdate(event.getFPlayer().getPlayer());
				}

				for (Player player : players) {
					broadcastAndUpdate(player);
				}
			}
		}.runTaskLater(getPlugin(), 20L);
	}

	@EventHandler
	public void onFactionLeave(final FPlayerLeaveEvent event) {
		new BukkitRunnable() {
			public void run() {
				if (event.getfPlayer().getPlayer() != null) {
					resendTab(event.getfPlayer().getPlayer());
					// The player who left loses the focus team entry of the faction they left. The
					// loop below then rebuilds the remaining members' boards and adds focus back,
					// since resendTab's team moves drop it.
					if(Focus.containsKey(event.getFaction()) && Focus.get(event.getFaction()).size() == 1) {
						for (Player target : Focus.get(event.getFaction())) {
							removePlayerFocus(event.getfPlayer().getPlayer(), target);
						}
					}
				}

				for (Player player : event.getFaction().getOnlinePlayers()) {
					resendTab(player);
					if (Focus.containsKey(event.getFaction()) && Focus.get(event.getFaction()).size() == 1) {
						for (Player target : Focus.get(event.getFaction())) {
							addPlayerFocus(player, target);
						}
					}
				}
			}
		}.runTaskLater(getPlugin(), 20L);
	}

	@EventHandler
	public void onFactionPlayerJoin(final FPlayerJoinEvent event) {
		new BukkitRunnable() {
			public void run() {
				if (event.getfPlayer().getPlayer() != null) {
					resendTab(event.getfPlayer().getPlayer());
					// The faction is looked up again from the player rather than taken from the
					// event, so it reflects their membership after the 20-tick delay.
					Faction faction = FPlayers.getInstance().getByPlayer(event.getfPlayer().getPlayer()).getFaction();
					if (Focus.containsKey(faction) && Focus.get(faction).size() == 1) {
						for (Player target : Focus.get(faction)) {
							addPlayerFocus(event.getfPlayer().getPlayer(), target);
							event.getfPlayer().getPlayer().sendMessage(Utils.getLocalized(null, "FOCUS.FOCUS_JOIN_MESSAGE").replace("<target>", target.getName()).replace("<player>", event.getfPlayer().getPlayer().getName()));
						}
					}
				}

				for (Player player : event.getFaction().getOnlinePlayers()) {
					resendTab(player);
					if (Focus.containsKey(event.getFaction()) && Focus.get(event.getFaction()).size() == 1) {
						for (Player target : Focus.get(event.getFaction())) {
							addPlayerFocus(player, target);
						}
					}
				}
			}
		}.runTaskLater(getPlugin(), 20L);
	}

	@EventHandler
	public void onRelationChange(final FactionRelationEvent event) {
		new BukkitRunnable() {
			public void run() {
				// Both sides of the relation change are recoloured, because each faction's members
				// appear on the other's boards.
				for (Player player : event.getFaction().getOnlinePlayers()) {
					broadcastAndUpdate(player);
				}

				for (Player player : event.getTargetFaction().getOnlinePlayers()) {
					broadcastAndUpdate(player);
				}
			}
		}.runTaskLater(getPlugin(), 20L);
	}

	/**
	 * For every viewer except the player, moves the player's name into the team matching the
	 * player's faction's relation to the viewer's faction. Since a scoreboard entry belongs to at
	 * most one team, adding it to a team moves it out of whichever team held it before, including
	 * the focus team. Neutral and enemy relations share the enemy team.
	 */
	public void broadcastAndUpdate(Player player) {
		for (Player viewer : Bukkit.getOnlinePlayers()) {
			Scoreboard board = viewer.getScoreboard();
			if (board == Bukkit.getScoreboardManager().getMainScoreboard() || viewer == player) {
				continue; // Skip the player itself and anyone still on the main scoreboard.
			}

			// Looked up once per viewer, because each viewer may belong to a different faction.
			Faction viewerFaction = FPlayers.getInstance().getByPlayer(viewer).getFaction();

			Team enemy = getTeam(board, "factions-enemy", Relation.ENEMY.getColor());
			Team ally = getTeam(board, "factions-ally", Relation.ALLY.getColor());
			Team member = getTeam(board, "factions-member", Relation.MEMBER.getColor());

			Faction faction = FPlayers.getInstance().getByPlayer(player).getFaction();
			Relation rel = faction.getRelationTo(viewerFaction);
			if (faction.isNone() || viewerFaction.isNone()) {
				enemy.addEntry(player.getName());
			}
			switch (rel) {
			case MEMBER:
				member.addEntry(player.getName());
				break;

			case ALLY:
				ally.addEntry(player.getName());
				break;

			case NEUTRAL:
				enemy.addEntry(player.getName());
				break;

			case ENEMY:
				enemy.addEntry(player.getName());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Rebuilds one player's board by placing every online player into a relation team. A faction
	 * that has already been seen is skipped. For example, with three online members of faction A,
	 * the first one met adds all three, and the next two add nothing.
	 */
	public void resendTab(Player player) {
		Faction playerFaction = FPlayers.getInstance().getByPlayer(player).getFaction();
		Scoreboard board = player.getScoreboard();

		if (board == Bukkit.getScoreboardManager().getMainScoreboard()) { // Nothing to do on the main scoreboard.
			return;
		}

		Team enemy = getTeam(board, "factions-enemy", Relation.ENEMY.getColor());
		Team ally = getTeam(board, "factions-ally", Relation.ALLY.getColor());
		Team member = getTeam(board, "factions-member", Relation.MEMBER.getColor());

		Set<Faction> processedFactions = new HashSet<Faction>();
		for (Player others : Bukkit.getOnlinePlayers()) {
			Faction faction = FPlayers.getInstance().getByPlayer(others).getFaction();
			Relation rel = faction.getRelationTo(playerFaction);

			// A player with no faction, whether the one listed or the viewer, is always shown in
			// the enemy team, whatever the relation says.
			if (faction.isNone() || playerFaction.isNone()) {
				enemy.addEntry(others.getName());
			} else {
				if (!processedFactions.contains(faction)) {
					processedFactions.add(faction);
					for (Player factionMember : faction.getOnlinePlayers()) {
						switch (rel) {
						case MEMBER:
							member.addEntry(factionMember.getName());
							break;
						case ALLY:
							ally.addEntry(factionMember.getName());
							break;
						case NEUTRAL:
							enemy.addEntry(factionMember.getName());
							break;
						case ENEMY:
							enemy.addEntry(factionMember.getName());
							break;
						default:
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Adds the target to the focus team on the board of every online member of the player's
	 * faction, then sends that member the broadcast. A member on the main scoreboard gets neither
	 * the team change nor the message.
	 */
	public void addFocus(Player player, Player target) {
		Faction playerFaction = FPlayers.getInstance().getByPlayer(player).getFaction();
		for (Player factionMember : playerFaction.getOnlinePlayers()) {
			Scoreboard board = factionMember.getScoreboard();
			if (board == Bukkit.getScoreboardManager().getMainScoreboard()) { // Skip players on the main scoreboard.
				continue;
			}
			Team focus = getTeamFocus(board, "factions-focus", ChatColor.BLUE);
			focus.addEntry(target.getName());
			factionMember.sendMessage(Utils.getLocalized(null, "FOCUS.FOCUS_FAC_BROADCAST").replace("<target>", target.getName()).replace("<player>", player.getName()));
		}
	}

	/**
	 * Applies focus to a single player's board only and sends no message. The join and leave
	 * handlers use it to bring a board back in step with Focus.
	 */
	public void addPlayerFocus(Player player, Player target) {
		Scoreboard board = player.getScoreboard();
		if (board == Bukkit.getScoreboardManager().getMainScoreboard()) { // Nothing to do on the main scoreboard.
			return;
		}
		Team focus = getTeamFocus(board, "factions-focus", ChatColor.BLUE);
		focus.addEntry(target.getName());
	}

	public void removePlayerFocus(Player player, Player target) {
		Scoreboard board = player.getScoreboard();
		if (board == Bukkit.getScoreboardManager().getMainScoreboard()) { // Nothing to do on the main scoreboard.
			return;
		}
		Team focus = getTeamFocus(board, "factions-focus", ChatColor.BLUE);
		focus.removeEntry(target.getName());
	}

	/**
	 * Removes focus for the whole faction and puts the target back in its relation team, because
	 * leaving the focus team alone would leave the name uncoloured. The relation is the target's
	 * faction toward the player's faction, computed the same way as in resendTab.
	 */
	public void removeFocus(Player player, Player target) {
		Faction playerFaction = FPlayers.getInstance().getByPlayer(player).getFaction();
		for (Player factionMember : playerFaction.getOnlinePlayers()) {
			Scoreboard board = factionMember.getScoreboard();
			if (board == Bukkit.getScoreboardManager().getMainScoreboard()) { // Skip players on the main scoreboard.
				continue;
			}
			Team focus = getTeamFocus(board, "factions-focus", ChatColor.BLUE);
			focus.removeEntry(target.getName());

			Team enemy = getTeam(board, "factions-enemy", Relation.ENEMY.getColor());
			Team ally = getTeam(board, "factions-ally", Relation.ALLY.getColor());
			Team member = getTeam(board, "factions-member", Relation.MEMBER.getColor());

			Faction faction = FPlayers.getInstance().getByPlayer(target).getFaction();
			Relation rel = faction.getRelationTo(playerFaction);
			switch (rel) {
			case MEMBER:
				member.addEntry(target.getName());
				break;
			case ALLY:
				ally.addEntry(target.getName());
				break;
			case NEUTRAL:
				enemy.addEntry(target.getName());
				break;
			case ENEMY:
				enemy.addEntry(target.getName());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Creates the team on first use. The prefix colour is set only at creation, so an existing
	 * team keeps the prefix it already has.
	 */
	private Team getTeam(Scoreboard board, String name, ChatColor color) {
		Team team = board.getTeam(name);

		if (team == null) {
			team = board.registerNewTeam(name);
			team.setPrefix(color.toString());
		}
		return team;
	}

	private Team getTeamFocus(Scoreboard board, String name, ChatColor color) {
		Team team = board.getTeam(name);

		if (team == null) {
			team = board.registerNewTeam(name);
			// The focus prefix comes from config key "Focus.Format", with '&' turned into the
			// section sign that Minecraft uses for colour codes.
			team.setPrefix(getPlugin().getConfig().getString("Focus.Format").replace("&", "§"));
		}
		return team;
	}

}
