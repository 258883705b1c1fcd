package tallanor.hcf.core.scoreboard;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * One player's sidebar. Lines are collected with add and shown by update. Each line is a unique
 * invisible entry whose team prefix and suffix (16 characters each) carry the text.
 */
public class ScoreboardHelper {

	private static final int MAX_LINES = 15;
	private static final int PART_LENGTH = 16;

	private final Scoreboard scoreboard;
	private final Objective objective;
	private final List<String> lines = new ArrayList<>();
	private int shownLines;

	public ScoreboardHelper(Scoreboard scoreboard, String title) {
		this.scoreboard = scoreboard;
		this.objective = scoreboard.registerNewObjective("sidebar", "dummy");
		this.objective.setDisplayName(title);
	}

	public void clear() {
		this.lines.clear();
	}

	/**
	 * Adds a line with '&' colour codes; lines past the fifteenth are dropped.
	 */
	public void add(String line) {
		if (this.lines.size() < MAX_LINES) {
			this.lines.add(ChatColor.translateAlternateColorCodes('&', line));
		}
	}

	/**
	 * Shows the added lines, top to bottom, and puts the player on this board. With no lines the
	 * sidebar is hidden.
	 */
	public void update(Player player) {
		for (int i = 0; i < this.lines.size(); i++) {
			String entry = getEntry(i);
			Team team = this.scoreboard.getTeam("sidebar-" + i);
			if (team == null) {
				team = this.scoreboard.registerNewTeam("sidebar-" + i);
				team.addEntry(entry);
			}
			String text = this.lines.get(i);
			// A colour code is never cut in half.
			int split = Math.min(text.length(), text.length() > PART_LENGTH && text.charAt(PART_LENGTH - 1) == '§' ? PART_LENGTH - 1 : PART_LENGTH);
			String prefix = text.substring(0, split);
			String suffix = getLastColors(prefix) + text.substring(split);
			team.setPrefix(prefix);
			team.setSuffix(suffix.length() > PART_LENGTH ? suffix.substring(0, PART_LENGTH) : suffix);
			this.objective.getScore(entry).setScore(this.lines.size() - i);
		}
		for (int i = this.lines.size(); i < this.shownLines; i++) {
			this.scoreboard.resetScores(getEntry(i));
		}
		this.shownLines = this.lines.size();
		this.objective.setDisplaySlot(this.lines.isEmpty() ? null : DisplaySlot.SIDEBAR);
		if (player.getScoreboard() != this.scoreboard) {
			player.setScoreboard(this.scoreboard);
		}
	}

	private static String getEntry(int line) {
		return ChatColor.values()[line].toString() + ChatColor.RESET;
	}

	/**
	 * The colour and formats in force at the end of the text, so the suffix carries on after the
	 * entry's reset.
	 */
	private static String getLastColors(String text) {
		String colors = "";
		for (int i = 0; i < text.length() - 1; i++) {
			if (text.charAt(i) == '§') {
				char code = Character.toLowerCase(text.charAt(i + 1));
				if ("0123456789abcdefr".indexOf(code) >= 0) {
					colors = "§" + code;
				} else if ("klmno".indexOf(code) >= 0) {
					colors += "§" + code;
				}
			}
		}
		return colors;
	}
}
