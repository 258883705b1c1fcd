/*
 * Registers the plugin's tab-list placeholders with the BungeeTabListPlus API through one shared,
 * eagerly created instance. register builds one object of each variable class and passes them to
 * the API in array order, together with the plugin instance. After that, each variable computes
 * its own text for every viewing player, so this class keeps no state beyond the singleton itself.
 */
package tallanor.hcf.core.utils;

import codecrafter47.bungeetablistplus.api.bukkit.BungeeTabListPlusBukkitAPI;
import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.variable.FactionPlayer1;
import tallanor.hcf.core.variable.FactionPlayer10;
import tallanor.hcf.core.variable.FactionPlayer11;
import tallanor.hcf.core.variable.FactionPlayer12;
import tallanor.hcf.core.variable.FactionPlayer13;
import tallanor.hcf.core.variable.FactionPlayer14;
import tallanor.hcf.core.variable.FactionPlayer15;
import tallanor.hcf.core.variable.FactionPlayer16;
import tallanor.hcf.core.variable.FactionPlayer17;
import tallanor.hcf.core.variable.FactionPlayer2;
import tallanor.hcf.core.variable.FactionPlayer3;
import tallanor.hcf.core.variable.FactionPlayer4;
import tallanor.hcf.core.variable.FactionPlayer5;
import tallanor.hcf.core.variable.FactionPlayer6;
import tallanor.hcf.core.variable.FactionPlayer7;
import tallanor.hcf.core.variable.FactionPlayer8;
import tallanor.hcf.core.variable.FactionPlayer9;
import tallanor.hcf.core.variable.FactionsVariable;
import tallanor.hcf.core.variable.PlayerCountVariable;
import tallanor.hcf.core.variable.Row1;
import tallanor.hcf.core.variable.Row10;
import tallanor.hcf.core.variable.Row11;
import tallanor.hcf.core.variable.Row12;
import tallanor.hcf.core.variable.Row14;
import tallanor.hcf.core.variable.Row15;
import tallanor.hcf.core.variable.Row16;
import tallanor.hcf.core.variable.Row17;
import tallanor.hcf.core.variable.Row2;
import tallanor.hcf.core.variable.Row3;
import tallanor.hcf.core.variable.Row4;
import tallanor.hcf.core.variable.Row6;
import tallanor.hcf.core.variable.Row7;
import tallanor.hcf.core.variable.Row8;
import tallanor.hcf.core.variable.Row9;
import tallanor.hcf.core.variable.Sotw;

/**
 * Primary class of hook manager
 */
public class Support {

	/**
	 * Created when the class loads, so getInstance never returns null and every caller shares this
	 * one object.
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
		// Each placeholder name comes from its class's constructor; for example FactionPlayer3
		// supplies factionplayer3 and Row1 supplies row1. A variable class shows up on the tab
		// list only if it is listed in this array. The member slots follow the same pattern: slot
		// N shows the Nth online member. Calling register again builds fresh objects and hands
		// them to the API a second time.
		Variable[] variables = { new FactionsVariable(), new PlayerCountVariable(), new Sotw(),
				new FactionPlayer1(), new FactionPlayer2(), new FactionPlayer3(), new FactionPlayer4(), new FactionPlayer5(),
				new FactionPlayer6(), new FactionPlayer7(), new FactionPlayer8(), new FactionPlayer9(), new FactionPlayer10(),
				new FactionPlayer11(), new FactionPlayer12(), new FactionPlayer13(), new FactionPlayer14(), new FactionPlayer15(),
				new FactionPlayer16(), new FactionPlayer17(),
				new Row1(), new Row2(), new Row3(), new Row4(), new Row6(), new Row7(), new Row8(), new Row9(), new Row10(),
				new Row11(), new Row12(), new Row14(), new Row15(), new Row16(), new Row17() };
		// Each variable is registered under the given plugin, in the same order the array lists
		// them.
		for (Variable variable : variables) {
			BungeeTabListPlusBukkitAPI.registerVariable(plugin, variable);
		}
	}

}
