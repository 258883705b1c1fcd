// Stand-in for the host server's Bukkit API: visual/sound effects a world can play.
package org.bukkit;

public enum Effect {
	STEP_SOUND
}
