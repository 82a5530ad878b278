// Stand-in for Bukkit's Player: one player on the stand-in server, whose messages are printed.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player implements CommandSender {
	private final String name;
	private final String permission;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Set<String> hidden = new HashSet<String>();

	public Player(String name, String permission) {
		this.name = name;
		this.permission = permission;
	}

	public String getName() {
		return name;
	}

	/**
	 * Only the single permission given at join counts; a Bukkit player can hold many.
	 */
	public boolean hasPermission(String name) {
		return name.equals(permission);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void hidePlayer(Player player) {
		hidden.add(player.getName());
	}

	public void showPlayer(Player player) {
		hidden.remove(player.getName());
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player.getName());
	}
}
