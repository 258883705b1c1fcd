package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

public class FactionPlayer2 extends Variable {
	public FactionPlayer2(){
		super("factionplayer2");
	}

	/**
	 * Shows the second online member, at index 1, in dark green. Returns empty text when fewer
	 * than two are online or there is no faction.
	 */
	public String getReplacement(Player p){
		FPlayer playerhasfac = FPlayers.getInstance().getByPlayer(p);

		if(playerhasfac.hasFaction()) {
			if(playerhasfac.getFaction().getOnlinePlayers().size() >= 2) {

				return "§2" + String.valueOf(playerhasfac.getFaction().getOnlinePlayers().get(1)).replace("CraftPlayer{name=", "").replace("}", "");

			}
		} else {
			return "";
		}
		return "";
	}
}
