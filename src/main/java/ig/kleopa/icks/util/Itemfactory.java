package ig.kleopa.icks.util;

import java.util.ArrayList;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Holds the same builders as Itemcreator with identical signatures, plus preset enchantment sets.
 * The two classes differ in addEnchantment, so pick one deliberately.
 */
public class Itemfactory {
	//------------------------------------------------------------------------
	//Öffentliche Methoden
	//------------------------------------------------------------------------
	
	//Erstellt ein Item mit einem bestimmten Datenwert, einem Deutschenname und einer Beschreibung
	  public static ItemStack createItemWithDamageAndLore(Material mat, int anzahl, int damage, String name, String lore){
	    
	    ItemStack item = new ItemStack(mat, anzahl, (short)damage);
	    ItemMeta meta = item.getItemMeta();
	    
	  //Zeile wird nur ausgeführt wenn lore nicht null ist
	    if(lore != null){
	      ArrayList<String> alore = new ArrayList<String>(); //neues ArrayList erstellen
	      alore.add(lore); //Beschreibung hinzufügen
	      meta.setLore(alore); //ArrayList an den Meta vom Item übergeben
	    }
	    meta.setDisplayName(name); //Anzeigename
	    item.setItemMeta(meta); //Dem Item den neuen Meta übergeben
	    return item; //Item an die Erstellungsmethode zurückgeben
	  }
	  
	//Erstellt ein Item anhand eines Materials mit einem Deutschennamen und einer Beschreibung
	  public static ItemStack createItemWithLore(Material mat, int anzahl, String name, String lore){
	    
	    // Without a damage argument the stack has data value 0.
	    ItemStack item = new ItemStack(mat, anzahl);
	    ItemMeta meta = item.getItemMeta();
	    
	  //Zeile wird nur ausgeführt wenn lore nicht null ist
	    if(lore != null){
	      ArrayList<String> alore = new ArrayList<String>(); //neues ArrayList erstellen
	      alore.add(lore); //Beschreibung hinzufügen
	      meta.setLore(alore); //ArrayList an den Meta vom Item übergeben
	    }
	    meta.setDisplayName(name); //Anzeigename
	    //Meta in das Item packen. Anzeigename und Beschreibung
	    item.setItemMeta(meta);
	    return item;
	  }
	  
	//Erstellt ein Item anhand einer Item-ID mit einem Datenwert, einem Deutschennamen und einer Beschreibung
	  public static ItemStack createItemByIdWithDamageAndLore(int id, int damage, int anzahl, String name, String lore){
	    
	    // Parameter order here is id, damage, anzahl, while the Material variants put anzahl
	    // before damage. All are int, so a swap compiles and silently gives the wrong count or
	    // data value.
	    ItemStack item = new ItemStack(id, anzahl, (short)damage);
	    ItemMeta meta = item.getItemMeta();
	    
	  //Zeile wird nur ausgeführt wenn lore nicht null ist
	    if(lore != null){
	      ArrayList<String> alore = new ArrayList<String>(); //ArrayList deklarieren
	      alore.add(lore); //Fügt lore der ArrayList als Element hinzu
	      meta.setLore(alore); //ArrayList an den Meta übergeben
	    }
	    meta.setDisplayName(name); //Anzeigename
	    //Meta in das Item packen. Anzeigename und Beschreibung
	    item.setItemMeta(meta);
	    return item; //Gibt das Item zurück an die Erstellungsmethode
	  }
	  
	//Erstellt ein Item anhand einer Item-ID mit einem Deutschennamen und einer Beschreibung
	  public static ItemStack createItemByIdWithLore(int id, int anzahl, String name, String lore){
	    
	    ItemStack item = new ItemStack(id, anzahl); //neues Item deklarieren
	    ItemMeta meta = item.getItemMeta(); //neuen Item-Meta deklarieren
	    
	  //Wenn Beschreibung nicht null
	    if(lore != null){
	      ArrayList<String> alore = new ArrayList<String>(); //neues ArrayList deklarieren
	      alore.add(lore); //Element hinzufügen
	      meta.setLore(alore); //Item-Meta bekommt neue Beschreibung
	    }
	    meta.setDisplayName(name); //Setzt den neuen Anzeigenamen
	    //Meta in das Item packen. Anzeigename und Beschreibung
	    item.setItemMeta(meta);
	    return item;
	  }
	  
