/*
 * A scheduler task that rebuilds one player's relation teams by calling resendTab on the given
 * manager when it runs.
 */
package tallanor.hcf.core.manager;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

class ResendTabTask extends BukkitRunnable {
	
	private final FactionTagManager manager;
	private final Player player;
	ResendTabTask(FactionTagManager manager, Player player) {
		this.manager = manager;
		this.player = player;
	}

	@Override
	public void run() {
		manager.resendTab(player);
	}
}
