/*
 * Fills "row16" for faction members with the block coordinates of the middle point of the first
 * running KoTh, in gray. With no KoTh running, or for a factionless player, it returns a single
 * space.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

import subside.plugins.koth.adapter.KothHandler;
import subside.plugins.koth.adapter.RunningKoth;

public class Row16 extends Variable{

    public Row16() {
        super("row16");
    }

    public String getReplacement(Player player){
        FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
        if (fPlayer.hasFaction()) {
            // This emptiness check guards the get(0) lookup below.
            if (KothHandler.getInstance().getRunningKoths().isEmpty()) {
                return " ";
            }
            int j = 0;
            if (j < KothHandler.getInstance().getRunningKoths().size()) {
                RunningKoth runningKoth = KothHandler.getInstance().getRunningKoths().get(j);
                // getMiddle is read once for each axis, and the three block coordinates are joined
                // as "x, y, z". For example, a middle at block 100, 64, -250 renders as "§7100,
                // 64, -250".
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
        return " ";
    }
}
