/*
 * Fills "row11" with a gold "Location:" heading for faction members, to go with the location text
 * Row12 returns to the same players; factionless players get an empty string.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

public class Row11 extends Variable{

    public Row11() {
        super("row11");
    }

    public String getReplacement(Player player){
        FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
        if (fPlayer.hasFaction()) {
            return "§6Location:";
        }
        return "";
    }
}
