// Stands in for net.minecraft.world.entity.EntityType.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;

public class EntityType<T extends Entity> {
    public static final EntityType<Wolf> f_20499_ = new EntityType<>("wolf", 0.6F, 0.85F, 20);
    public static final EntityType<Cat> f_20553_ = new EntityType<>("cat", 0.6F, 0.7F, 10);
    public static final EntityType<Horse> HORSE = new EntityType<>("horse", 1.3964844F, 1.6F, 20);
    public static final EntityType<Llama> LLAMA = new EntityType<>("llama", 0.9F, 1.87F, 20);
    public static final EntityType<Villager> VILLAGER = new EntityType<>("villager", 0.6F, 1.95F, 20);
    public static final EntityType<Creeper> CREEPER = new EntityType<>("creeper", 0.6F, 1.7F, 20);
    public static final EntityType<Player> PLAYER = new EntityType<>("player", 0.6F, 1.8F, 20);
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("item", 0.25F, 0.25F, 0);
    public static final EntityType<Projectile> ARROW = new EntityType<>("arrow", 0.5F, 0.5F, 0);

    public final String id;
    public final float width;
    public final float height;
    /**
     * Max health is a fixed per-type value in this stub, while in the game it comes from the
     * entity's attribute, which modifiers can change.
     */
    public final float maxHealth;
    public final Map<Attribute, Double> attributes = new HashMap<>();

    public EntityType(String id, float width, float height, float maxHealth) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.maxHealth = maxHealth;
    }

    @Override
    public String toString() { return "minecraft:" + id; }
}
