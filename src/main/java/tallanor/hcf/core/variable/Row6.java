/*
 * Fills "row6" with the gray kill count that the player's faction reports through getKills. A
 * player without a faction gets an empty string, so the row stays blank.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

public class Row6 extends Variable {

    public Row6() {
        super("row6");
    }

    public String getReplacement(Player player){
        FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
        if (fPlayer.hasFaction()) {
            return "§7Kills: " + fPlayer.getFaction().getKills();
        }
        return "";
    }
}
