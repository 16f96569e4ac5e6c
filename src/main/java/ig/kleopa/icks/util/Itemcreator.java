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
 * Static builders for stacks with a display name, lore, leather colour, skull owner or
 * enchantments. Every method returns a new stack, except addEnchantment, which changes the passed
 * stack and returns that same object.
 */
public class Itemcreator {
  
  //Erstellt ein Item mit einem bestimmten Datenwert, einem Deutschenname und einer Beschreibung
  public static ItemStack createItemWithDamageAndLore(Material mat, int anzahl, int damage, String name, String lore){
    
    ItemStack item = new ItemStack(mat, anzahl, (short)damage);
    ItemMeta meta = item.getItemMeta();
    
    // A null lore leaves the stack without lore. A non-null string becomes exactly one lore line.
    if(lore != null){
      ArrayList<String> alore = new ArrayList<String>();
      alore.add(lore);
      meta.setLore(alore);
    }
    meta.setDisplayName(name);
    // getItemMeta hands out a copy, so name and lore reach the stack only when the meta is written
    // back here.
    item.setItemMeta(meta);
    return item;
  }
  
  //Erstellt ein Item anhand eines Materials mit einem Deutschennamen und einer Beschreibung
  public static ItemStack createItemWithLore(Material mat, int anzahl, String name, String lore){
    
    ItemStack item = new ItemStack(mat, anzahl);
    ItemMeta meta = item.getItemMeta();
    
    if(lore != null){
      ArrayList<String> alore = new ArrayList<String>();
      alore.add(lore);
      meta.setLore(alore);
    }

    meta.setDisplayName(name);
    item.setItemMeta(meta);
    return item;
  }
  
  //Erstellt ein Item anhand einer Item-ID mit einem Datenwert, einem Deutschennamen und einer Beschreibung
  public static ItemStack createItemByIdWithDamageAndLore(int id, int damage, int anzahl, String name, String lore){
    
    // The id variants take id, damage, anzahl, but the Material variants take anzahl before
    // damage. All three are int, so swapping them still compiles.
    ItemStack item = new ItemStack(id, anzahl, (short)damage);
    ItemMeta meta = item.getItemMeta();
    
    if(lore != null){
      ArrayList<String> alore = new ArrayList<String>();
      alore.add(lore);
      meta.setLore(alore);
    }
    meta.setDisplayName(name);
    item.setItemMeta(meta);
    return item;
  }
  
  //Erstellt ein Item anhand einer Item-ID mit einem Deutschennamen und einer Beschreibung
  public static ItemStack createItemByIdWithLore(int id, int anzahl, String name, String lore){
    
    ItemStack item = new ItemStack(id, anzahl);
    ItemMeta meta = item.getItemMeta();
    
    if(lore != null){
      ArrayList<String> alore = new ArrayList<String>();
      alore.add(lore);
      meta.setLore(alore);
    }
    meta.setDisplayName(name);
    item.setItemMeta(meta);
    return item;
  }
  
  //Erstellt ein Item anhand eines Materials mit einem Datenwert, einem Deutschennamen und einer Beschreibung
  public static ItemStack createItemWithDamageAndLoreLines(Material mat, int anzahl, int damage, String name, String[] lore){
    
    ItemStack item = new ItemStack(mat, anzahl, (short)damage);
    ItemMeta meta = item.getItemMeta();
    
    if(lore != null){
      ArrayList<String> alore = new ArrayList<String>();
      // Lines keep the array's order. An empty array gives an empty lore list instead of no lore.
      for(String lore1 : lore){
        alore.add(lore1);
      }
      meta.setLore(alore);
    }
    meta.setDisplayName(name);
    item.setItemMeta(meta);
    return item;
  }
  
  //Erstellt ein Item anhand eines Materials mit einem Deutschennamen und einer Beschreibung
  public static ItemStack createItemWithLoreLines(Material mat, int anzahl, String name, String[] lore){
    
    ItemStack item = new ItemStack(mat, anzahl);
    ItemMeta meta = item.getItemMeta();
    
    if(lore != null){
      ArrayList<String> alore = new ArrayList<String>();
      for(String lore1 : lore){
        alore.add(lore1);
      }
      meta.setLore(alore);
    }
    meta.setDisplayName(name);
    item.setItemMeta(meta);
    return item;
  }
  