	//Erstellt ein Item anhand eines Materials mit einem Datenwert, einem Deutschennamen und einer Beschreibung
	  public static ItemStack createItemWithDamageAndLoreLines(Material mat, int anzahl, int damage, String name, String[] lore){
	    
	    ItemStack item = new ItemStack(mat, anzahl, (short)damage);
	    ItemMeta meta = item.getItemMeta();
	    
	  //Wenn Beschreibung nicht null
	    if(lore != null){
	      ArrayList<String> alore = new ArrayList<String>(); //ArrayList deklarieren
	      //Beschreibungszeilen dem ArrayList hinzufügen
	      for(String lore1 : lore){
	        // Lines keep the array's order. An empty array still sets an empty lore list, and null
	        // entries are added as they are.
	        alore.add(lore1);
	      }
	      meta.setLore(alore); //ArrayList an den Item-Meta übergeben
	    }
	    meta.setDisplayName(name); //Anzeigename setzen
	    //Meta in das Item packen. Anzeigename und Beschreibung
	    item.setItemMeta(meta);
	    return item;
	  }
	  
	//Erstellt ein Item anhand eines Materials mit einem Deutschennamen und einer Beschreibung
	  public static ItemStack createItemWithLoreLines(Material mat, int anzahl, String name, String[] lore){
	    
	    ItemStack item = new ItemStack(mat, anzahl); //Item deklarieren
	    ItemMeta meta = item.getItemMeta(); //Item-Meta deklarieren
	    
	  //Wenn Beschreibung nicht null
	    if(lore != null){
	      ArrayList<String> alore = new ArrayList<String>(); //neues ArrayList deklarieren
	      //Beschreibungszeilen dem ArrayList hinzufügen
	      for(String lore1 : lore){
	        alore.add(lore1);
	      }
	      meta.setLore(alore); //ArrayList an den Item-Meta übergeben
	    }
	    meta.setDisplayName(name); //Anzeigename
	    //Meta in das Item packen. Anzeigename und Beschreibung
	    item.setItemMeta(meta);
	    return item;
	  }
	  
	//Erstellt ein Item anhand einer Item-ID mit einem Datenwert, einem Deutschennamen und einer Beschreibung
	  public static ItemStack createItemByIdWithDamageAndLoreLines(int id, int damage, int anzahl, String name, String[] lore){
	    
	    // Argument order is again id, damage, anzahl.
	    ItemStack item = new ItemStack(id, anzahl, (short)damage);
	    ItemMeta meta = item.getItemMeta();
	    
	  //Wenn Beschreibung nicht null ist, fügt es die neue Beschreibung hinzu
	    if(lore != null){
	      ArrayList<String> alore = new ArrayList<String>();
	      //Schleife für die Beschreibungszeilen
	      for(String lore1 : lore){
	        alore.add(lore1); //Beschreibungszeile dem ArrayList hinzufügen
	      }
	      meta.setLore(alore); //Itemmeta bekommt die neue Beschreibung
	    }
	    meta.setDisplayName(name); //Anzeigename von dem Item
	    item.setItemMeta(meta); //wendet den Meta auf das Item an
	    return item; //Gibt das Item wieder zurück, an die Erstellungsmethode
	  }
	  
	//Erstellt ein Item anhand einer Item-ID mit einem Deutschennamen und einer Beschreibung
	  public static ItemStack createItemByIdWithLoreLines(int id, int anzahl, String name, String[] lore){
	    
	    ItemStack item = new ItemStack(id, anzahl); //neues Item erstellen
	    ItemMeta meta = item.getItemMeta(); //neuer Item-meta erstellen
	    
	    //Wenn lore nicht null ist, werden die Zeilen geschrieben
	    if(lore != null){
	      ArrayList<String> alore = new ArrayList<String>(); //neue ArrayList deklarieren
	      //Schleife um alles aus dem String lore zu holen
	      for(String lore1 : lore){
	        alore.add(lore1); //Zeile zum ArrayList hinzufügen
	      }
	      meta.setLore(alore); //ArrayList beinhaltet nun die Beschreibung und wird dem Meta übergeben
	    }
	    meta.setDisplayName(name); //Anzeigename wird hinzugefügt
	    item.setItemMeta(meta); //Item bekommt den Meta
	    return item; //Gibt das Item an die Erstellungsmethode zurück
	  }
	  
