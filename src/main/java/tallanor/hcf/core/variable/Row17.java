/*
 * Fills "row17" for faction members with the time left on the first running KoTh, in gray, as
 * formatted by its time object. With no KoTh running, or for a factionless player, it returns a
 * single space. This is the same text Row10 gives factionless players.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

import subside.plugins.koth.adapter.KothHandler;
import subside.plugins.koth.adapter.RunningKoth;

public class Row17 extends Variable{

    public Row17() {
        super("row17");
    }

    public String getReplacement(Player player){
        FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
        if (fPlayer.hasFaction()) {
            // Checked before get(0) so that an empty running list never reaches the index lookup.
            if (KothHandler.getInstance().getRunningKoths().isEmpty()) {
                return " ";
            }
            int j = 0;
            if (j < KothHandler.getInstance().getRunningKoths().size()) {
                RunningKoth runningKoth = KothHandler.getInstance().getRunningKoths().get(j);
                int locX = runningKoth.getKoth().getMiddle().getBlockX();
            	int locY = runningKoth.getKoth().getMiddle().getBlockY();
            	int locZ = runningKoth.getKoth().getMiddle().getBlockZ(); 
            	StringBuilder sb = new StringBuilder();
            	sb.append("§7");
                sb.append(runningKoth.getTimeObject().getTimeLeftFormatted());
                return sb.toString();
            }
        }
        return " ";
    }
}
