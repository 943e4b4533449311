/*
 * Copies wolf state sent from the server onto the client's wolf. Each handler looks up the entity
 * id through m_6815_ on f_91073_ and returns early when f_91073_ is null or the entity is not a
 * Wolf. It then writes the value into the wolf's persistent data under the keys from DogEvents, so
 * code reading those keys sees the server's values.
 */
package Nihil.Mods.pet_overhaul.Client;

import Nihil.Mods.pet_overhaul.Events.DogEvents;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.ItemStack;

public class ClientPacketHandlers {
    
    public static void handleWolfTotemSync(int entityId, boolean hasTotem) {
        if (Minecraft.m_91087_().f_91073_ == null) return;
        
        Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(entityId);
        if (entity instanceof Wolf wolf) {
            wolf.getPersistentData().m_128379_(DogEvents.TAG_HAS_TOTEM, hasTotem);
        }
    }
    
    public static void handleWolfArmorSync(int entityId, ItemStack armor, boolean showHurtFlash) {
        if (Minecraft.m_91087_().f_91073_ == null) return;
        
        Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(entityId);
        if (entity instanceof Wolf wolf) {
            // An empty stack removes the key instead of storing an empty tag, so a missing
            // TAG_WOLF_ARMOR entry means no armor.
            if (armor.m_41619_()) {
                wolf.getPersistentData().m_128473_(DogEvents.TAG_WOLF_ARMOR);
            } else {
                wolf.getPersistentData().m_128365_(DogEvents.TAG_WOLF_ARMOR, armor.m_41739_(new CompoundTag()));
            }
            
            if (showHurtFlash) {
                // Trigger hurt animation on client for 0.5 seconds (10 ticks)
                wolf.f_20916_ = 10;
                wolf.f_20917_ = 10;
            }
        }
    }
}
