// Stand-in for a Minecraft server: loads the plug-in and plays the lines typed on standard input.
package server;

import java.io.*;
import java.util.*;
import java.util.stream.Collectors;
import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	public final PluginManager pluginManager = new PluginManager();
	public final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	public final List<Player> players = new ArrayList<Player>();
	public final List<BukkitRunnable> tasks = new ArrayList<BukkitRunnable>();
	private Plugin plugin;

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			server.run(line);
		server.stop();
	}

	public void start() throws Exception {
		Bukkit.server = this;
		Map<?, ?> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet())
			commands.put((String) name, new PluginCommand());
		plugin = (Plugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		pluginManager.enablePlugin(plugin);
	}

	public void stop() {
		// Only onDisable runs; a Bukkit server that disables a plugin also cancels its tasks and
		// drops its listeners.
		plugin.onDisable();
	}

	public void run(String line) {
		String[] words = line.trim().split(" +");
		try {
			if (words[0].equals("tick")) {
				for (int i = Integer.parseInt(words[1]); i > 0; i--) {
					tasks.removeIf(BukkitRunnable::isCancelled);
					tasks.forEach(BukkitRunnable::tick);
				}
				return;
			}
			if (words[0].equals("join"))
				players.add(new Player(words[1], words.length > 2 ? words[2] : null));
			Player player = words[0].equals("cmd") && words[1].equals("console") ? null
					: players.stream().filter(p -> p.getName().equals(words[1])).findFirst().get();
			if (words[0].matches("click|place"))
				player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
			switch (words[0]) {
			case "join":
				pluginManager.callEvent(new PlayerJoinEvent(player));
				return;
			case "quit":
				pluginManager.callEvent(new PlayerQuitEvent(player));
				players.remove(player);
				return;
			case "click":
				pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getItemInHand()));
				return;
			case "place":
				BlockPlaceEvent place = new BlockPlaceEvent(player);
				pluginManager.callEvent(place);
				System.out.println(words[1] + (place.isCancelled() ? ": place cancelled" : " placed"));
				return;
			case "chat":
				AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, line.trim().split(" +", 3)[2]);
				pluginManager.callEvent(chat);
				// Every player in the list gets an uncancelled message; a Bukkit server sends only
				// to the event's recipient set.
				if (!chat.isCancelled())
					for (Player other : players)
						other.sendMessage("<" + words[1] + "> " + chat.getMessage());
				return;
			case "cmd":
				PluginCommand command = commands.get(words[2]);
				command.getExecutor().onCommand(player == null ? Bukkit.getConsoleSender() : player, command, words[2], Arrays.copyOfRange(words, 3, words.length));
				return;
			case "see":
				System.out.println(words[1] + " sees:" + players.stream().filter(other -> other != player && player.canSee(other))
						.map(other -> " " + other.getName()).collect(Collectors.joining()));
				return;
			}
		} catch (RuntimeException e) {
		}
		System.out.println("Lines: join NAME [PERMISSION] | quit NAME | click NAME SLOT | place NAME SLOT"
				+ " | chat NAME TEXT... | cmd NAME|console COMMAND [ARGS...] | tick N | see NAME | stop");
	}
}
