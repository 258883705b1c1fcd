package tallanor.hcf.core.scoreboard;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import tallanor.hcf.core.MainHCF;

/**
 * Gives every player an own scoreboard (kept across rejoins) with the sidebar; FactionTagManager
 * puts its colour teams on the same board.
 */
public class ScoreboardHandler {

	private final Map<UUID, ScoreboardHelper> helpers = new HashMap<>();

	public ScoreboardHelper getScoreboard(Player player) {
		ScoreboardHelper helper = this.helpers.get(player.getUniqueId());
		if (helper == null) {
			String title = ChatColor.translateAlternateColorCodes('&', MainHCF.getInstance().getConfig().getString("Scoreboard.Settings.Title"));
			helper = new ScoreboardHelper(Bukkit.getScoreboardManager().getNewScoreboard(), title);
			this.helpers.put(player.getUniqueId(), helper);
		}
		return helper;
	}
}
