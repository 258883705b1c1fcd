/*
 * Supplies the tab-list text for the "row10" placeholder, which getReplacement fills for each
 * viewing player. A player with no faction sees, in gray (§7), the formatted time left on the
 * first entry in the KothHandler's running list. A faction member, or anyone while no KoTh runs,
 * gets an empty string.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

import subside.plugins.koth.adapter.KothHandler;
import subside.plugins.koth.adapter.RunningKoth;

public class Row10 extends Variable{

    public Row10() {
        super("row10");
    }

    public String getReplacement(Player player){
        FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
        if (!fPlayer.hasFaction()) {
            // This emptiness check runs first so that get(0) below is never called on an empty
            // running list.
            if (KothHandler.getInstance().getRunningKoths().isEmpty()) {
                return "";
            }
            int j = 0;
            if (j < KothHandler.getInstance().getRunningKoths().size()) {
                RunningKoth runningKoth = KothHandler.getInstance().getRunningKoths().get(j);
                StringBuilder sb = new StringBuilder();
                sb.append("§7");
                sb.append(runningKoth.getTimeObject().getTimeLeftFormatted());
                return sb.toString();
            }
        }
        return "";
    }
}
