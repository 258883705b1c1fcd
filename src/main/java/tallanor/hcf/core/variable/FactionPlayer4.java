package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

public class FactionPlayer4 extends Variable {
	public FactionPlayer4(){
		super("factionplayer4");
	}

	/**
	 * Shows the fourth online member, at index 3, in dark green. Returns empty text when fewer
	 * than four are online or there is no faction.
	 */
	public String getReplacement(Player p){
		FPlayer playerhasfac = FPlayers.getInstance().getByPlayer(p);

		if(playerhasfac.hasFaction()) {
			if(playerhasfac.getFaction().getOnlinePlayers().size() >= 4) {

				return "§2" + String.valueOf(playerhasfac.getFaction().getOnlinePlayers().get(3)).replace("CraftPlayer{name=", "").replace("}", "");

			}
		} else {
			return "";
		}
		return "";
	}
}
