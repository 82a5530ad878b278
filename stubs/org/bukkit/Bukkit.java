// Stand-in for Bukkit's Bukkit: hands each call on to the running stand-in server.
package org.bukkit;

import java.util.Collection;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import server.StandInServer;

public final class Bukkit {
	public static StandInServer server;

	public static CommandSender getConsoleSender() {
		return message -> System.out.println("[Console] " + message);
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static PluginCommand getPluginCommand(String name) {
		return server.commands.get(name);
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players;
	}
}
