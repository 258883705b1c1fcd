// Small working replacement for the KoTH plug-in: a KoTH in progress.
package subside.plugins.koth.adapter;

public class RunningKoth {

	private final Koth koth;
	private final TimeObject timeObject;

	public RunningKoth(Koth koth, TimeObject timeObject) {
		this.koth = koth;
		this.timeObject = timeObject;
	}

	public Koth getKoth() {
		return koth;
	}

	public TimeObject getTimeObject() {
		return timeObject;
	}
}
