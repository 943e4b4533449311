// Stands in for net.minecraft.server.level.ServerPlayer.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public boolean creative;
    public final List<Component> messages = new ArrayList<>();

    public ServerPlayer(ServerLevel level) { super(level); }

    @Override
    public boolean m_7500_() { return creative; }
    /**
     * Stores the message rather than sending it.
     */
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }
    /**
     * Fires the tracking event at once, with no real tracking.
     */
    public void startTracking(Entity entity) { MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(this, entity)); }
}
