package tallanor.hcf.core.pvpclass;

import java.text.DecimalFormat;

/**
 * Decimal formats for seconds left; DecimalFormat is not thread-safe, so each thread gets its own.
 */
public final class DateTimeFormats {

	// 12.0 shows as "12", 12.34 as "12.3".
	public static final ThreadLocal<DecimalFormat> REMAINING_SECONDS = new ThreadLocal<DecimalFormat>() {
		@Override
		protected DecimalFormat initialValue() {
			return new DecimalFormat("0.#");
		}
	};

	// Always one decimal: 12.0 shows as "12.0".
	public static final ThreadLocal<DecimalFormat> REMAINING_SECONDS_TRAILING = new ThreadLocal<DecimalFormat>() {
		@Override
		protected DecimalFormat initialValue() {
			return new DecimalFormat("0.0");
		}
	};

	private DateTimeFormats() {
	}
}
