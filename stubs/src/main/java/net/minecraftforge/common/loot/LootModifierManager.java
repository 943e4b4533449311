// Stands in for net.minecraftforge.common.loot.LootModifierManager.
package net.minecraftforge.common.loot;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.registries.ForgeRegistries;

public class LootModifierManager {
    public static final Map<ResourceLocation, IGlobalLootModifier> MODIFIERS = new LinkedHashMap<>();

    /**
     * Reads from the class path, not from data packs as Forge does.
     */
    public static void load(ClassLoader loader) throws IOException {
        for (URL list : Collections.list(loader.getResources("data/forge/loot_modifiers/global_loot_modifiers.json"))) {
            JsonObject json = read(list);
            if (json.has("replace") && json.get("replace").getAsBoolean()) MODIFIERS.clear();
            for (JsonElement entry : json.getAsJsonArray("entries")) {
                ResourceLocation id = ResourceLocation.parse(entry.getAsString());
                JsonObject modifier = read(Objects.requireNonNull(loader.getResource("data/" + id.namespace() + "/loot_modifiers/" + id.path() + ".json"), "No loot modifier " + id));
                Codec<? extends IGlobalLootModifier> codec = ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(ResourceLocation.parse(modifier.get("type").getAsString()));
                MODIFIERS.put(id, Objects.requireNonNull(codec, "Unknown loot modifier type in " + id).decode(modifier));
            }
        }
    }

    public static ObjectArrayList<ItemStack> modifyLoot(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        for (IGlobalLootModifier modifier : MODIFIERS.values()) generatedLoot = modifier.apply(generatedLoot, context);
        return generatedLoot;
    }

    private static JsonObject read(URL url) throws IOException {
        try (Reader reader = new InputStreamReader(url.openStream())) { return JsonParser.parseReader(reader).getAsJsonObject(); }
    }
}
