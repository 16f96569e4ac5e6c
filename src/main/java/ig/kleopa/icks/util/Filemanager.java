package ig.kleopa.icks.util;

import ig.kleopa.icks.Main;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Coin balances are stored in coinsFile with one integer per player key. Reads and writes use
 * Main.coinsConfig, while setCoins saves to the file that loadConfig last set, so loadConfig must
 * run first.
 */
public class Filemanager {
	//------------------------------------------------------------------------
	//Private Variablen
	//------------------------------------------------------------------------
	  private static File coinsFile = null;
	  
	//------------------------------------------------------------------------
	//Öffentliche Methoden
	//------------------------------------------------------------------------
	
	  //Lädt die Coins Datei
	  public static FileConfiguration loadConfig(){
	    // The path is relative, so it resolves against the server's working directory.
	    coinsFile = new File("plugins/ICKs", "coins.yml");
	    return YamlConfiguration.loadConfiguration(coinsFile);
	  }
	  
	  //Gibt die Anzahl der Coins von einem Spieler wieder
	  public static int getCoins(String player){
	    int coins = 0;
	    if(Main.coinsConfig.contains(player))
	    	coins = Main.coinsConfig.getInt(player);
	    return coins;
	  }
	  //Setzt die Anzahl der Coins von einem Spieler
	  public static void setCoins(String player, int coins){
	    // Negative values are ignored. A failed save is also ignored, so the change then exists
	    // only in memory.
	    if(coins >= 0){
	      Main.coinsConfig.set(player, coins);
	      try{
	        Main.coinsConfig.save(coinsFile);
	      }catch(Exception e){}
	    }
	  }
	  //Fügt Coins auf das Konto eines Spielers hinzu
	  public static void addCoins(String player, int coins){
	    // Zero and negative amounts do nothing. A balance near Integer.MAX_VALUE overflows:
	    // MAX_VALUE + 1 is negative, so setCoins drops the update and the balance stays.
	    if(coins >= 1)
	      setCoins(player, getCoins(player) + coins);
	  }
	  //Zieht eine bestimmte Anzahl an Coins von einem Konto ab
	  public static void removeCoins(String player, int coins){
	    if(coins >= 1){
	      // Clamps at zero: a balance of 5 minus 8 stores 0.
	      if((getCoins(player) - coins) < 0) //Kontrolle, dass das Konto nicht ins minus rennt
	        setCoins(player, 0);
	      else
	        setCoins(player, getCoins(player) - coins);
	    }
	  }
}
