package tallanor.hcf.core.utils;

import codecrafter47.bungeetablistplus.api.bukkit.BungeeTabListPlusBukkitAPI;
import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.variable.*;

/**
 * Primary class of hook manager
 */
public class Support {

	/**
	 * Built once when the class loads, so getInstance always returns this object.
	 */
	private static Support instance = new Support();

	/**
	 * Get instance of hook manager
	 *
	 * @return instance
     */
	public static Support getInstance() {
		return instance;
	}

	/**
	 * Registers every tab-list variable of the variable package.
	 *
	 * @param plugin plugin instance
     */
	public void register(MainHCF plugin) {
		Variable[] variables = { new FactionsVariable(), new PlayerCountVariable(), new Sotw(),
				new FactionPlayer1(), new FactionPlayer2(), new FactionPlayer3(), new FactionPlayer4(), new FactionPlayer5(),
				new FactionPlayer6(), new FactionPlayer7(), new FactionPlayer8(), new FactionPlayer9(), new FactionPlayer10(),
				new FactionPlayer11(), new FactionPlayer12(), new FactionPlayer13(), new FactionPlayer14(), new FactionPlayer15(),
				new FactionPlayer16(), new FactionPlayer17(),
				new Row1(), new Row2(), new Row3(), new Row4(), new Row6(), new Row7(), new Row8(), new Row9(), new Row10(),
				new Row11(), new Row12(), new Row14(), new Row15(), new Row16(), new Row17() };
		for (Variable variable : variables) {
			BungeeTabListPlusBukkitAPI.registerVariable(plugin, variable);
		}
	}

}
