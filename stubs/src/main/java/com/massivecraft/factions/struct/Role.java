// Small working replacement for the Factions plug-in: a member's rank, lowest first.
package com.massivecraft.factions.struct;

public enum Role {
	NORMAL, MODERATOR, ADMIN;

	public boolean isAtLeast(Role role) {
		return ordinal() >= role.ordinal();
	}
}
