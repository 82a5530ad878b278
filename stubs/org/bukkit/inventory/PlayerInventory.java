// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

public class PlayerInventory {
	private final ItemStack[] items = new ItemStack[36];
	private int heldItemSlot;

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	/**
	 * Takes any slot; Bukkit allows only 0 to 8.
	 */
	public void setHeldItemSlot(int slot) {
		heldItemSlot = slot;
	}

	public ItemStack getItemInHand() {
		return items[heldItemSlot];
	}
}
