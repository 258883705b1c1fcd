/*
 * Fills "row9": a factionless player sees the middle block coordinates of the first running KoTh
 * in gray, or an empty string while none is running. A faction member sees their own player-kill
 * statistic in red. The factionless branch matches what Row16 shows faction members.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.Statistic;
import org.bukkit.entity.Player;

import subside.plugins.koth.adapter.KothHandler;
import subside.plugins.koth.adapter.RunningKoth;

public class Row9 extends Variable{

    public Row9() {
        super("row9");
    }

    public String getReplacement(Player player){
        FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
        if (!fPlayer.hasFaction()) {
            if (KothHandler.getInstance().getRunningKoths().isEmpty()) {
                return "";
            }
            int j = 0;
            if (j < KothHandler.getInstance().getRunningKoths().size()) {
                RunningKoth runningKoth = KothHandler.getInstance().getRunningKoths().get(j);
                // The middle point is read once for each axis and joined as "x, y, z", so block 0,
                // 70, 300 renders as "§70, 70, 300".
                int locX = runningKoth.getKoth().getMiddle().getBlockX();
                int locY = runningKoth.getKoth().getMiddle().getBlockY();
                int locZ = runningKoth.getKoth().getMiddle().getBlockZ();        
                StringBuilder sb = new StringBuilder();
                sb.append("§7");
                sb.append(locX);         
                sb.append(", ");
                sb.append(locY);
                sb.append(", ");
                sb.append(locZ);
                return sb.toString();
            }
        }
        // PLAYER_KILLS is Bukkit's per-player statistic, so this is the viewer's own kill count,
        // not the faction total that Row6 shows.
        return "§7Kills: §c" + String.valueOf(player.getStatistic(Statistic.PLAYER_KILLS));
    }
}
