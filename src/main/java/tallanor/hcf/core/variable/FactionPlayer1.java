package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

public class FactionPlayer1 extends Variable {
	public FactionPlayer1(){
		super("factionplayer1");
	}

	/**
	 * Shows the first online member's name in dark green. The text is the player's string form
	 * with its "CraftPlayer{name=" wrapper removed.
	 */
	public String getReplacement(Player p){
		FPlayer playerhasfac = FPlayers.getInstance().getByPlayer(p);

		if(playerhasfac.hasFaction()) {

			return "§2" + String.valueOf(playerhasfac.getFaction().getOnlinePlayers().get(0)).replace("CraftPlayer{name=","").replace("}","");

		} else {
			return "";
		}
	}
}
