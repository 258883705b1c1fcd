// Small working replacement for the KoTH plug-in: the running KoTHs, with start and stop calls; a KoTH whose time is up is no longer running.
package subside.plugins.koth.adapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Location;

public class KothHandler {

	private static KothHandler instance = new KothHandler();

	private final List<RunningKoth> running = new ArrayList<RunningKoth>();

	public static KothHandler getInstance() {
		return instance;
	}

	public static void reset() {
		instance = new KothHandler();
	}

	public List<RunningKoth> getRunningKoths() {
		Iterator<RunningKoth> it = running.iterator();
		while (it.hasNext()) {
			if (it.next().getTimeObject().getMillisLeft() <= 0) it.remove();
		}
		return running;
	}

	/** Setup call: starts a KoTH that runs for the given seconds. */
	public RunningKoth startKoth(String name, Location middle, int seconds) {
		RunningKoth koth = new RunningKoth(new Koth(name, middle), new TimeObject(System.currentTimeMillis(), seconds * 1000L));
		running.add(koth);
		return koth;
	}

	/** Setup call: stops the running KoTH of that name. */
	public boolean stopKoth(String name) {
		Iterator<RunningKoth> it = getRunningKoths().iterator();
		while (it.hasNext()) {
			if (it.next().getKoth().getName().equalsIgnoreCase(name)) {
				it.remove();
				return true;
			}
		}
		return false;
	}
}
