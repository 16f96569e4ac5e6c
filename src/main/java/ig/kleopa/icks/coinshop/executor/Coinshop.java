/*
 * Handles /coinshop for players only. With no arguments it shows the sender's balance and help;
 * "kaufen" opens the main menu; "info" prints the donation terms; and "pay <name> <amount>" moves
 * coins from the sender to an online player through Filemanager. Any other single argument reruns
 * the bare command, and every other argument count gets the pay usage line.
 */
package ig.kleopa.icks.coinshop.executor;

import ig.kleopa.icks.coinshop.listener.Mainmenu;
import ig.kleopa.icks.util.Filemanager;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Coinshop implements CommandExecutor {
	
	/**
	 * Sent in order by /coinshop info, one chat message per entry; empty entries produce blank
	 * lines.
	 */
	public static String[] infoLines = {
			"§4§nSpendenübersicht:",
			"",
			"§8§l> §61 Euro = 1 Coin",
			"§8§l> §6Gespendet werden kann §nnur§6 in Skype bei: §bspenden.example",
			"",
			"§8§l> §cSpenden ist freiwillig",
			"§8§l> §cSpenden werden nicht rückgängig gemacht",
			"§8§l> §cDer Rang besteht nur, wenn der Server online ist",
			"§8§l> §cEinmal Spenden = Rang für immer",
			"§8§l> §cBei Betrug dürfen wir dich bannen",
			"§8§l> §cSpenden ist erst ab 9 Jahren möglich",
			"§8§l> §cDer Kauf des Ranges muss nachweisbar sein", 
			"§8§l> §cWir dürfen dich trotz deines Ranges bannen", 
			"§8§l> §cBei Verlust an die Inhaber wenden", 
			"§8§l> §cBei Item Verlust gibt es keinen Ersatz", 
			"§8§l> §cMit diesen Regeln akzeptierst du die AGBs"
	};
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("coinshop")) {
			
			// The rest of the command needs a Player for the menu, performCommand and the sound,
			// so console senders are refused here.
			if(!(sender instanceof Player)) {
				sender.sendMessage("Nope!");
				return true;
			}
			Player p = (Player) sender;
			
			if(args.length == 0) {
				p.sendMessage("");
				p.sendMessage("");
				p.sendMessage("§8> §7Deine Coins: §e§l"+Filemanager.getCoins(p.getName()));
				p.sendMessage("§8> §7Coins transferieren: §e/coinshop pay <name> <anzahl>");
				p.sendMessage("§8> §7Informationen einsehen: §e/coinshop info");
				p.sendMessage("§8> §7CoinShop öffnen: §e/coinshop kaufen");
				p.sendMessage("");
				p.sendMessage("§8> §7Spenden kannst du nur per Skype: §6spenden.example");
				p.sendMessage("");
				return true;
				
			}else if(args.length == 1) {
				
				if(args[0].equalsIgnoreCase("kaufen")) {

					Mainmenu.openMenu(p);
					return true;
					
				}else if(args[0].equalsIgnoreCase("info")) {
					
					p.sendMessage("");
					for(String line : infoLines)p.sendMessage(line);
					return true;
					
				}else {
					
					// Unknown single arguments fall back to the no-argument help. performCommand
					// goes back through this executor with an empty argument array.
					p.performCommand("coinshop");
					return true;
				}
				
			}else if(args.length == 3) {
				
				if(args[0].equalsIgnoreCase("pay")) {
					String target = args[1];
					int amount = 0;
					try {
						amount = Integer.parseInt(args[2]);
					}catch(Exception e) {
						sender.sendMessage("§4Fehler: §cGib eine gültige Anzahl an!");
						return true;
					}
					// Zero and negative amounts stop here, so only positive transfers reach
					// Filemanager.
					if(amount >= 1) {
						// The target must be online. The coins are credited under the online
						// player's own name, not the name as typed.
						if(Bukkit.getPlayer(target) != null) {
							// Balance check: with 5 coins, paying 5 passes because 5 >= 5, while
							// paying 6 is refused.
							if(Filemanager.getCoins(sender.getName()) >= amount) {
								
								Filemanager.removeCoins(sender.getName(), amount);
								Filemanager.addCoins(Bukkit.getPlayer(target).getName(), amount);
								// The confirmation echoes the name as typed. Bukkit.getPlayer
								// matches names loosely, so this can differ from the name that was
								// credited.
								sender.sendMessage("§aDu hast dem Spieler "+target+" "+amount+" Coins überwiesen!");
								Bukkit.getPlayer(target).sendMessage("§aDer Spieler "+sender.getName()+" hat dir "+amount+" Coins überwiesen!");
								// Plays the level-up sound at the recipient's location with volume
								// and pitch of 1.
								Bukkit.getPlayer(target).playSound(Bukkit.getPlayer(target).getLocation(), Sound.LEVEL_UP, 1, 1);
								return true;
								
							}else {
								sender.sendMessage("§4Fehler: §cDu hast nicht genug Coins!");
								return true;
							}
						}else {
							sender.sendMessage("§4Fehler: §cDer Spieler muss Online sein!");
							return true;
						}
					}else {
						sender.sendMessage("§4Fehler: §cDu musst mindestens 1 Coin transferieren!");
						return true;
					}
				}
				// Three arguments whose first word is not pay end here with the usage line.
				sender.sendMessage("§cVerwende: /coinshop pay <Name> <Anzahl>");
				return true;
			}else {
				sender.sendMessage("§cVerwende: /coinshop pay <Name> <Anzahl>");
				return true;
			}
			
	} 
	// Reached only if this executor is bound to a differently named command; false makes Bukkit
	// show that command's usage.
	return false;
}
}
