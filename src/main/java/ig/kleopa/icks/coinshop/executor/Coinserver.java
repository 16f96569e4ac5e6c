/*
 * Lets an operator change any player's coin balance with /coinserver add|remove <player> <coins>.
 * The name is passed to Filemanager exactly as typed, and each change is announced to the whole
 * server. Non-operators get false back, so Bukkit shows the command's usage text.
 */
package ig.kleopa.icks.coinshop.executor;

import ig.kleopa.icks.util.Filemanager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Coinserver implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("coinserver") && sender.isOp()) {
			
			// Exactly three arguments are required. Any other count sends the usage line and
			// returns true, so Bukkit adds no usage text of its own.
			if(args.length != 3) {
				sender.sendMessage("§cVerwende: /coinserver <add|remove> <spieler> <coins>");
				return true;
			}

			if(args[0].equalsIgnoreCase("add")) {
				try {
					String target = args[1];
					int amount = 0;
					try {
						// Non-numeric or out-of-int-range input, such as "10a" or "3000000000",
						// ends here. Negative numbers parse and are passed on unchanged.
						amount = Integer.parseInt(args[2]);
					}catch(Exception e) {
						sender.sendMessage("§4Fehler: §cGib eine gültige Zahl ein!");
						return true;
					}
					Filemanager.addCoins(target, amount);
					Bukkit.broadcastMessage("§7Dem Spieler §9"+target+" §7wurden §9"+amount+" §6Coins §7hinzugefügt §7> §b/buy");
					return true;
				}catch(Exception e) {
					sender.sendMessage("§4Fehler: §c"+e.getMessage());
					return true;
				}
			}else if(args[0].equalsIgnoreCase("remove")) {
				try {
					String target = args[1];
					int amount = 0;
					try {
						amount = Integer.parseInt(args[2]);
					}catch(Exception e) {
						sender.sendMessage("§4Fehler: §cGib eine gültige Zahl ein!");
						return true;
					}
					Filemanager.removeCoins(target, amount);
					Bukkit.broadcastMessage("§7Dem Spieler §9"+target+" §7wurden §9"+amount+" §6Coins §7abgezogen §7> §b/buy");
					return true;
				}catch(Exception e) {
					sender.sendMessage("§4Fehler: §c"+e.getMessage());
					return true;
				}
			}else {
				// An unknown action reruns the bare command. It has zero arguments, so it fails
				// the count check above and prints the usage line.
				Bukkit.dispatchCommand(sender, "coinserver");
				return true;
			}
			
		} 
		return false;
	}
}
