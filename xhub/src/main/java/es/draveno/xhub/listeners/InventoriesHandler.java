/*
 * Builds four chest menus for in-game administration (feature toggles and presets, file reloads,
 * message language, scoreboard) and reacts to clicks inside them. onCommand opens the first menu
 * after a permission check and a config switch. onClick works out which menu is open from its
 * title, maps the raw slot clicked to an action, and may then edit and save the plugin's config or
 * messages, reopen the same menu, or move to another one. Arrow slots chain the menus from config
 * to reloads to language to scoreboard and back. Each open method reads the plugin's config when
 * it is called, so reopening a menu after a change shows the current values.
 */
package es.draveno.xhub.listeners;

import es.draveno.xhub.main.Main;
import es.draveno.xhub.utils.InventoryMaker;
import es.draveno.xhub.utils.Utilities;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Handles the /config command and the clicks in its four menus. Each menu is recognised only by
 * its coloured title, so a title passed to createInventory must stay identical to the string
 * compared in onClick.
 */
public class InventoriesHandler implements Listener, CommandExecutor {

    /**
     * Source of both the config and the messages objects. They are fetched from it on every call
     * rather than kept here, so a reload done through the reloads menu is seen by the next menu or
     * click.
     */
    private final Main plugin;
    
    /**
     * The listener and the command executor share this one instance, so the plugin must register
     * the same object for both roles.
     */
    public InventoriesHandler(Main pl){
        this.plugin = pl;
    }
    