  //Erstellt ein Item anhand einer Item-ID mit einem Datenwert, einem Deutschennamen und einer Beschreibung
  public static ItemStack createItemByIdWithDamageAndLoreLines(int id, int damage, int anzahl, String name, String[] lore){
    
    ItemStack item = new ItemStack(id, anzahl, (short)damage);
    ItemMeta meta = item.getItemMeta();
    
    if(lore != null){
      ArrayList<String> alore = new ArrayList<String>();
      for(String lore1 : lore){
        alore.add(lore1);
      }
      meta.setLore(alore);
    }
    meta.setDisplayName(name);
    item.setItemMeta(meta);
    return item;
  }
  
  //Erstellt ein Item anhand einer Item-ID mit einem Deutschennamen und einer Beschreibung
  public static ItemStack createItemByIdWithLoreLines(int id, int anzahl, String name, String[] lore){
    
    ItemStack item = new ItemStack(id, anzahl);
    ItemMeta meta = item.getItemMeta();
    
    if(lore != null){
      ArrayList<String> alore = new ArrayList<String>();
      for(String lore1 : lore){
        alore.add(lore1);
      }
      meta.setLore(alore);
    }
    meta.setDisplayName(name);
    item.setItemMeta(meta);
    return item;
  }
  
  //Erstellt ein Item mit einem Deutschname und einem angegebenen Datenwert
  public static ItemStack createNamedItemWithDamage(Material mat, int anzahl, int damage, String name){
    ItemStack item = new ItemStack(mat, anzahl, (short)damage); //Item erstellen
    //Item im Inventar Umbenenen
    ItemMeta meta = item.getItemMeta();
    meta.setDisplayName(name); //Neuer Name
    item.setItemMeta(meta); //Den Meta abspeichern
    return item; //Item an die Erstellungsmethode zurückgeben
  }
  
  //Erstellt ein Item mit einem Deutschname
  public static ItemStack createNamedItem(Material mat, int anzahl, String name){
    ItemStack item = new ItemStack(mat, anzahl); //Item erstellen
    //Item im Inventar Umbenenen
    ItemMeta meta = item.getItemMeta();
    meta.setDisplayName(name); //Neuer Name
    item.setItemMeta(meta); //Den Meta abspeichern
    return item; //Item an die Erstellungsmethode zurückgeben
  }
  
  //Erstellt ein Item mit einem Deutschname und einem angegebenen Datenwert
  public static ItemStack createNamedItemByIdWithDamage(int id, int damage, int anzahl, String name){
    ItemStack item = new ItemStack(id, anzahl, (short)damage); //Item erstellen
    //Item im Inventar Umbenenen
    ItemMeta meta = item.getItemMeta();
    meta.setDisplayName(name); //Neuer Name
    item.setItemMeta(meta); //Den Meta abspeichern
    return item; //Item an die Erstellungsmethode zurückgeben
  }
  
  //Erstellt ein Item mit einem Deutschname
  public static ItemStack createNamedItemById(int id, int anzahl, String name){
    ItemStack item = new ItemStack(id, anzahl); //Item erstellen
    //Item im Inventar Umbenenen
    ItemMeta meta = item.getItemMeta();
    meta.setDisplayName(name); //Neuer Name
    item.setItemMeta(meta); //Den Meta abspeichern
    return item; //Item an die Erstellungsmethode zurückgeben
  }
  
  //Erstellt ein Lederrüstungsteil
  public static ItemStack createLeatherArmor(Material mat, Color color){
    
    ItemStack item = new ItemStack(mat);
    // mat must produce a LeatherArmorMeta, otherwise this cast throws ClassCastException.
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
    
    // The data value is the position of PLAYER in SkullType, so it depends on the declaration
    // order of that enum.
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
        
    ItemMeta meta = item.getItemMeta();
    // true accepts the level as given, even above the enchantment's usual maximum.
    // Itemfactory.addEnchantment checks levels instead, so the two classes behave differently for
    // the same call.
    meta.addEnchant(ench, level, true);
    item.setItemMeta(meta);
    
    return item;
  }
}
