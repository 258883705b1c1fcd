// Stand-in server: the console main (boots a work folder, loads a plug-in jar, then runs the lines read from stdin).
package org.bukkit.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandException;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public final class Console {
	private static final String TAB_API = "codecrafter47.bungeetablistplus.api.bukkit.BungeeTabListPlusBukkitAPI";

	private Console() {
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 1) {
			System.err.println("usage: java org.bukkit.standin.Console <plugin.jar> [workFolder]");
			System.exit(1);
		}
		if (System.getProperty("java.util.logging.SimpleFormatter.format") == null) {
			System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%6$s%n");
		}
		File work = new File(args.length > 1 ? args[1] : "run");
		work.mkdirs();
		StandinServer server = StandinServer.boot(work);
		server.setEcho(System.out);
		server.loadPlugin(new File(args[0]));
		startClock(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			line = line.trim();
			if (line.length() == 0) continue;
			try {
				synchronized (server) {
					run(server, line);
				}
			} catch (CommandException ex) {
				System.out.println("An internal error occurred while attempting to perform this command");
				ex.printStackTrace();
			} catch (RuntimeException ex) {
				ex.printStackTrace();
			}
		}
		synchronized (server) {
			server.disablePlugins();
		}
	}

	/** The console's server runs 20 ticks a second, as a real one does; `tick N` adds N more at once. */
	private static void startClock(final StandinServer server) {
		Thread clock = new Thread(new Runnable() {
			public void run() {
				while (true) {
					try {
						Thread.sleep(50L);
					} catch (InterruptedException ex) {
						return;
					}
					synchronized (server) {
						server.tick(1);
					}
				}
			}
		}, "Server thread");
		clock.setDaemon(true);
		clock.start();
	}

	private static void run(StandinServer server, String line) {
		String[] words = line.split(" ");
		String command = words[0].toLowerCase();
		// join, tick, quit, perm, board and tab are console-only words that a real server lacks.
		// They are taken before any command lookup, so a plug-in command of the same name, given
		// enough words, never runs from here.
		if (command.equals("join") && words.length > 1) {
			server.join(words[1], words.length > 2 && words[2].equalsIgnoreCase("op"));
			return;
		}
		if (command.equals("tick") && words.length > 1) {
			server.tick(Integer.parseInt(words[1]));
			return;
		}
		if ((command.equals("quit") || command.equals("perm") || command.equals("board") || command.equals("tab")) && words.length > 1) {
			StandinPlayer player = server.getPlayerExact(words[1]);
			if (player == null) System.out.println("No player " + words[1] + " is online.");
			else if (command.equals("quit")) server.quit(player);
			else if (command.equals("perm") && words.length > 2) player.addPermission(words[2]);
			else if (command.equals("board")) board(server, player);
			else if (command.equals("tab")) tab(server, player);
			return;
		}
		// A real console dispatches every line as a command. Here a line of two or more words
		// whose first word names an online player is sent as that player's chat.
		StandinPlayer player = words.length > 1 ? server.getPlayerExact(words[0]) : null;
		if (player != null) player.chat(line.substring(words[0].length() + 1));
		else server.dispatchCommand(server.getConsoleSender(), line.startsWith("/") ? line.substring(1) : line);
	}

	/** Prints the player's sidebar: the title, then each entry with a score, highest first, as team prefix + entry + suffix. */
	private static void board(StandinServer server, StandinPlayer player) {
		Scoreboard board = player.getScoreboard();
		final Objective objective = board.getObjective(DisplaySlot.SIDEBAR);
		if (objective == null) {
			server.echo("[" + player.getName() + "] has no sidebar.");
			return;
		}
		List<Score> scores = new ArrayList<Score>();
		for (String entry : board.getEntries()) {
			Score score = objective.getScore(entry);
			if (score.isScoreSet()) scores.add(score);
		}
		Collections.sort(scores, new Comparator<Score>() {
			public int compare(Score a, Score b) {
				return a.getScore() != b.getScore() ? b.getScore() - a.getScore() : a.getEntry().compareTo(b.getEntry());
			}
		});
		server.echo("[" + player.getName() + "] sidebar \"" + objective.getDisplayName() + "\":");
		for (Score score : scores) {
			Team team = board.getEntryTeam(score.getEntry());
			server.echo("[" + player.getName() + "]   " + (team == null ? score.getEntry() : team.getPrefix() + score.getEntry() + team.getSuffix()));
		}
	}

	/** Prints each tab-list variable's text for the player, from the tab-list replacement (looked up by name). */
	private static void tab(StandinServer server, StandinPlayer player) {
		try {
			Map<?, ?> texts = (Map<?, ?>) Class.forName(TAB_API).getMethod("getVariableTexts", Player.class).invoke(null, player);
			for (Map.Entry<?, ?> entry : texts.entrySet()) server.echo(entry.getKey() + " = " + entry.getValue());
		} catch (ReflectiveOperationException ex) {
			System.out.println("No tab list: " + ex);
		}
	}
}
