package tallanor.hcf.core.manager;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Same job as ResendTabTask: it calls resendTab for the given player when it runs.
 */
class ResendTabTask2 extends BukkitRunnable {
	
	private final FactionTagManager manager;
	private final Player player;
	ResendTabTask2(FactionTagManager manager, Player player) {
		this.manager = manager;
		this.player = player;
	}

	@Override
	public void run() {
		manager.resendTab(player);
	}
}
