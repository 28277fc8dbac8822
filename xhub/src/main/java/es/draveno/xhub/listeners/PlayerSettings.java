/*
 * Gives hub players a settings menu for flight and chat visibility. Using the configured settings
 * item opens a chest menu built fresh from the current state. Clicking its fly or chat slot flips
 * that state and rebuilds the menu, so the lore and glow match. Chat hiding is kept by name in
 * playerwithoutchat, which the async chat handler reads. It cancels a hidden player's own messages
 * and strips hidden players from the recipients of each message. Flight state is read from
 * Fly.flying and changed through Fly.
 */
package es.draveno.xhub.listeners;

import es.draveno.xhub.commands.Fly;
import es.draveno.xhub.main.Main;
import es.draveno.xhub.utils.InventoryMaker;
import es.draveno.xhub.utils.Utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerSettings implements Listener{

    /**
     * Holds player names, not player objects, and is kept in memory only. A listed player neither
     * sends nor sees chat. It is synchronized, as chat reads it off the main thread.
     */
    public List<String> playerwithoutchat = Collections.synchronizedList(new ArrayList<String>());
    
    public Main plugin;
    
    public PlayerSettings(Main pl){
        this.plugin = pl;
    }
    /**
     * Builds the hotbar item from the keys under Config.items.player-settings: the colored name, a
     * material looked up by name, and a data value. onInteract later recognises the item by that
     * same colored name.
     */
    public ItemStack getSettings(){
        FileConfiguration config = plugin.getConfig();
        ItemStack settings = InventoryMaker.createItemStack(Utilities.color(config.getString("Config.items.player-settings.name")), Material.getMaterial(config.getString("Config.items.player-settings.id")), 1, config.getInt("Config.items.player-settings.data"));
        return settings;
    }
    

    /**
     * Rebuilds all three items on each call, so the menu always shows the current toggles. An
     * enabled toggle gets green lore plus an enchantment; a disabled one gets only red lore.
     */
    public void openSettings(Player p){
        ItemStack chat = new ItemStack(Material.SIGN);
        ItemMeta chatmeta = chat.getItemMeta();
        chatmeta.setDisplayName(Utilities.color("&9See Chat"));
        if(playerwithoutchat.contains(p.getName())){
            chatmeta.setLore(new Utilities().translateFromArray(Arrays.asList("&cDisabled &7(Click to enable).")));
        } else {
            chatmeta.setLore(new Utilities().translateFromArray(Arrays.asList("&aEnabled &7(Click to disable).")));
            chatmeta.addEnchant(Enchantment.DURABILITY, 3, true);
        }
        chat.setItemMeta(chatmeta);
        ItemStack soon = InventoryMaker.createItemStack("&cSoon", Material.STAINED_GLASS_PANE, 1, 14);
        ItemStack fly = new ItemStack(Material.FEATHER);
        ItemMeta flymeta = fly.getItemMeta();
        flymeta.setDisplayName(Utilities.color("&9Fly"));
         if(Fly.flying.contains(p.getName())){
            flymeta.setLore(new Utilities().translateFromArray(Arrays.asList("&aEnabled &7(Click to disable).")));
            flymeta.addEnchant(Enchantment.DURABILITY, 3, true);
        } else {
            flymeta.setLore(new Utilities().translateFromArray(Arrays.asList("&cDisabled &7(Click to enable).")));
        }
        fly.setItemMeta(flymeta);
        
        Inventory inv = InventoryMaker.createInventory("&aPlayer Settings:",3);
        inv.setItem(15, chat);
        inv.setItem(13, fly);
        inv.setItem(11, soon);
        
        p.openInventory(inv);
    }
    
    @EventHandler
    public void onInteract(PlayerInteractEvent e){
        FileConfiguration config = plugin.getConfig();
        Player p = e.getPlayer();
        ItemStack is = e.getItem();
        if(is == null || is.getType() == Material.AIR){
            return;
        }
        // Matches on display name alone and ignores case, so any item bearing the same colored
        // text also opens the menu.
        if(is.getItemMeta().hasDisplayName() && is.getItemMeta().getDisplayName().equalsIgnoreCase(Utilities.color(config.getString("Config.items.player-settings.name")))){
            openSettings(p);
        }
        
    }
    @EventHandler
    public void onInventoryClick(InventoryClickEvent e){
        Player p =  (Player) e.getWhoClicked();
        // The menu is recognised only by its title, so this string must stay in step with the
        // title passed to createInventory in openSettings.
        if(e.getInventory().getName().equals(Utilities.color("&aPlayer Settings:"))){
           // Raw slots number the top inventory first, so 13 and 15 here are the fly and chat
           // items placed by openSettings, not slots in the player's own inventory.
           if(e.getRawSlot() == 13){
              Fly f = new Fly(plugin);
              f.toggleFlight(p);
              // Closing and reopening redraws the menu, so the lore and enchantment show the new
              // state.
              p.closeInventory();
              openSettings(p);
           }
           if(e.getRawSlot() == 15){
                if(playerwithoutchat.contains(p.getName())){
                    playerwithoutchat.remove(p.getName());
                    p.closeInventory();
                    openSettings(p);
                } else {
                    playerwithoutchat.add(p.getName());
                    p.closeInventory();
                    openSettings(p);
                 }
              } 
           } 
          
        e.setCancelled(true);
    }
    @EventHandler
    public void onChat(AsyncPlayerChatEvent e){
        Player p = e.getPlayer();
        // A player who hid chat has their own message cancelled and is also dropped from its
        // recipients.
        if(playerwithoutchat.contains(p.getName())){
            e.setCancelled(true);
            e.getRecipients().remove(p);
        }
        // Removal must go through the iterator, because removing from the set while looping over
        // it would throw ConcurrentModificationException. Each player who hid chat therefore
        // misses every other player's message.
        Iterator<Player> recipients = e.getRecipients().iterator();
        while(recipients.hasNext()){
            Player pl = recipients.next();
            if(playerwithoutchat.contains(pl.getName())){
                recipients.remove();
            }
        }
    }
}
