/*
 * Lets a permitted player broadcast a request message to everyone holding the receive permission,
 * limited by a per-player cooldown. The cooldown length is read from the timers config in minutes
 * and converted to seconds. It is then stored in PlayerData as an absolute millisecond deadline,
 * which the next use checks against the clock.
 */
package tallanor.hcf.core.command;

import net.minecraft.util.org.apache.commons.lang3.StringUtils;

import org.apache.commons.lang.time.DurationFormatUtils;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.data.PlayerData;
import tallanor.hcf.core.utils.Utils;

public class RequestCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(!(sender instanceof Player)) {
			return true;
		}

		Player player = (Player) sender;

		if(!player.hasPermission("rxs.command.request")) { 
			player.sendMessage(Utils.getLocalized(null,"NO_PERMISSION")); 
			return true;
		}

		if(args.length == 0) {
			sender.sendMessage(Utils.getLocalized(null,"REQUEST.REQUEST_USAGE"));
			return true;
		}

		PlayerData data = MainHCF.getInstance().getPlayerDataManager().getPlayerData(player);
		final long requestCooldown = data.getRequestTime();

		if(System.currentTimeMillis() < requestCooldown) {
			sender.sendMessage(Utils.getLocalized(null, "REQUEST.REQUEST_COOLDOWN").replace("<time>", DurationFormatUtils.formatDurationWords(requestCooldown - System.currentTimeMillis(), true, true)));
			return true;
		}

		// Rejoins the arguments with single spaces to rebuild the message text.
		String message = StringUtils.join(args, ' ');
		// The cooldown is set before broadcasting. For example, a configured value of 5 gives 300
		// seconds, stored as now plus 300000 ms.
		delayRequest(player, getRequestTime(player) * 60);

		Bukkit.broadcast(Utils.getLocalized(null, "REQUEST.REQUEST_FORMAT").replace("<player>", player.getName()).replace("<message>", message), "rxs.request.receive");
		return true;
	}

	/**
	 * Returns the configured cooldown in minutes. A missing key reads as 0, which leaves no
	 * cooldown.
	 */
	public long getRequestTime(Player player) {
		return MainHCF.getInstance().getTimers().getConfig().getInt("Request.Cooldown");
	}

	public void delayRequest(Player player, long time) {
		PlayerData data = MainHCF.getInstance().getPlayerDataManager().getPlayerData(player);
		data.setRequestTime(System.currentTimeMillis() + (time * 1000L));
	}

}
