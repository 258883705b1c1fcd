/*
 * Lets a faction member list or set their faction's single focus target, which is stored in the
 * static FactionTagManager.Focus map keyed by Faction. With no argument it prints the current
 * target. With one player name it checks that the sender is in a faction and is not a NORMAL
 * member, and that the target is online, in another faction and not allied. It then replaces any
 * stored target and notifies FactionTagManager through removeFocus and addFocus. More than one
 * argument is ignored.
 */
package tallanor.hcf.core.command;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.struct.Relation;
import com.massivecraft.factions.struct.Role;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.manager.FactionTagManager;
import tallanor.hcf.core.utils.Utils;

public class FocusCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			sender.sendMessage("Only players !");
			return true;
		}
		
		if (args.length > 1)
			return true;
		
		Player player = (Player) sender;
		if (args.length == 0) {
			FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
			if (fPlayer.hasFaction()) {
				Faction facPlayer = FPlayers.getInstance().getByPlayer(player).getFaction();
				// A target is printed only when the list holds exactly one player, and an empty or
				// missing list shows the none message. That path then falls through to the final
				// return false.
				if (FactionTagManager.Focus.containsKey(facPlayer) && FactionTagManager.Focus.get(facPlayer).size() == 1) {
					for (Player target : FactionTagManager.Focus.get(facPlayer)) {
						String msg = Utils.getLocalized(null, "FOCUS.FOCUS_LIST_FORMAT").replace("<target>", target.getName());
						sender.sendMessage(msg);
					}
					return true;
				} else {
					sender.sendMessage(Utils.getLocalized(null, "FOCUS.FOCUS_LIST_FORMAT_NONE"));
				}
			} else {
				sender.sendMessage(Utils.getLocalized(null, "FOCUS.FOCUS_NOFAC"));
				return true;
			}
		}
		
		if (args.length == 1) {
			Player target = Bukkit.getPlayer(args[0]);
			if (target == null) {
				sender.sendMessage(Utils.getLocalized(null, "FOCUS.FOCUS_PLAYER_NOT_ONLINE").replace("<target>", args[0]));
				return true;
			}
			
			FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
			FPlayer fTarget = FPlayers.getInstance().getByPlayer(target);
			if (!fPlayer.hasFaction()) {
				sender.sendMessage(Utils.getLocalized(null, "FOCUS.FOCUS_NOFAC"));
				return true;
			}
			
			Faction facPlayer = FPlayers.getInstance().getByPlayer(player).getFaction();
			Faction facTarget = FPlayers.getInstance().getByPlayer(target).getFaction();
			
			// Only the NORMAL role is refused, so every other role may set a focus.
			if (fPlayer.getRole().equals(Role.NORMAL)) {
				sender.sendMessage(Utils.getLocalized(null, "FOCUS.FOCUS_ADMIN_MOD_ONLY"));
				return true;
			}
			
			if (!fTarget.hasFaction()) {
				sender.sendMessage(Utils.getLocalized(null, "FOCUS.FOCUS_TARGET_NOFAC"));
				return true;
			}
			
			if (target == player) {
				sender.sendMessage(Utils.getLocalized(null, "FOCUS.FOCUS_YOURSELF"));
				return true;
			}
			
			if (fPlayer.getFaction() == fTarget.getFaction()) {
				sender.sendMessage(Utils.getLocalized(null, "FOCUS.FOCUS_FRIEND"));
				return true;
			}
			
			// The relation is read from the target's faction toward the sender's. Only an alliance
			// blocks, so neutral and enemy targets pass.
			Relation rel = facTarget.getRelationTo(facPlayer);
			if (rel.isAlly()) {
				sender.sendMessage(Utils.getLocalized(null, "FOCUS.FOCUS_ALLY"));
				return true;
			}
			
			// First focus for this faction: a new list holding the target is stored, then addFocus
			// runs for the manager's own handling.
			if (!FactionTagManager.Focus.containsKey(facPlayer)) {
				FactionTagManager.Focus.put(facPlayer, new ArrayList<>());
				FactionTagManager.Focus.get(facPlayer).add(target);
				MainHCF.getInstance().getFactionTagManager().addFocus(player, target);
				return true;
			}
			
			// To replace a focus, removeFocus runs with the old target before the map entry is
			// rebuilt, so the manager clears the old target before the new one is added.
			if (FactionTagManager.Focus.containsKey(facPlayer) && FactionTagManager.Focus.get(facPlayer).size() == 1) {
				Player focus = FactionTagManager.Focus.get(facPlayer).get(0);
				MainHCF.getInstance().getFactionTagManager().removeFocus(player, focus);
				FactionTagManager.Focus.remove(facPlayer);
				FactionTagManager.Focus.put(facPlayer, new ArrayList<>());
				FactionTagManager.Focus.get(facPlayer).add(target);
				MainHCF.getInstance().getFactionTagManager().addFocus(player, target);
				return true;
			}
			// An empty list already in the map is filled in place instead of being replaced.
			if (FactionTagManager.Focus.containsKey(facPlayer) && FactionTagManager.Focus.get(facPlayer).size() == 0) {
				FactionTagManager.Focus.get(facPlayer).add(target);
				MainHCF.getInstance().getFactionTagManager().addFocus(player, target);
				return true;
			}
			
		}
		
		return false;
	}
	
}
