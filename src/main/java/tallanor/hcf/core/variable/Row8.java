/*
 * Fills "row8": a factionless player sees the bold gray name of the first running KoTh under
 * Row7's heading, or an empty string when none is running. A faction member always gets the gold
 * "Player Info:" heading.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

import subside.plugins.koth.adapter.KothHandler;
import subside.plugins.koth.adapter.RunningKoth;

public class Row8 extends Variable{

    public Row8() {
        super("row8");
    }

    public String getReplacement(Player player){
        FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
        if (!fPlayer.hasFaction()) {
            // The emptiness check keeps the get(0) below from running on an empty list.
            if (KothHandler.getInstance().getRunningKoths().isEmpty()) {
                return "";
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
        return "§6Player Info:";
    }
}
