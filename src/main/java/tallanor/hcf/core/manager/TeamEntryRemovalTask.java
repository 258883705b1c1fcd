/*
 * A scheduler task that takes the player's name out of the given enemy and focus teams when it
 * runs; it stores the manager but never uses it.
 */
package tallanor.hcf.core.manager;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.Team;

class TeamEntryRemovalTask extends BukkitRunnable {
	
	private final FactionTagManager manager;
	private final Team enemy;
	private final Player player;
	private final Team focus;
	TeamEntryRemovalTask(FactionTagManager manager, Team enemy, Player player, Team focus) {
		this.manager = manager;
		this.enemy = enemy;
		this.player = player;
		this.focus = focus;
	}

	@Override
	public void run() {
		enemy.removeEntry(player.getName());
		focus.removeEntry(player.getName());
	}
}
