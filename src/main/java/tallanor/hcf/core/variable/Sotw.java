/*
 * Fills "Sotw" while the SOTW manager reports it active, with a bold green label followed by the
 * remaining time in red; otherwise it returns an empty string.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import org.bukkit.entity.Player;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Utils;

public class Sotw extends Variable {

    public Sotw() {
        super("Sotw");
    }

    public String getReplacement(Player player){
        if(MainHCF.getInstance().getSotwManager().isSOTW()){
            // Dividing by 1000.0 keeps fractional seconds before formatting, e.g. 90500 ms becomes
            // 90.5.
            return "§a§lSOTW§7: §c" + Utils.formatSecondsToHours(MainHCF.getInstance().getSotwManager().getSotwMillisecondsLeft() / 1000.0);
        }
        return "";
    }
}
