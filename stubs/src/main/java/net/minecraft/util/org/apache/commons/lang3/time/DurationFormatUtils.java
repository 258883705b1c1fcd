// Stand-in for the server's repackaged commons-lang3 DurationFormatUtils: hands on to org.apache.commons.lang3.
package net.minecraft.util.org.apache.commons.lang3.time;

public class DurationFormatUtils {

	public static String formatDurationWords(long durationMillis, boolean suppressLeadingZeroElements, boolean suppressTrailingZeroElements) {
		return org.apache.commons.lang3.time.DurationFormatUtils.formatDurationWords(durationMillis, suppressLeadingZeroElements, suppressTrailingZeroElements);
	}
}
