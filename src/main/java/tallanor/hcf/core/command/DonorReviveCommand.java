/*
 * Lets a permitted player lift another player's death ban by deleting the target's
 * deathbans/<uuid>.yml file. Each player may do this once per cooldown. The cooldown end is stored
 * as an epoch-millisecond time in the donor's PlayerData and checked before any revive. A
 * successful revive sets a new cooldown based on the donor's revive permission and announces the
 * revive to the whole server.
 */
package tallanor.hcf.core.command;

import java.io.File;

import org.apache.commons.lang.time.DurationFormatUtils;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.data.PlayerData;
import tallanor.hcf.core.utils.Utils;

public class DonorReviveCommand implements CommandExecutor {
    private File plDataFolderDeaths = new File(MainHCF.getInstance().getDataFolder(), "deathbans");

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            return true;
        }
        Player player = (Player)sender;

        if (!player.hasPermission("rxs.command.donorrevive")) {
            player.sendMessage(Utils.getLocalized(null, "NO_PERMISSION"));
            return true;
        }
        if (args.length == 0) {
            sender.sendMessage(Utils.getLocalized(null, "DONOR-REVIVE.DONOR_USAGE"));
            return true;
        }
        // Only a single argument, the target name, is acted on. Two or more arguments fall through
        // with no message.
        if (args.length == 1) {
            PlayerData data = MainHCF.getInstance().getPlayerDataManager().getPlayerData(player);
            long donorCooldown = data.getDonorTime();
            // getDonorTime in PlayerData is the earliest time the next revive is allowed, not a
            // length. The remaining wait is shown in words.
            if(System.currentTimeMillis() < donorCooldown) {
                sender.sendMessage(Utils.getLocalized(null, "DONOR-REVIVE.DONOR_COOLDOWN").replace("<time>", DurationFormatUtils.formatDurationWords(donorCooldown - System.currentTimeMillis(), true, true)));
                return true;
            }
            OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
            this.revivePlayer(sender, target);
        }
        return false;
    }

    /**
     * The cast to Player holds because onCommand turns away non-player senders. The cooldown is
     * set only when a ban file was actually deleted, so trying to revive someone who is not banned
     * costs nothing.
     */
    public void revivePlayer(CommandSender sender, OfflinePlayer target) {
        File file = new File(this.plDataFolderDeaths, target.getUniqueId().toString() + ".yml");
        if (file.exists()) {
            file.delete();
            Player player = (Player)sender;
            // Minutes times 60 gives seconds, which delayDonor turns into milliseconds. With
            // revive.30, 30 × 60 = 1800 s, so the next revive opens 1,800,000 ms from now.
            this.delayDonor(player, this.getDonorTime(player) * 60);
            Bukkit.broadcastMessage(Utils.getLocalized(null, "DONOR-REVIVE.DONOR_REVIVE_BROADCAST").replace("<donor>", player.getName()).replace("<player>", target.getName()));
        } else {
            sender.sendMessage(Utils.getLocalized(null, "DEATHBAN_LIVES-COMMAND.DEATHBAN_PLAYER_NOT_DEATHBANNED").replace("<player>", target.getName()));
        }
    }

    // Cooldown in minutes; the shortest granted permission wins
    public long getDonorTime(Player player){
        int delay = 60;

        if (player.hasPermission("revive.45")) delay = 45;
        if (player.hasPermission("revive.30")) delay = 30;
        if (player.hasPermission("revive.15")) delay = 15;

        return delay;
    }
    /**
     * The new cooldown replaces any earlier end time instead of adding to it.
     */
    public void delayDonor(Player player, long time) {
        PlayerData data = MainHCF.getInstance().getPlayerDataManager().getPlayerData(player);
        data.setDonorTime(System.currentTimeMillis() + (time * 1000));
        
    }
}