	//Erstellt ein Item mit einem Deutschname und einem angegebenen Datenwert
	public static ItemStack createNamedItemWithDamage(Material mat, int anzahl, int damage, String name){
		// Only the name is set, and a freshly built stack has no lore.
		ItemStack item = new ItemStack(mat, anzahl, (short)damage); //Item erstellen
		  //Item im Inventar Umbenenen
		  ItemMeta im = item.getItemMeta();
		  im.setDisplayName(name); //Neuer Name
		  item.setItemMeta(im); //Den Meta abspeichern
		  return item; //Item an die Erstellungsmethode zurückgeben
	}
	  
	//Erstellt ein Item mit einem Deutschname
	public static ItemStack createNamedItem(Material mat, int anzahl, String name){
			ItemStack item = new ItemStack(mat, anzahl); //Item erstellen
			  //Item im Inventar Umbenenen
			  ItemMeta im = item.getItemMeta();
			  im.setDisplayName(name); //Neuer Name
			  item.setItemMeta(im); //Den Meta abspeichern
			  return item; //Item an die Erstellungsmethode zurückgeben
	 }
	  
	 //Erstellt ein Item mit einem Deutschname und einem angegebenen Datenwert
	public static ItemStack createNamedItemByIdWithDamage(int id, int damage, int anzahl, String name){
		ItemStack item = new ItemStack(id, anzahl, (short)damage); //Item erstellen
		  //Item im Inventar Umbenenen
		  ItemMeta im = item.getItemMeta();
		  im.setDisplayName(name); //Neuer Name
		  item.setItemMeta(im); //Den Meta abspeichern
		  return item; //Item an die Erstellungsmethode zurückgeben
	}
	  
	//Erstellt ein Item mit einem Deutschname
	public static ItemStack createNamedItemById(int id, int anzahl, String name){
			ItemStack item = new ItemStack(id, anzahl); //Item erstellen
			  //Item im Inventar Umbenenen
			  ItemMeta im = item.getItemMeta();
			  im.setDisplayName(name); //Neuer Name
			  item.setItemMeta(im); //Den Meta abspeichern
			  return item; //Item an die Erstellungsmethode zurückgeben
	}
	  
	//Erstellt ein Lederrüstungsteil
	public static ItemStack createLeatherArmor(Material mat, Color color){
		    
		    ItemStack item = new ItemStack(mat);
		    // mat must produce a LeatherArmorMeta (a leather armour piece), otherwise this cast
		    // throws ClassCastException.
		    LeatherArmorMeta meta = (LeatherArmorMeta)item.getItemMeta();
		    
		    meta.setColor(color);
		    item.setItemMeta(meta);
		    
		    return item;
	}
	  
    //Erstellt ein Lederrüstungsteil mit deutschem Namen
	public static ItemStack createNamedLeatherArmor(Material mat, Color color, String title){
		    
		    ItemStack item = new ItemStack(mat);
		    LeatherArmorMeta meta = (LeatherArmorMeta)item.getItemMeta();
		    
		    meta.setColor(color);
		    meta.setDisplayName(title);
		    item.setItemMeta(meta);
		    
		    return item;
	}
	  
