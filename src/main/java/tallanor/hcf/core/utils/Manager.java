package tallanor.hcf.core.utils;

import tallanor.hcf.core.MainHCF;

/**
 * Base of every manager: MainHCF builds it, calls init() on enable and tear() on disable.
 */
public class Manager {

	private final MainHCF plugin;

	public Manager(MainHCF plugin) {
		this.plugin = plugin;
	}

	public MainHCF getPlugin() {
		return this.plugin;
	}

	public void init() {
	}

	public void reload() {
	}

	public void tear() {
	}
}
