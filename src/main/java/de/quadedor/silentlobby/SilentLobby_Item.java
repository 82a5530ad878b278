/*
 * Gives permitted players a named toggle item when they join and turns silent mode on or off when
 * they right-click it. Turning it on adds the player's name to the shared silent list, which the
 * chat listener also reads, and starts a repeating task that hides the player and every online
 * player from each other. Turning it off, or quitting, cancels that task and makes players visible
 * again. The name list and the task map must change together, since both paths look up the task by
 * the player's name.
 */
package de.quadedor.silentlobby;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class SilentLobby_Item implements Listener{
	
	Plugin plugin;
	public SilentLobby_Item(Plugin plugin){
		this.plugin = plugin;
	}
	/**
	 * This list is static and shared with the chat listener; copy-on-write lets the asynchronous
	 * chat thread read it while the main thread adds and removes names.
	 */
	public static CopyOnWriteArrayList<String> silentlobby_players = new CopyOnWriteArrayList<String>();
	/**
	 * Holds one running hide task per silent player, keyed by name; entries are added and removed
	 * together with the names in silentlobby_players.
	 */
	Map<String,BukkitTask> silent = new HashMap<String,BukkitTask>();

	
	@EventHandler
	public void onPlace(BlockPlaceEvent e)
	{
		String material_name = Main.config_con.getString("Silent Lobby - Itemname");
		Player p = e.getPlayer();
		
		try{
			// Matching uses only the display name, ignoring case and item type. The empty catch
			// covers items without meta or a display name, which make this lookup throw.
			if(p.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', material_name))){
				e.setCancelled(true);
			}
		}catch(Exception ex){
			
		}
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		Player p = e.getPlayer();
		// The item is set by a numeric material id, and the slot is a raw inventory index.
		int material = Main.config_con.getInt("Silent Lobby - Item");
		int material_slot = Main.config_con.getInt("Silent Lobby - Itemslot");
		String material_perm = Main.config_con.getString("Silent Lobby - Permission");
		String material_name = Main.config_con.getString("Silent Lobby - Itemname");
		
		ItemStack silent = new ItemStack(material);
		ItemMeta silent_meta = silent.getItemMeta();
		silent_meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', material_name));
		silent.setItemMeta(silent_meta);
		// Without the permission the item is built but never given.
		if(p.hasPermission(material_perm))
			p.getInventory().setItem(material_slot, silent);
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e)
	{
		Player p = e.getPlayer();
		
		if(silentlobby_players.contains(p.getName()))
		{
			for(Player a : Bukkit.getOnlinePlayers())
			{
				// Shows every online player both ways, including players who are still in silent
				// mode.
				p.showPlayer(a);
				a.showPlayer(p);
			}
			// Cancels the repeating task so it cannot hide the player again after the entries are
			// removed.
			silent.get(p.getName()).cancel();
			silent.remove(p.getName());
			silentlobby_players.remove(p.getName());
		}
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent e)
	{
		Player p = e.getPlayer();

		String material_perm = Main.config_con.getString("Silent Lobby - Permission");
		String material_name = Main.config_con.getString("Silent Lobby - Itemname");
		String silentlobby_on = Main.config_con.getString("Silent Lobby - Angeschaltet");
		String silentlobby_off = Main.config_con.getString("Silent Lobby - Ausgeschaltet");
		int material = Main.config_con.getInt("Silent Lobby - Item");
		
		
		// Only right-clicks count; left-clicks and physical actions are ignored.
		if(e.getAction() == Action.RIGHT_CLICK_AIR | e.getAction() == Action.RIGHT_CLICK_BLOCK){
			try{
				// Both the numeric type and the exact, case-sensitive display name must match,
				// unlike the case-insensitive check when placing. An empty hand makes getItem()
				// null, and the catch below swallows that.
				if(e.getItem().getTypeId() == material)
				{
					if(e.getItem().getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', material_name)))
					{
						if(p.hasPermission(material_perm))
						{
							if(silentlobby_players.contains(p.getName()))
							{
								// The name is removed before the loop, so the loop reveals this
								// player only to players not in silent mode; players still in
								// silent mode stay hidden.
								silentlobby_players.remove(p.getName());
								silent.get(p.getName()).cancel();
								silent.remove(p.getName());
								for(Player a : Bukkit.getOnlinePlayers())
								{
									if(!silentlobby_players.contains(a.getName()))
									{
										p.showPlayer(a);
										a.showPlayer(p);
									}
								}
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', silentlobby_off));	
							}else if(!silentlobby_players.contains(p.getName())){
	
								silentlobby_players.add(p.getName());
								
								// re-hides every second so players who join later stay hidden too
								BukkitRunnable silentTask = new BukkitRunnable() {
									@Override
									public void run() {
										for(Player a : Bukkit.getOnlinePlayers())
										{
												p.hidePlayer(a);
												a.hidePlayer(p);
										}
									}
								};
								
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', silentlobby_on));
								// With a delay of 0 and a period of 20 ticks, the first hide runs
								// on the next tick and then about once a second at the normal 20
								// ticks per second.
								silent.put(p.getName(), silentTask.runTaskTimer(plugin, 0L, 20L));
								
	
							}
						}
					}
				}
			}catch(Exception exc){
				
				
			}
		}
	}
}
