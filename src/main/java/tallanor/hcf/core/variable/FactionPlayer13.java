package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

public class FactionPlayer13 extends Variable {
	public FactionPlayer13(){
		super("factionplayer13");
	}

	/**
	 * Shows the thirteenth online member, at index 12, in dark green. Returns empty text when
	 * fewer than thirteen are online or there is no faction.
	 */
	public String getReplacement(Player p){
		FPlayer playerhasfac = FPlayers.getInstance().getByPlayer(p);

		if(playerhasfac.hasFaction()) {
			if(playerhasfac.getFaction().getOnlinePlayers().size() >= 13) {

				return "§2" + String.valueOf(playerhasfac.getFaction().getOnlinePlayers().get(12)).replace("CraftPlayer{name=", "").replace("}", "");

			}
		} else {
			return "";
		}
		return "";
	}
}
