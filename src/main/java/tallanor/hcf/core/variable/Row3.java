/*
 * Fills "row3" with a gold heading that depends on faction membership: "Team Info:" for members,
 * and "Location:" for factionless players, whose location Row4 then supplies.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

public class Row3 extends Variable{

    public Row3() {
        super("row3");
    }

    public String getReplacement(Player player){
        FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
        if(fPlayer.hasFaction()) {
            return "§6Team Info:";
        }
        return "§6Location:";
    }
}
