/*
 * Plugin entry point that keeps config.yml from the plugin folder in one shared static YAML
 * configuration, which the listeners and the command read directly. The static fields are created
 * when the class loads, before onEnable. onEnable then registers the item and chat listeners and
 * the silent command, copies the bundled config.yml out if none exists, and loads the file into
 * the shared configuration. Readers see whatever was last loaded, so the reload command changes
 * behaviour without a restart.
 */
package de.quadedor.silentlobby;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	
	
	/**
	 * The path is relative to the server's working directory; the file is first read here, when
	 * the class loads, and load() later refreshes the same object.
	 */
	public static File config = new File("plugins/SilentLobby", "config.yml");
	public static YamlConfiguration config_con = YamlConfiguration.loadConfiguration(config);
	
	
	public void onEnable()
	{
		Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GRAY + "["+ChatColor.RED+"SilentLobby"+ChatColor.DARK_GRAY+"] "+ChatColor.GRAY+"Das Plugin wurde erfolgreich geladen!");
		Bukkit.getPluginManager().registerEvents(new SilentLobby_Item(this), this);
		Bukkit.getPluginManager().registerEvents(new SilentLobby_Events(), this);
		Bukkit.getPluginCommand("silent").setExecutor(new SilentLobby_Commands(this));
		
		// Order matters: the bundled file must be copied out before load() reads it, or load()
		// would find no file.
		saveDefaultConfig();
		load();
		
		// Only reached if the copy above produced no file; it creates an empty file, so a later
		// reload reads an empty configuration.
		if(!config.exists()){
			try {
				config.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void onDisable()
	{
		Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GRAY + "["+ChatColor.RED+"SilentLobby"+ChatColor.DARK_GRAY+"] "+ChatColor.GRAY+"Das Plugin wurde deaktiviert!");
	}
	
	public void reloadconfig(){
		Reader defConfigStream = null;
		try {
			defConfigStream = new InputStreamReader(this.getResource("config.yml"), "UTF8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if(defConfigStream != null){
			YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
			config_con.setDefaults(defConfig);
		}
	}
	
	public FileConfiguration getconfig(){
		if(config_con == null){
			this.reloadconfig();
		}
			return config_con;
	}
	
	public void saveconfig(){
		if(config_con == null || config == null){
			return;
		}else{
			try {
				this.getconfig().save(config);
			} catch (IOException ex) {
				
			}
		}
	}
	
	/**
	 * Copies the jar's config.yml only when no file exists, so an edited file is never
	 * overwritten.
	 */
	public void saveDefaultConfig(){
		if(!config.exists())
			this.saveResource("config.yml", false);
	}
	
	public void load(){
		try {
			config_con.load(config);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}

}
