// Small working replacement for the Vault plug-in: an economy provider keeping balances in memory, by UUID.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.OfflinePlayer;

import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

/**
 * Keeps balances by UUID in memory, zero when absent; negative amounts and overdrafts fail without
 * changing the balance.
 */
public class MemoryEconomy implements Economy {

	private final Map<UUID, Double> balances = new HashMap<UUID, Double>();

	public double getBalance(OfflinePlayer player) {
		Double balance = balances.get(player.getUniqueId());
		return balance == null ? 0 : balance;
	}

	public boolean has(OfflinePlayer player, double amount) {
		return getBalance(player) >= amount;
	}

	public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
		if (amount < 0) return new EconomyResponse(0, getBalance(player), ResponseType.FAILURE, "Cannot deposit a negative amount");
		balances.put(player.getUniqueId(), getBalance(player) + amount);
		return new EconomyResponse(amount, getBalance(player), ResponseType.SUCCESS, null);
	}

	public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
		if (amount < 0 || !has(player, amount)) return new EconomyResponse(0, getBalance(player), ResponseType.FAILURE, "Insufficient funds");
		balances.put(player.getUniqueId(), getBalance(player) - amount);
		return new EconomyResponse(amount, getBalance(player), ResponseType.SUCCESS, null);
	}
}
