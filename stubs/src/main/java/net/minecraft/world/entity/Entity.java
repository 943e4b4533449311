// Stands in for net.minecraft.world.entity.Entity.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;
    private int id = ++nextId;
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean onGround, shiftKeyDown, invisible;
    protected boolean removed;
    public float f_19859_;
    public boolean f_19864_;
    public boolean f_19812_;
    public float fallDistance;
    public RandomSource random = RandomSource.create();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public int m_19879_() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID getUUID() { return uuid; }
    public EntityType<?> getType() { return type; }
    public Level m_9236_() { return level; }
    public CompoundTag getPersistentData() { return persistentData; }
    public RandomSource m_217043_() { return random; }
    public DamageSources m_269291_() { return level.damageSources(); }
    public final double m_20185_() { return x; }
    public final double m_20186_() { return y; }
    public final double m_20189_() { return z; }
    /**
     * Eye height is always 0.85 of the type's height in this stub, while the game lets each entity
     * type set its own, as players use 1.62.
     */
    public final double m_20188_() { return y + type.height * 0.85F; }
    public final Vec3 m_20182_() { return new Vec3(x, y, z); }

    public final void m_146884_(Vec3 pos) {
        x = pos.f_82479_;
        y = pos.f_82480_;
        z = pos.f_82481_;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_146884_(new Vec3(x, y, z));
        m_146922_(yRot);
        this.xRot = xRot;
        f_19859_ = yRot;
    }

    public final AABB m_20191_() {
        return new AABB(x - type.width / 2, y, z - type.width / 2, x + type.width / 2, y + type.height, z + type.width / 2);
    }

    public float m_20206_() { return type.height; }
    public double m_20280_(Entity other) { return m_20182_().m_82546_(other.m_20182_()).m_82556_(); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public Vec3 m_20154_() { return Vec3.m_82498_(xRot, yRot); }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }
    public boolean m_20096_() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public void m_183634_() { fallDistance = 0; }
    /**
     * Water depth comes from one level-wide water line, and every other fluid tag reads 0, unlike
     * the game, which measures the fluid blocks around the entity.
     */
    public double m_204036_(TagKey<Fluid> fluid) { return fluid == FluidTags.f_13131_ ? Math.max(0, level.waterLevel - y) : 0; }
    public boolean m_20069_() { return m_204036_(FluidTags.f_13131_) > 0; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
    public boolean m_20145_() { return invisible; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }
    public boolean m_6084_() { return !removed; }

    public void discard() {
        removed = true;
        level.entities.remove(this);
    }

    /**
     * This stub ignores the force flag and makes no passenger-capacity or riding-loop check, both
     * of which the game applies.
     */
    public boolean m_7998_(Entity vehicle, boolean force) {
        if (vehicle == this.vehicle || vehicle == this) return false;
        m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void m_8127_() {
        if (vehicle == null) return;
        vehicle.passengers.remove(this);
        vehicle = null;
    }

    public List<Entity> m_20197_() { return Collections.unmodifiableList(passengers); }
    public Entity m_20202_() { return vehicle; }
    public boolean m_20159_() { return vehicle != null; }
    public boolean m_20160_() { return !passengers.isEmpty(); }
    public Entity m_20201_() { return vehicle == null ? this : vehicle.m_20201_(); }
    public void m_5496_(SoundEvent sound, float volume, float pitch) { level.sounds.add(sound); }

    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.f_46443_) return null;
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.m_7967_(item);
        return item;
    }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    /**
     * This stub does nothing here, while the game's base tick handles things such as fire, fluids
     * and portals.
     */
    public void tick() {
    }
}
