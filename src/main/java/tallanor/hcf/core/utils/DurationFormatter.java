package tallanor.hcf.core.utils;

/**
 * Remaining time as text: "12.3s" under a minute (when milliseconds is true), else "mm:ss" or
 * "h:mm:ss".
 */
public class DurationFormatter {

	public static String getRemaining(long millis, boolean milliseconds) {
		if (milliseconds && millis < 60000L) {
			return (Math.max(millis, 0L) / 100L) / 10.0 + "s";
		}
		long seconds = Math.max(millis, 0L) / 1000L;
		if (seconds >= 3600L) {
			return String.format("%d:%02d:%02d", seconds / 3600L, seconds / 60L % 60L, seconds % 60L);
		}
		return String.format("%02d:%02d", seconds / 60L, seconds % 60L);
	}
}
