// Small working replacement for the Factions plug-in: the faction state of one player (by UUID).
package com.massivecraft.factions;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import com.massivecraft.factions.struct.Relation;
import com.massivecraft.factions.struct.Role;
import com.massivecraft.factions.zcore.util.TL;

public class FPlayer {

	private final String id;
	private String name;
	private Faction faction;
	private Role role = Role.NORMAL;

	FPlayer(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	void setName(String name) {
		this.name = name;
	}

	/** The online player, or null. */
	public Player getPlayer() {
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (player.getUniqueId().toString().equals(id)) return player;
		}
		return null;
	}

	/** The wilderness when factionless. */
	public Faction getFaction() {
		return faction == null ? Factions.getInstance().getWilderness() : faction;
	}

	void setFaction(Faction faction, Role role) {
		this.faction = faction;
		this.role = role;
	}

	public boolean hasFaction() {
		return !getFaction().isWilderness();
	}

	public Role getRole() {
		return role;
	}

	public void setRole(Role role) {
		this.role = role;
	}

	public Relation getRelationTo(Faction other) {
		return getFaction().getRelationTo(other);
	}

	public ChatColor getColorTo(Faction other) {
		return getRelationTo(other).getColor();
	}

	/** Standing in a claim of a faction that is an enemy of the player's own. */
	public boolean isInEnemyTerritory() {
		Player player = getPlayer();
		return player != null && Board.getInstance().getFactionAt(new FLocation(player.getLocation())).getRelationTo(getFaction()) == Relation.ENEMY;
	}

	public void msg(String message, Object... args) {
		Player player = getPlayer();
		if (player != null) player.sendMessage(args.length == 0 ? message : String.format(message, args));
	}

	public void msg(TL message, Object... args) {
		msg(message.toString(), args);
	}
}
