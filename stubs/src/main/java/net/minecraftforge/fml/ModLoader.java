// Stands in for Forge's mod loader (FML): starts the mod as Forge does when the game starts, and prints what it registered.
package net.minecraftforge.fml;

import java.net.URI;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.tomlj.Toml;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.MixinAgent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    public static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new LinkedHashMap<>();
    private static List<String> report;

    public static void main(String[] args) throws Exception { load().forEach(System.out::println); }

    public static synchronized List<String> load() throws Exception {
        if (report != null) return report;
        List<String> out = new ArrayList<>();
        ClassLoader loader = ModLoader.class.getClassLoader();
        URI modsToml = loader.getResource("META-INF/mods.toml").toURI();
        if (modsToml.getScheme().equals("jar")) FileSystems.newFileSystem(modsToml, Map.of());
        Path root = Path.of(modsToml).getParent().getParent();
        // Only the first mod listed in mods.toml is read and loaded, whereas Forge loads every mod
        // entry the file declares.
        String modId = Toml.parse(Files.readString(root.resolve("META-INF/mods.toml"))).getArrayOrEmpty("mods").getTable(0).getString("modId");
        out.add("dist " + FMLEnvironment.dist + ", mod " + modId);

        EventBus modBus = new EventBus();
        FMLJavaModLoadingContext.begin(modBus);
        List<ClassNode> classes = scan(root);
        for (ClassNode node : classes) {
            AnnotationNode mod = annotation(node, "Lnet/minecraftforge/fml/common/Mod;");
            if (mod != null && modId.equals(value(mod, "value"))) {
                Class.forName(node.name.replace('/', '.')).getDeclaredConstructor().newInstance();
                out.add("constructed " + node.name.replace('/', '.'));
            }
        }
        for (ClassNode node : classes) {
            AnnotationNode subscriber = annotation(node, "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;");
            if (subscriber == null || !modId.equals(value(subscriber, "modid"))) continue;
            List<?> dists = (List<?>) value(subscriber, "value");
            if (dists != null && dists.stream().noneMatch(dist -> ((String[]) dist)[1].equals(FMLEnvironment.dist.name()))) continue;
            boolean modBusSubscriber = value(subscriber, "bus") instanceof String[] bus && bus[1].equals("MOD");
            (modBusSubscriber ? modBus : MinecraftForge.EVENT_BUS).register(Class.forName(node.name.replace('/', '.')));
            out.add("subscriber on the " + (modBusSubscriber ? "MOD" : "FORGE") + " bus: " + node.name.replace('/', '.'));
        }

        for (ForgeRegistry<?> registry : ForgeRegistries.ALL) {
            modBus.post(new RegisterEvent(registry.key));
            registry.entries.keySet().stream().filter(id -> id.namespace().equals(modId)).forEach(id -> out.add("registered " + registry.key.location() + " " + id));
        }
        modBus.post(new FMLCommonSetupEvent());
        ModLoadingContext.get().configs.forEach(config -> out.add("config " + config.type()));
        NetworkRegistry.CHANNELS.forEach(channel -> channel.messages.forEach(message -> out.add("channel " + channel.name + " message " + message.index() + ": " + message.type().getName())));
        for (var tab : CreativeModeTabs.ALL) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            modBus.post(event);
            event.entries.forEach(item -> out.add("creative tab " + tab.location() + ": " + ForgeRegistries.ITEMS.getKey(item)));
        }
        EntityAttributeModificationEvent attributes = new EntityAttributeModificationEvent();
        modBus.post(attributes);
        attributes.added.forEach(added -> out.add("attribute " + added));

        if (FMLEnvironment.dist == Dist.CLIENT) {
            EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
            modBus.post(renderers);
            renderers.providers.forEach((type, provider) -> RENDERERS.put(type, provider.create(new EntityRendererProvider.Context())));
            // Both player skins get this one plain renderer with a fixed texture, whereas the game
            // gives "default" and "slim" separate player renderers with their own arm models.
            EntityRenderer<Player> skin = new EntityRenderer<>(new EntityRendererProvider.Context()) {
                public ResourceLocation m_5478_(Player player) {
                    return ResourceLocation.parse("textures/entity/player/wide/steve.png");
                }
            };
            modBus.post(new EntityRenderersEvent.AddLayers(RENDERERS, Map.of("default", skin, "slim", skin)));
            RENDERERS.forEach((type, renderer) -> out.add("renderer for " + type + ": " + renderer.getClass().getName()
                    + (renderer instanceof LivingEntityRenderer<?, ?> living ? ", layers " + living.layers.stream().map(layer -> layer.getClass().getSimpleName()).toList() : "")));
        }

        LootModifierManager.load(loader);
        LootModifierManager.MODIFIERS.forEach((id, modifier) -> out.add("loot modifier " + id + ": " + modifier.getClass().getName()));
        // Mixins only show up in the report once everything else has run. In the game they apply
        // as each target class first loads.
        MixinAgent.applyAll().forEach(applied -> out.add("mixin " + applied));
        return report = out;
    }

    private static List<ClassNode> scan(Path root) throws Exception {
        List<ClassNode> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                classes.add(node);
            }
        }
        return classes;
    }

    private static AnnotationNode annotation(ClassNode node, String descriptor) {
        return node.visibleAnnotations == null ? null : node.visibleAnnotations.stream().filter(a -> a.desc.equals(descriptor)).findFirst().orElse(null);
    }

    private static Object value(AnnotationNode annotation, String name) {
        for (int i = 0; annotation.values != null && i < annotation.values.size(); i += 2) {
            if (annotation.values.get(i).equals(name)) return annotation.values.get(i + 1);
        }
        return null;
    }
}
