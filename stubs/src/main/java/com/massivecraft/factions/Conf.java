// Small working replacement for the Factions plug-in: the static settings read by the core and by this replacement.
package com.massivecraft.factions;

import java.util.HashSet;
import java.util.Set;

public class Conf {

	public static boolean warZoneDtrLoss = true;
	public static boolean wildernessDtrLoss = true;
	public static boolean peacefulMembersDisableDtrLoss = true;
	public static Set<String> worldsNoDtrLoss = new HashSet<String>();
	public static Set<String> worldsNoWildernessProtection = new HashSet<String>();

	/** DTR each member adds to the maximum, the cap, and what a member's death costs. */
	public static double dtrPerPlayer = 1.0;
	public static double maxDTR = 5.5;
	public static double dtrDeathLoss = 1.0;
	/** After a DTR loss or a member's death, the DTR stays frozen (no regeneration) this long. */
	public static long dtrFreezeMillis = 30 * 60 * 1000L;
	/** Seconds a /f stuck request waits before moving the player out of the claim. */
	public static int stuckSeconds = 60;
}
