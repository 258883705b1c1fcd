/*
 * Fills "row15" for faction members with the name of the first running KoTh in bold gray (§7§l),
 * under the heading that Row14 supplies. When no KoTh runs, or the player has no faction, it
 * returns a single space.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

import subside.plugins.koth.adapter.KothHandler;
import subside.plugins.koth.adapter.RunningKoth;

public class Row15 extends Variable{

    public Row15() {
        super("row15");
    }

    public String getReplacement(Player player){
        FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
        if (fPlayer.hasFaction()) {
            // Checking for an empty list first keeps get(0) from ever being reached with no
            // running KoTh.
            if (KothHandler.getInstance().getRunningKoths().isEmpty()) {
                return " ";
            }
            int j = 0;
            if (j < KothHandler.getInstance().getRunningKoths().size()) {
                RunningKoth runningKoth = KothHandler.getInstance().getRunningKoths().get(j);
                StringBuilder sb = new StringBuilder();
                sb.append("§7§l");
                sb.append(runningKoth.getKoth().getName());
                return sb.toString();
            }
        }
        return " ";
    }
}
