// Stand-in server (stubs/, see README): the server's enchantment, known by identity alone.
package stub;

import org.bukkit.enchantments.Enchantment;

public class HostEnchantment extends Enchantment {
}
