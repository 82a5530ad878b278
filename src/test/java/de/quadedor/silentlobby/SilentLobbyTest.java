/*
 * Plays command lines such as join, click, chat, tick and see on the server object and compares
 * what reaches standard output, where player and console messages print as "[name] text". start
 * deletes the config, empties the static silent player set, enables the plugin, and joins ann with
 * silent.use and bob without. Later joins get list indexes 2 and 3 by order. run plays its lines
 * and then drains the shared buffer, so each assertion sees only the output of its own lines.
 */
package de.quadedor.silentlobby;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;
import org.junit.*;
import server.StandInServer;

public class SilentLobbyTest {
	static final Path CONFIG = Paths.get("plugins/SilentLobby/config.yml");
	/**
	 * Shared by all tests; each start points System.out at it again.
	 */
	static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
	StandInServer server = new StandInServer();
	String started;

	@Before
	public void start() throws Exception {
		System.setOut(new PrintStream(OUT, true, "UTF-8"));
		Files.deleteIfExists(CONFIG);
		// The set is static and outlives each server, so without this, silent players would carry
		// into the next test.
		SilentLobby_Item.silentlobby_players.clear();
		server.start();
		// The joins print nothing, so this holds just the enable message.
		started = run("join ann silent.use", "join bob");
	}

	String run(String... lines) throws Exception {
		for (String line : lines)
			server.run(line);
		String printed = OUT.toString("UTF-8");
		OUT.reset();
		return printed;
	}

	String config() throws IOException {
		return new String(Files.readAllBytes(CONFIG), "UTF-8");
	}

	ItemStack held(int player, int slot) {
		server.players.get(player).getInventory().setHeldItemSlot(slot);
		return server.players.get(player).getItemInHand();
	}

	@Test
	public void enableWritesBundledConfigOnceAndDisableSaysSo() throws Exception {
		assertEquals("[Console] §8[§cSilentLobby§8] §7Das Plugin wurde erfolgreich geladen!\n", started);
		assertArrayEquals(Files.readAllBytes(Paths.get(getClass().getResource("/config.yml").toURI())), Files.readAllBytes(CONFIG));
		server.stop();
		assertEquals("[Console] §8[§cSilentLobby§8] §7Das Plugin wurde deaktiviert!\n", run());
		// An existing file survives a new start, so the bundled copy is written only when the file
		// is missing.
		Files.write(CONFIG, "x: 1\n".getBytes());
		new StandInServer().start();
		assertEquals("x: 1\n", config());
	}

	@Test
	public void silentCommandShowsInfoAndReloadTakesChangedConfig() throws Exception {
		assertEquals("[ann] §6[§4Silent Lobby§6] §cPlugin by §4Kestrel§c!\n[ann] §cVersion 1.3\n", run("cmd ann silent"));
		assertEquals("", run("cmd ann silent other"));
		// cid joins after the reload, so its new item shows the changed name.
		Files.write(CONFIG, config().replace("&cSilent", "&aStill").getBytes("UTF-8"));
		assertEquals("[Console] §7Config neu geladen!\n", run("cmd console silent reload", "join cid silent.use"));
		assertEquals("§aStill Lobby", held(2, 4).getItemMeta().getDisplayName());
	}

	@Test
	public void joinGivesItemOnlyWithPermission() throws Exception {
		ItemStack item = held(0, 4);
		assertEquals(46, item.getTypeId());
		assertEquals("§cSilent Lobby", item.getItemMeta().getDisplayName());
		assertNull(held(1, 4));
	}

	@Test
	public void clickWithTheItemTogglesSilentMode() throws Exception {
		server.players.get(0).getInventory().setItem(1, new ItemStack(46));
		server.players.get(1).getInventory().setItem(4, held(0, 4));
		// An empty hand, an unnamed item of the same type and bob's click with ann's named item
		// all change nothing.
		assertEquals("", run("click ann 0", "click ann 1", "click bob 4"));
		assertEquals("[ann] §7Silent Lobby §aan\n", run("join cid silent.use", "click ann 4"));
		// One tick in, ann sees nobody and bob cannot see her; dan, joining later, still sees
		// everyone until 20 more ticks hide ann from him too.
		assertEquals("ann sees:\nbob sees: cid\ndan sees: ann bob cid\n", run("tick 1", "see ann", "see bob", "join dan", "see dan"));
		assertEquals("dan sees: bob cid\n[cid] §7Silent Lobby §aan\n", run("tick 20", "see dan", "click cid 4", "tick 1"));
		// cid, still silent, stays hidden from both players after ann turns silent mode off.
		assertEquals("[ann] §7Silent Lobby §caus\nann sees: bob dan\nbob sees: ann dan\n", run("click ann 4", "tick 20", "see ann", "see bob"));
	}

	@Test
	public void placingOnlyTheItemIsCancelled() throws Exception {
		server.players.get(0).getInventory().setItem(1, new ItemStack(46));
		assertEquals("ann: place cancelled\nann placed\n", run("place ann 4", "place ann 1"));
	}

	@Test
	public void chatSkipsSilentPlayers() throws Exception {
		run("join cid", "click ann 4");
		assertEquals("[bob] <bob> hallo\n[cid] <bob> hallo\n", run("chat ann psst", "chat bob hallo"));
	}

	@Test
	public void quitWhileSilentShowsEveryoneAndStopsTheTask() throws Exception {
		// The rejoined ann goes to the end of the list, after bob, which sets the order of the see
		// and chat output.
		run("click ann 4", "tick 1", "quit ann", "join ann silent.use", "tick 40");
		assertEquals("bob sees: ann\nann sees: bob\n[bob] <ann> da\n[ann] <ann> da\n", run("see bob", "see ann", "chat ann da"));
	}

	@Test
	public void saveconfigWritesAndReloadconfigAttachesBundledDefaults() throws Exception {
		Main main = (Main) Bukkit.getPluginManager().getPlugin("SilentLobby");
		// The reload message falls back to the bundled defaults, and saving writes back only the
		// file's own key.
		Files.write(CONFIG, "x: 1\n".getBytes());
		main.load();
		main.reloadconfig();
		assertEquals("&7Config neu geladen!", Main.config_con.getString("Silent Lobby - Reload"));
		Files.delete(CONFIG);
		main.saveconfig();
		assertEquals("{x: 1}\n", config());
	}
}
