package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

public class FactionPlayer16 extends Variable {
	public FactionPlayer16(){
		super("factionplayer16");
	}

	/**
	 * Shows the sixteenth online member, at index 15, in dark green. Returns empty text when fewer
	 * than sixteen are online or there is no faction.
	 */
	public String getReplacement(Player p){
		FPlayer playerhasfac = FPlayers.getInstance().getByPlayer(p);

		if(playerhasfac.hasFaction()) {
			if(playerhasfac.getFaction().getOnlinePlayers().size() >= 16) {

				return "§2" + String.valueOf(playerhasfac.getFaction().getOnlinePlayers().get(15)).replace("CraftPlayer{name=", "").replace("}", "");

			}
		} else {
			return "";
		}
		return "";
	}
}
