package tallanor.hcf.core.utils;

import tallanor.hcf.core.MainHCF;

/**
 * Primary class of hook manager
 */
public class Support {

	/**
	 * Built once when the class loads, so getInstance always returns this object.
	 */
	private static Support instance = new Support();

	/**
	 * Get instance of hook manager
	 *
	 * @return instance
     */
	public static Support getInstance() {
		return instance;
	}

	/**
	 * Hook for registering custom variables; currently does nothing.
	 *
	 * @param plugin plugin instance
     */
	public void register(MainHCF plugin) {

		
	}

}
