/*
 * Fills "row14" with a gold "Active KoTh:" heading for faction members while at least one KoTh is
 * running. In every other case it returns a single space rather than an empty string.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

import subside.plugins.koth.adapter.KothHandler;

public class Row14 extends Variable{

    public Row14() {
        super("row14");
    }

    public String getReplacement(Player player){
        FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
        if (fPlayer.hasFaction()) {
            if (!KothHandler.getInstance().getRunningKoths().isEmpty()) {
                return "§6Active KoTh:";
            }
            return " ";
        }
        return " ";
    }
}
