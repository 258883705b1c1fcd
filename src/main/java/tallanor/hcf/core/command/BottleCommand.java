/*
 * Converts a player's experience into an experience bottle item, provided they have at least the
 * amount set at BottleEXP.MinXP in the plugin config. The bottle is built by the plugin's bottle
 * manager from the player's current total experience. The player's level and experience bar are
 * then reset to zero.
 */
package tallanor.hcf.core.command;

import com.brirotor.util.ExperienceManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Utils;

public class BottleCommand
implements CommandExecutor {
	private MainHCF plugin;

	public BottleCommand(MainHCF plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			return true;
		}
		Player player = (Player) sender;
		int exp = new ExperienceManager(player).getCurrentExp();
		if (exp < this.plugin.getConfig().getInt("BottleEXP.MinXP")) {
			sender.sendMessage(Utils.getLocalized(null, "BOTTLE.BOTTLE_COMMAND_NO_EXP")
					.replace("<exp>", String.valueOf(this.plugin.getConfig().getInt("BottleEXP.MinXP"))));
			return true;
		}
		// addItem returns the items that did not fit, so a full inventory drops the bottle at the
		// player's feet instead of losing it.
		for (ItemStack left : player.getInventory().addItem(this.plugin.getBottleManager().createExpBottle(exp)).values()) {
			player.getWorld().dropItemNaturally(player.getLocation(), left);
		}
		// Experience is cleared only after the bottle has been built from the amount read above,
		// so the player keeps the same total in item form.
		player.setLevel(0);
		player.setExp(0.0f);
		sender.sendMessage(Utils.getLocalized(null, "BOTTLE.BOTTLE_COMMAND_SUCCESSFULLY"));
		return true;
	}
}
