package tallanor.hcf.core.pvpclass.archer;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.timer.PlayerTimer;

/**
 * How long an archer's tag lasts on its target; expiry takes the tag off.
 */
public class ArcherTimer extends PlayerTimer {

	public ArcherTimer(MainHCF plugin) {
		super(plugin.getConfig().getString("Scoreboard.PvPClass.ArcherTag"), TimeUnit.SECONDS.toMillis(plugin.getTimers().getConfig().getInt("PvpClass.Archer.Tag")), false);
	}

	@Override
	protected void onExpire(UUID userUUID) {
		ArcherClass.TAGGED.remove(userUUID);
	}
}
