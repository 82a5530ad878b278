/*
 * Handles the silent command. With no arguments it prints the plugin credits, and with the single
 * argument reload it rereads config.yml into the shared configuration that the listeners read on
 * each event. Any other argument count or word does nothing.
 */
package de.quadedor.silentlobby;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.plugin.Plugin;

public class SilentLobby_Commands implements CommandExecutor{
	
	Plugin plugin;
	Main plugin1 = (Main) Bukkit.getPluginManager().getPlugin("SilentLobby");
	public SilentLobby_Commands(Plugin plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String st,
			String[] args) {
		
		// This is read before the reload, so the confirmation text comes from the previously
		// loaded configuration.
		String reload = Main.config_con.getString("Silent Lobby - Reload");
		
		if (args.length == 0) {
			sender.sendMessage("§6[§4Silent Lobby§6] §cPlugin by §4Kestrel§c!");
			sender.sendMessage("§cVersion 1.3");
		}
		
		if(args.length == 1){
			if(args[0].equals("reload")){
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', reload));
				try {
					// Reloads in place into the same shared object, so the listeners use the new
					// values on their next event.
					Main.config_con.load(Main.config);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (InvalidConfigurationException e) {
					e.printStackTrace();
				}
			}
		}
		
		
		// Always returns true, so Bukkit never prints the command's usage text.
		return true;
	}

}
