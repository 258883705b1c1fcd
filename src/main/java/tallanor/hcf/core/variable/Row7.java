/*
 * Fills "row7" with a gold "Active KoTh:" heading for factionless players while a KoTh is running.
 * This mirrors what Row14 shows faction members. In every other case it returns a single space.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

import subside.plugins.koth.adapter.KothHandler;

public class Row7 extends Variable{

    public Row7() {
        super("row7");
    }

    public String getReplacement(Player player){
        FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
        if (!fPlayer.hasFaction()) {
            if (!KothHandler.getInstance().getRunningKoths().isEmpty()) {
                return "§6Active KoTh:";
            }
            return " ";
        }

        return " ";
    }
}
