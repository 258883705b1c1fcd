package tallanor.hcf.core.manager;

import org.bukkit.Statistic;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Manager;
import tallanor.hcf.core.utils.Utils;

/**
 * Replaces the death message of a player with the formats of "Death-Message" in config.yml:
 * "Killed" when another player killed him, "Died" otherwise. <player>, <playerkills>, <killer>
 * and <killerkills> are filled in from names and the PLAYER_KILLS statistic.
 */
public class DeathMessageManager extends Manager implements Listener {
	private String killed;
	private String died;

	public DeathMessageManager(MainHCF plugin) {
		super(plugin);
	}

	@Override
	public void init() {
		this.getPlugin().getServer().getPluginManager().registerEvents(this, this.getPlugin());
		this.reload();
	}

	@Override
	public void reload() {
		this.killed = Utils.colors(this.getPlugin().getConfig().getString("Death-Message.Killed"));
		this.died = Utils.colors(this.getPlugin().getConfig().getString("Death-Message.Died"));
	}

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event) {
		Player player = event.getEntity();
		Player killer = player.getKiller();
		String message = (killer == null ? this.died : this.killed.replace("<killer>", killer.getName())
				.replace("<killerkills>", String.valueOf(killer.getStatistic(Statistic.PLAYER_KILLS))));
		event.setDeathMessage(message.replace("<player>", player.getName())
				.replace("<playerkills>", String.valueOf(player.getStatistic(Statistic.PLAYER_KILLS))));
	}
}
