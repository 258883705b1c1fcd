package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

public class FactionPlayer17 extends Variable {
	public FactionPlayer17(){
		super("factionplayer17");
	}

	/**
	 * Shows the seventeenth online member, at index 16, in dark green. Returns empty text when
	 * fewer than seventeen are online or there is no faction.
	 */
	public String getReplacement(Player p){
		FPlayer playerhasfac = FPlayers.getInstance().getByPlayer(p);

		if(playerhasfac.hasFaction()) {
			if(playerhasfac.getFaction().getOnlinePlayers().size() >= 17) {

				return "§2" + String.valueOf(playerhasfac.getFaction().getOnlinePlayers().get(16)).replace("CraftPlayer{name=", "").replace("}", "");

			}
		} else {
			return "";
		}
		return "";
	}
}
