// Small working replacement for the KoTH plug-in: the run time of a running KoTH, from its start time and length.
package subside.plugins.koth.adapter;

public class TimeObject {

	private final long start;
	private final long length;

	public TimeObject(long start, long length) {
		this.start = start;
		this.length = length;
	}

	public long getMillisLeft() {
		return Math.max(start + length - System.currentTimeMillis(), 0L);
	}

	/** Whole seconds left as mm:ss. */
	public String getTimeLeftFormatted() {
		long seconds = getMillisLeft() / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}
}