    /**
     * Builds fresh item stacks on each call and reads the four feature flags at that moment. A
     * caller that has just changed a flag can call this again to get an up-to-date menu.
     */
    public void openConfig(Player p){
        FileConfiguration config = this.plugin.getConfig();
        ItemStack doublejump = new ItemStack(Material.FEATHER);
        ItemMeta doublejumpm = doublejump.getItemMeta();
        doublejumpm.setDisplayName(Utilities.color("&7Double Jump"));
        doublejump.setItemMeta(doublejumpm);
        ItemStack speed = new ItemStack(Material.SUGAR);
        ItemMeta speedm = speed.getItemMeta();
        speedm.setDisplayName(Utilities.color("&7Speed"));
        speed.setItemMeta(speedm);
        ItemStack breakb = new ItemStack(Material.DIAMOND_PICKAXE);
        ItemMeta breakbm = breakb.getItemMeta();
        breakbm.setDisplayName(Utilities.color("&7Break Blocks Protector"));
        breakb.setItemMeta(breakbm);
        ItemStack place = new ItemStack(Material.STONE);
        ItemMeta placem = place.getItemMeta();
        placem.setDisplayName(Utilities.color("&7Place Blocks Protector"));
        place.setItemMeta(placem);
        ItemStack spawn = new ItemStack(Material.COMPASS);
        ItemMeta spawnm = spawn.getItemMeta();
        spawnm.setDisplayName(Utilities.color("&7Set the spawn point"));
        spawn.setItemMeta(spawnm);
        ItemStack kohi = new ItemStack(Material.MAP);
        ItemMeta kohim = kohi.getItemMeta();
        kohim.setDisplayName(Utilities.color("&7Kohi configuration"));
        kohi.setItemMeta(kohim);
        ItemStack badlion = new ItemStack(Material.MAP);
        ItemMeta badlionm = badlion.getItemMeta();
        badlionm.setDisplayName(Utilities.color("&7Badlion configuration"));
        badlion.setItemMeta(badlionm);
        ItemStack defaultt = new ItemStack(Material.REDSTONE_BLOCK);
        ItemMeta defaulttm = defaultt.getItemMeta();
        defaulttm.setDisplayName(Utilities.color("&7Default configuration"));
        defaultt.setItemMeta(defaulttm);
        ItemStack arrow = new ItemStack(Material.ARROW);
        ItemMeta arrowm = arrow.getItemMeta();
        arrowm.setDisplayName(Utilities.color("&8Next page"));
        arrow.setItemMeta(arrowm);
        // The short argument is the item's data value, which picks the pane variant. The same
        // stack is placed in many slots below.
        ItemStack decoration = new ItemStack(Material.STAINED_GLASS_PANE, 1,(short) 7);
        ItemMeta decorationm = decoration.getItemMeta();
        // A null display name leaves the pane without a custom name.
        decorationm.setDisplayName(null);
        decoration.setItemMeta(decorationm);
        // The enabled and disabled icons share one material and differ only by data value and
        // name. Each of the two stacks is reused for every status slot that needs it.
        ItemStack activate = new ItemStack(Material.INK_SACK, 1,(short) 10);
        ItemMeta activatem = activate.getItemMeta();
        activatem.setDisplayName(Utilities.color("&aEnabled"));
        activate.setItemMeta(activatem);
        ItemStack desactivate = new ItemStack(Material.INK_SACK,1, (short) 8);
        ItemMeta desactivatem = desactivate.getItemMeta();
        desactivatem.setDisplayName(Utilities.color("&cDisabled"));
        desactivate.setItemMeta(desactivatem);
        // The 36 slots form 4 rows of 9. Row 0 holds spawn at 0 and panes at 1-8. Row 1 holds
        // feature items at 10-13, a red pane at 14 and presets at 15-16. Row 2 holds status dyes
        // at 19-22, a red pane at 23 and the reset preset at 25. Row 3 holds panes at 28-34 and
        // the next-page arrow at 35.
        Inventory inv = Bukkit.createInventory(null, 36, Utilities.color("&aIngame configuration:"));
        inv.setItem(10, doublejump);
        inv.setItem(11, speed);
        inv.setItem(12, breakb);
        inv.setItem(13, place);
        inv.setItem(15, kohi);
        inv.setItem(16, badlion);
        inv.setItem(25, defaultt);
        inv.setItem(0, spawn);
        inv.setItem(35, arrow);
        // Each status dye sits directly below its feature item (19 under 10, and so on), and
        // onClick toggles by these same slot numbers. Double jump reads "enable" while the others
        // read "enabled"; onClick must use the same keys.
        if(config.getBoolean("Config.double-jump.enable")){
            inv.setItem(19,activate);
        } else {
            inv.setItem(19,desactivate);
        }
         if(config.getBoolean("Config.speed.enabled")){
            inv.setItem(20,activate);
        } else {
            inv.setItem(20,desactivate);
        }
         if(config.getBoolean("Config.blockbreaks-protector.enabled")){
            inv.setItem(21,activate);
        } else {
            inv.setItem(21,desactivate);
        }
         if(config.getBoolean("Config.blockplaces-protector.enabled")){
            inv.setItem(22,activate);
        } else {
            inv.setItem(22,desactivate);
        }
        // Slot 0 is skipped here because the spawn compass occupies it.
        for(int i=1;i<9;i++){
            inv.setItem(i, decoration);
        }
        inv.setItem(9, decoration);
        inv.setItem(18, decoration);
        inv.setItem(27, decoration);
        inv.setItem(17, decoration);
        inv.setItem(26, decoration);
        // These two panes are created without metadata, so they keep their default item name.
        inv.setItem(14, new ItemStack(Material.STAINED_GLASS_PANE, 1,(short) 14));
        inv.setItem(23, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14));
        for(int i = 28; i< 35 ; i ++){
            inv.setItem(i,decoration);
        }
        // Opening a new inventory replaces whatever the player has open. That is why the toggle
        // branches in onClick can call this without closing the menu first.
        p.openInventory(inv);
    }
      /**
       * Reads no config, so this menu looks the same every time. The reload actions live entirely
       * in onClick and depend on the slot numbers used here.
       */
      public void openReloads(Player p){
        ItemStack messages = new ItemStack(Material.PAPER);
        ItemMeta messagesm = messages.getItemMeta();
        messagesm.setDisplayName(Utilities.color("&aReload &9messages.yml"));
        messages.setItemMeta(messagesm);
        ItemStack all = new ItemStack(Material.REDSTONE_BLOCK);
        ItemMeta allm = all.getItemMeta();
        allm.setDisplayName(Utilities.color("&aReload &9ALL"));
        all.setItemMeta(allm);
        ItemStack config = new ItemStack(Material.PAPER);
        ItemMeta configm = config.getItemMeta();
        configm.setDisplayName(Utilities.color("&aReload &9config.yml"));
        config.setItemMeta(configm);
        // Unlike openConfig, this pane uses the default data value.
        ItemStack decoration = new ItemStack(Material.STAINED_GLASS_PANE);
        ItemMeta decorationm = decoration.getItemMeta();
        decorationm.setDisplayName(null);
        decoration.setItemMeta(decorationm);
        ItemStack arrow = new ItemStack(Material.ARROW);
        ItemMeta arrowm = arrow.getItemMeta();
        arrowm.setDisplayName(Utilities.color("&8Previous page"));
        arrow.setItemMeta(arrowm);
        ItemStack arrow2 = new ItemStack(Material.ARROW);
        ItemMeta arrowm2 = arrow2.getItemMeta();
        arrowm2.setDisplayName(Utilities.color("&8Next page"));
        arrow2.setItemMeta(arrowm2);
        // 18 slots are two rows. The top row has reload buttons at 2, 4 and 6, and the bottom row
        // has the previous arrow at 9 and the next arrow at 17.
        Inventory inv = Bukkit.createInventory(null, 18, Utilities.color("&aAvailables reloads:"));
        inv.setItem(2,messages );
        inv.setItem(4, all);
        inv.setItem(6, config);
        inv.setItem(9, arrow);
        inv.setItem(17,arrow2);
        for(int i=10;i<17;i++){
            inv.setItem(i, decoration);
        }
        inv.setItem(0, decoration);
        inv.setItem(1, decoration);
        inv.setItem(3, decoration);
        inv.setItem(5, decoration);
        inv.setItem(7, decoration);
        inv.setItem(8, decoration);
        p.openInventory(inv);
    }
    /**
     * Only the slots set below hold items. Clicks on the empty ones still fall through to the
     * cancel at the end of onClick.
     */
    public void openLanguage(Player p){
        ItemStack es = new ItemStack(Material.PAPER);
        ItemMeta esm = es.getItemMeta();
        esm.setDisplayName(Utilities.color("&fES &7(Español)"));
        es.setItemMeta(esm);
        ItemStack info = new ItemStack(Material.BOOK_AND_QUILL);
        ItemMeta infom = info.getItemMeta();
        infom.setDisplayName(Utilities.color("&7Please select a language / Por favor selecciona un idioma."));
        info.setItemMeta(infom);
        ItemStack en = new ItemStack(Material.PAPER);
        ItemMeta enm = en.getItemMeta();
        enm.setDisplayName(Utilities.color("&fEN &7(English)"));
        en.setItemMeta(enm);
        ItemStack arrow = new ItemStack(Material.ARROW);
        ItemMeta arrowm = arrow.getItemMeta();
        arrowm.setDisplayName(Utilities.color("&8Previous page"));
        arrow.setItemMeta(arrowm);
        // Three rows, with slots left empty apart from the buttons set below.
        Inventory inv = Bukkit.createInventory(null, 27, Utilities.color("&aLanguages Settings"));
        // Spanish goes at 11 and English at 15. onClick applies each language by these slots, not
        // by the item clicked.
        inv.setItem(11,es);
        inv.setItem(13,info);
        inv.setItem(15, en);
        inv.setItem(18, arrow);
        // Built through InventoryMaker instead of by hand. onClick checks only that the item in
        // slot 26 is an arrow, so its name does not matter for navigation.
        inv.setItem(26, InventoryMaker.createItemStack("&8Next page", Material.ARROW, 1, 0));
        
        
        p.openInventory(inv);
    }
    /**
     * The size argument 2 goes to InventoryMaker. The arrow at slot 9 needs at least ten slots to
     * exist.
     */
    public void openScoreboard(Player p){
        ItemStack colors = InventoryMaker.createItemStack("&7Colors", Material.WOOL, 1 , 11);
        ItemStack configs = InventoryMaker.createItemStack("&7Scoreboard configs", Material.ANVIL, 1 , 0);
        ItemStack arrow = InventoryMaker.createItemStack("&8Previous page", Material.ARROW, 1, 0);
        // This title is the string onClick compares to recognise the menu, so both must stay in
        // sync.
        Inventory inv = InventoryMaker.createInventory("&aScoreboard Options:", 2);
        inv.setItem(2, colors);
        inv.setItem(4, configs);
        inv.setItem(9, arrow);
        p.openInventory(inv);
    }
    
    
    /**
     * Raw slots below the menu size point into the menu, and higher ones point into the clicker's
     * own inventory. Comparing raw slots therefore reacts only to clicks inside the menu.
     */
    @EventHandler
    public void onClick(InventoryClickEvent e){
        // Fetched once per click. Every branch below reads and writes through these same objects.
        FileConfiguration config = plugin.getConfig();
        FileConfiguration messages = plugin.getMessages();
        // The cast assumes that whoever clicked is a player.
        Player p = (Player) e.getWhoClicked();
        // Null when the clicked slot is empty. Only the arrow and compass checks read the item;
        // every other check uses the slot alone.
        ItemStack is = e.getCurrentItem();
         // The open inventory's name is the coloured title passed to createInventory, so the same
         // colour translation is applied before comparing.
         if(e.getInventory().getName().equals(Utilities.color("&aIngame configuration:"))){
         // Each toggle flips one flag, saves it, and reopens the menu so the status dye shows the
         // new value.
         if(e.getRawSlot() == 19){
            // When the key is missing and has no default, getBoolean returns false. The first
            // click then writes true, so the flag is created on demand.
            if (config.getBoolean("Config.double-jump.enable") == true){
                 config.set("Config.double-jump.enable",false);
                 // Each toggle writes the config file immediately, so the change survives a
                 // restart without any further save.
                 plugin.saveConfig();
                 openConfig(p);
            } else {
                 config.set("Config.double-jump.enable",true);
                 plugin.saveConfig();
                 openConfig(p);
            }
         } if(e.getRawSlot() == 20){
            if (config.getBoolean("Config.speed.enabled") == true){
                 config.set("Config.speed.enabled",false);
                 plugin.saveConfig();
                 openConfig(p);
            } else {
                 config.set("Config.speed.enabled",true);
                 plugin.saveConfig();
                 openConfig(p);
            }
         } if(e.getRawSlot() == 21){
            if (config.getBoolean("Config.blockbreaks-protector.enabled") == true){
                 config.set("Config.blockbreaks-protector.enabled",false);
                 plugin.saveConfig();
                 openConfig(p);
            } else {
                 config.set("Config.blockbreaks-protector.enabled",true);
                 plugin.saveConfig();
                 openConfig(p);
            }
         } if(e.getRawSlot() == 22){
            if (config.getBoolean("Config.blockplaces-protector.enabled") == true){
                 config.set("Config.blockplaces-protector.enabled",false);
                 plugin.saveConfig();
                 openConfig(p);
            } else {
                 config.set("Config.blockplaces-protector.enabled",true);
                 plugin.saveConfig();
                 openConfig(p);
            }
         }if(e.getRawSlot() == 15){
             // Kohi preset: speed and double jump both false. The two block protector flags are
             // left as they were. Example: with all four flags true, clicking here leaves 21 and
             // 22 enabled and turns 19 and 20 off.
             config.set("Config.speed.enabled",false);
             config.set("Config.double-jump.enable",false);
             plugin.saveConfig();
             // replaceAll treats its first argument as a regular expression. "<config>" has no
             // special characters, so it matches literally, and the placeholder is filled with the
             // preset name.
             p.sendMessage(Utilities.color(messages.getString("ingame-config-change").replaceAll("<config>", "kohi")));
             // Closing and then reopening rebuilds the menu from the freshly saved values, so the
             // dyes at 19 and 20 reflect the preset.
             p.closeInventory();
             openConfig(p);
         } if(e.getRawSlot() == 16){
             // Badlion preset: speed false and double jump true. The protectors again stay
             // unchanged.
             config.set("Config.speed.enabled",false);
             config.set("Config.double-jump.enable",true);
             plugin.saveConfig();
             p.sendMessage(Utilities.color(messages.getString("ingame-config-change").replaceAll("<config>", "badlion")));
             p.closeInventory();
             openConfig(p);
         } if(e.getRawSlot() == 25){
             // Default preset: all four features are set true, including both protectors, which
             // the other presets never touch.
             config.set("Config.speed.enabled", true);
             config.set("Config.double-jump.enable", true);
             config.set("Config.blockplaces-protector.enabled", true);
             config.set("Config.blockbreaks-protector.enabled", true);
             plugin.saveConfig();
             p.sendMessage(Utilities.color(messages.getString("ingame-config-change").replaceAll("<config>", "default")));
             p.closeInventory();
             openConfig(p);
         }
          // Requires both an arrow item and slot 35, so a click on that slot when it holds nothing
          // does nothing.
          if(is != null && is.getType() == Material.ARROW && e.getRawSlot() == 35) {
             p.closeInventory();
             openReloads(p);
          }  if(is != null && is.getType() == Material.COMPASS) {
              // The spawn is saved only when the compass is clicked in slot 0. Only the
              // coordinates and the world name are stored, not the facing direction.
              if(e.getRawSlot() == 0){
                // Uses the player's position at the moment of the click, not where they stood when
                // the menu was opened.
                Location l = p.getLocation();
                double x = l.getX();
                double y = l.getY();
                double z = l.getZ();
                // Stored by name, so a later reader has to look the world up by name when
                // teleporting.
                String world = l.getWorld().getName();
                config.set("Config.spawn.x", x);
                config.set("Config.spawn.y", y);
                config.set("Config.spawn.z", z);
                config.set("Config.spawn.world", world);
                plugin.saveConfig();
                p.sendMessage(Utilities.color(messages.getString("spawn-set")));
          }
          }
         
    }
          // Slot 9 goes back to the config menu and slot 17 forward to the language menu.
          if(e.getInventory().getName().equals(Utilities.color("&aAvailables reloads:"))){
              // Each button here runs its reload action, sends a message and closes the menu. The
              // confirmation texts come from the messages object fetched at the top of onClick.
              if(e.getRawSlot() == 2){
                  plugin.reloadMessages();
                  p.sendMessage(Utilities.color(messages.getString("ingame-reload-messages")));
                  p.closeInventory();
              } if(e.getRawSlot() == 4){
                  // The "all" button reloads the config and then messages. Slot 6 reloads the
                  // config but leaves messages as they are.
                  plugin.reloadConfig();
                  plugin.reloadMessages();
                  // Uses the "config-reload" key, which the language buttons also rewrite, so its
                  // language follows the last language chosen.
                  p.sendMessage(Utilities.color(messages.getString("config-reload")));
                  p.closeInventory();
              } if(e.getRawSlot() == 6){
                  plugin.reloadConfig();
                  p.sendMessage(Utilities.color(messages.getString("ingame-reload-config")));
                  p.closeInventory();
              }if(e.getRawSlot() == 9){
                  // The menu is closed before the config menu is opened in its place.
                  p.closeInventory();
                  openConfig(p);
              }  if(e.getRawSlot() == 17){
                  p.closeInventory();
                  openLanguage(p);
                  
              }
                  
          }
          // The title here must match the one given to createInventory in openLanguage.
          if(e.getInventory().getName().equals(Utilities.color("&aLanguages Settings"))){
              // Each language button overwrites these fifteen message keys and writes messages
              // back to its file. Any other key keeps its current text, so a key added elsewhere
              // must be added to both lists to switch language.
              if(e.getRawSlot() == 11){
                  messages.set("chat-clear-final-message", "&b&lChat ha sido limpiado por &3&l<player>&b&l.");
                  messages.set("no-permission", "&cLo sentimos pero usted no tiene permisos para ejecutar este comando, si piensas que ha sido un error contacta con el administrador.");
                  messages.set("mute-chat-message", "&cChat ha sido silenciado, por <player>.");
                  messages.set("unmute-chat-message", "&aChat ha sido desilenciado, por <player>.");
                  messages.set("chat-muted-message", "&cEl chat esta silenciado, no puedes hablar.");
                  messages.set("config-reload", "&fmessages.yml - config.yml &ahan sido recargadas");
                  messages.set("spawn-set", "&aSpawn colocado.");
                  messages.set("ingame-config-disabled","&cLa configuracion dentro del juego &7&o(/config) &cesta desactivada en la config.yml");
                  messages.set("ingame-config-change", "&aHas cambiado a la configuracion de <config>.");
                  messages.set("ingame-reload-messages", "&fmessages.yml &aha sido recargado.");
                  messages.set("ingame-reload-config", "&fconfig.yml &aha sido recargada.");
                  messages.set("vanish-enable", "&6Invisibilidad &aactivada.");
                  messages.set("vanish-disable", "&6Invisibilidad &cdesactivada.");
                  messages.set("fly-enable", "&9Vuelo &aactivado.");
                  messages.set("fly-disable", "&9Vuelo &cdesactivado.");
                  try{
                      // The in-memory messages change first and are then saved to the messages
                      // file. If saving throws, the stack trace is printed, the new texts stay
                      // active in memory, and the confirmation is still sent.
                      plugin.messagesConfig.save(plugin.messagesFile);
                  } catch(IOException exc){
                      exc.printStackTrace();
                  }
                  // This confirmation is hard-coded rather than read from messages, so it appears
                  // in the chosen language at once.
                  p.sendMessage(Utilities.color("&aIdioma cambiado a &9ES"));
              }
              if(e.getRawSlot() == 13){
                  // Cancels the click on the info book. That is its only effect.
                  e.setCancelled(true);
              }
              if(e.getRawSlot() == 15){
                  messages.set("chat-clear-final-message", "&b&lChat has been cleared by &3&l<player>&b&l.");
                  messages.set("no-permission", "&cIm sorry but you do not have permission to perform this command. Please contact the server administrator if you believe that this is in error.");
                  messages.set("mute-chat-message", "&cChat has been muted, by <player>.");
                  messages.set("unmute-chat-message", "&aChat has been unmuted, by <player>.");
                  messages.set("chat-muted-message", "&cThe chat is muted, you can not speak.");
                  messages.set("config-reload", "&fmessages.yml - config.yml &ahas been reloaded");
                  messages.set("spawn-set", "&aSpawn set successfull.");
                  messages.set("ingame-config-disabled","&cThe ingame configuration &7&o(/config) &cis disabled in the config.yml");
                  messages.set("ingame-config-change", "&aSuccessfully change to <config> config.");
                  messages.set("ingame-reload-messages", "&fmessages.yml &ahas been reloaded.");
                  messages.set("ingame-reload-config", "&fconfig.yml &ahas been reloaded.");
                  messages.set("vanish-enable", "&6Vanish &aenabled.");
                  messages.set("vanish-disable", "&6Vanish &cdisabled.");
                  messages.set("fly-enable", "&9Fly &aenabled.");
                  messages.set("fly-disable", "&9Fly &cdisabled.");
                   try{
                      // Same save path as the Spanish branch, with the same failure handling.
                      plugin.messagesConfig.save(plugin.messagesFile);
                  } catch(IOException exc){
                      exc.printStackTrace();
                  }
                  p.sendMessage(Utilities.color("&aLanguage change to &9EN"));
              }
              // Goes back to the reloads menu.
              if(is != null && is.getType() == Material.ARROW && e.getRawSlot() == 18){
                  p.closeInventory();
                  openReloads(p);
              }
              // Slot 26 leads forward to the scoreboard menu, which in turn links back here.
              if(is != null && is.getType() == Material.ARROW && e.getRawSlot() == 26){
                  p.closeInventory();
                  openScoreboard(p);
              }
          }
          if(e.getInventory().getName().equals(Utilities.color("&aScoreboard Options:"))){
              // The scoreboard menu's only handled button goes back to the language menu.
              if(is != null && is.getType() == Material.ARROW && e.getRawSlot() == 9){
                  // The language menu is rebuilt from scratch, since openLanguage creates new
                  // items on each call.
                  p.closeInventory();
                  openLanguage(p);
              }
          }
         
    
     // This runs for every click this listener receives, whatever the inventory, so no item can be
     // taken from or placed into any inventory while it is registered.
     e.setCancelled(true);
    }
  @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        FileConfiguration messages = plugin.getMessages();
        FileConfiguration config = plugin.getConfig();
            // Compares the label the sender typed, ignoring case. Any other label falls through to
            // the final return without doing anything.
            if(label.equalsIgnoreCase("config")){
               if(!(sender instanceof Player)){
                   // The console gets a plain, uncoloured reply and no menu is opened, since an
                   // inventory needs a player.
                   sender.sendMessage("No console");
               return true;
               }
               Player p = (Player) sender;
               if(p.hasPermission("hub.config")){
                   // The permission is checked first, and then the config switch, so a player
                   // without permission gets only the no-permission message.
                   if(config.getBoolean("Config.ingame-config.enabled")){
                       openConfig(p);
                   return true;
                   }
                   // The reason text is read from messages, so it follows the chosen language.
                   p.sendMessage(Utilities.color(messages.getString("ingame-config-disabled")));
               return true;
               }
               // Reached only when the permission check fails, whatever the config switch says.
               p.sendMessage(Utilities.color(messages.getString("no-permission")));
           return true;
            } 
            return true;
    }
}