	//Erzeugt einen Playerskull mit dem angegebenen Spieler als Besitzer
	public static ItemStack createPlayerSkull(String name){
		    
		    // The data value is the position of PLAYER in the SkullType enum, so reordering that
		    // enum changes which skull is built.
		    ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short)SkullType.PLAYER.ordinal());
		    SkullMeta meta = (SkullMeta)item.getItemMeta();
		    // name is a player name and decides whose head the skull shows.
		    meta.setOwner(name);

		    item.setItemMeta(meta);
		    
		    return item;
	}
	  
    //Erzeugt einen Playerskull mit dem angegebenen Spieler als Besitzer und einem deutschen Namen
	public static ItemStack createNamedPlayerSkull(String name, String title){
		    
		    ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short)SkullType.PLAYER.ordinal());
		    SkullMeta meta = (SkullMeta)item.getItemMeta();
		    meta.setOwner(name);
		    meta.setDisplayName(title);
		    item.setItemMeta(meta);
		    
		    return item;
	}
	  
    //Fügt einem Item eine Verzauberung hinzu
	public static ItemStack addEnchantment(ItemStack item, Enchantment ench, int level){
		    // Unlike the meta-based presets below, ItemStack.addEnchantment rejects a level
		    // outside the enchantment's range or an enchantment that does not fit the item, and
		    // throws IllegalArgumentException. The stack is changed in place and the same object
		    // is returned.
		    item.addEnchantment(ench, level);

		    return item;
	 }
	  
	//Fügt standard Verzauberungen für Rüstungsteile hinzu
	  public static ItemStack addArmorEnchantments(ItemStack item){
		    // The presets write through the meta with the level restriction lifted, so levels are
		    // stored as given and nothing checks that the item can carry them. Armour therefore
		    // gets all four protection kinds at level 4 at once. The passed stack is changed and
		    // returned.
		    ItemMeta im = item.getItemMeta();
		    im.addEnchant(Enchantment.DURABILITY, 3, true);
		    im.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4, true);
		    im.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 4, true);
		    im.addEnchant(Enchantment.PROTECTION_FIRE, 4, true);
		    im.addEnchant(Enchantment.PROTECTION_PROJECTILE, 4, true);
		    im.addEnchant(Enchantment.OXYGEN, 3, true);
		    
		    item.setItemMeta(im);
		    return item;
	  }
	  
	//Fügt standard Verzauberungen für Bögen hinzu
	  public static ItemStack addBowEnchantments(ItemStack item){
		    ItemMeta im = item.getItemMeta();
		    im.addEnchant(Enchantment.DURABILITY, 3, true);
		    im.addEnchant(Enchantment.ARROW_INFINITE, 1, true);
		    // Level 2 is above this enchantment's usual maximum of 1 and is stored only because
		    // the restriction flag is true.
		    im.addEnchant(Enchantment.ARROW_FIRE, 2, true);
		    im.addEnchant(Enchantment.ARROW_KNOCKBACK, 2, true);
		    im.addEnchant(Enchantment.ARROW_DAMAGE, 5, true);

		    
		    item.setItemMeta(im);
		    return item;
	  }
	  
	//Fügt standard Verzauberungen für Schwerter hinzu
	  public static ItemStack addSwordEnchantments(ItemStack item){
		    ItemMeta im = item.getItemMeta();
		    // The first seven entries here must stay identical to addToolEnchantments, which
		    // repeats them and adds DIG_SPEED.
		    im.addEnchant(Enchantment.DAMAGE_ALL, 5, true);
		    im.addEnchant(Enchantment.DAMAGE_ARTHROPODS, 5, true);
		    im.addEnchant(Enchantment.DAMAGE_UNDEAD, 5, true);
		    im.addEnchant(Enchantment.KNOCKBACK, 2, true);
		    im.addEnchant(Enchantment.DURABILITY, 3, true);
		    im.addEnchant(Enchantment.LOOT_BONUS_MOBS, 3, true);
		    im.addEnchant(Enchantment.FIRE_ASPECT, 2, true);
		    
		    item.setItemMeta(im);
		    return item;
	  }
	  
	//Fügt die Schwert-Verzauberungen und zusätzlich Effizienz für Werkzeuge hinzu
	  public static ItemStack addToolEnchantments(ItemStack item){
		    ItemMeta im = item.getItemMeta();
		    // These repeat the sword set line for line, so a change to one list belongs in the
		    // other.
		    im.addEnchant(Enchantment.DAMAGE_ALL, 5, true);
		    im.addEnchant(Enchantment.DAMAGE_ARTHROPODS, 5, true);
		    im.addEnchant(Enchantment.DAMAGE_UNDEAD, 5, true);
		    im.addEnchant(Enchantment.KNOCKBACK, 2, true);
		    im.addEnchant(Enchantment.DURABILITY, 3, true);
		    im.addEnchant(Enchantment.LOOT_BONUS_MOBS, 3, true);
		    im.addEnchant(Enchantment.FIRE_ASPECT, 2, true);
		    // This is the only entry a tool gets beyond the sword set.
		    im.addEnchant(Enchantment.DIG_SPEED, 5, true);
		    
		    item.setItemMeta(im);
		    return item;
	  } 
}
