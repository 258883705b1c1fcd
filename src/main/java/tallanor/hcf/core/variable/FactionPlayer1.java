/*
 * Tab-list placeholder factionplayer1: shows the first online member of the viewer's faction in
 * dark green, or an empty string for players without a faction.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

public class FactionPlayer1 extends Variable {
	public FactionPlayer1(){
		super("factionplayer1");
	}

	public String getReplacement(Player p){
		FPlayer fPlayer = FPlayers.getInstance().getByPlayer(p);

		if(fPlayer.hasFaction()) {

			// The name comes from stripping "CraftPlayer{name=" and "}" from the player's string
			// form, leaving only the bare name.
			return "§2" + String.valueOf(fPlayer.getFaction().getOnlinePlayers().get(0)).replace("CraftPlayer{name=","").replace("}","");

		} else {
			return "";
		}
	}
}
