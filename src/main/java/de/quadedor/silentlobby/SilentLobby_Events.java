/*
 * Replaces normal chat delivery by cancelling every chat event. A message from a player who is not
 * in silent mode is resent as "<name> message" only to other players who are not in silent mode
 * either.
 */
package de.quadedor.silentlobby;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class SilentLobby_Events implements Listener{
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e)
	{
		Player p = e.getPlayer();
		String msg = e.getMessage();
		
		// Messages from silent-mode players are dropped entirely.
		if(SilentLobby_Item.silentlobby_players.contains(p.getName())){
			e.setCancelled(true);
		}
		
		if(!SilentLobby_Item.silentlobby_players.contains(p.getName())){
			e.setCancelled(true);
			for(Player a : Bukkit.getOnlinePlayers()){
				if(!SilentLobby_Item.silentlobby_players.contains(a.getName())){
					a.sendMessage("<" + p.getName() + "> " + msg);
				}
			}
		}
	}

}
