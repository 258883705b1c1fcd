package tallanor.hcf.core.timer;

import com.brirotor.util.Config;

/**
 * A named timer with a default length in milliseconds. The name is the scoreboard template, with
 * %time% standing for the time left.
 */
public abstract class Timer {

	protected final String name;
	protected final long defaultCooldown;

	public Timer(String name, long defaultCooldown) {
		this.name = name;
		this.defaultCooldown = defaultCooldown;
	}

	public String getName() {
		return this.name;
	}

	public long getDefaultCooldown() {
		return this.defaultCooldown;
	}

	public String getScoreboardPrefix() {
		return "";
	}

	/**
	 * Reads the saved state from the shared timers config.
	 */
	public void load(Config config) {
	}

	/**
	 * Writes the state into the shared timers config; TimerManager saves the file afterwards.
	 */
	public void onDisable(Config config) {
	}
}
