// Stands in for net.minecraft.world.level.Level: its entities, a water surface over the whole level, and the sounds and events it saw.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements BlockGetter {
    public final boolean f_46443_;
    public final List<Entity> entities = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<ParticleOptions> particles = new ArrayList<>();
    public final List<Byte> entityEvents = new ArrayList<>();
    public double waterLevel = Double.NEGATIVE_INFINITY;
    private final DamageSources damageSources = new DamageSources();

    protected Level(boolean isClientSide) { f_46443_ = isClientSide; }
    public DamageSources damageSources() { return damageSources; }

    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        return entities.add(entity);
    }

    public Entity m_6815_(int id) { return entities.stream().filter(entity -> entity.m_19879_() == id).findFirst().orElse(null); }

    public Player getPlayerByUUID(UUID uuid) {
        return entities.stream().filter(entity -> entity instanceof Player && entity.getUUID().equals(uuid)).map(Player.class::cast).findFirst().orElse(null);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast).filter(entity -> entity.m_20191_().intersects(box) && filter.test(entity)).toList();
    }

    /**
     * Fixed at 384; Minecraft takes the height from the dimension type.
     */
    public int m_141928_() { return 384; }

    /**
     * Only records the byte; Minecraft's server level sends it to players tracking the entity.
     */
    public void m_7605_(Entity entity, byte event) { entityEvents.add(event); }
}
