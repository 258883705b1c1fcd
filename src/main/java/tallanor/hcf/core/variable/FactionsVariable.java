/*
 * Tab-list placeholder facname: shows the viewer's faction tag in bold gold, or an empty string
 * when the viewer has no faction.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

public class FactionsVariable extends Variable {
	public FactionsVariable(){
		super("facname");
	}

	public String getReplacement(Player p){
		FPlayer fPlayer = FPlayers.getInstance().getByPlayer(p);

		if(fPlayer.hasFaction()) {

			// The tag is returned as stored, after the gold and bold codes.
			return "§6§l" + fPlayer.getFaction().getTag();

		} else {
			return "";
		}
	}
}
