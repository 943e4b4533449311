// Stands in for Forge's Mixin service (ModLauncher's): a java agent that runs the real Mixin library.
package net.minecraftforge.fml.loading;

import java.io.File;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.Manifest;

import net.minecraftforge.api.distmarker.Dist;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;
import org.spongepowered.asm.util.Annotations;

public class MixinAgent {
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/asm/", "com/google/", "net/minecraftforge/fml/loading/Mixin"};
    private static final List<Config> configs = new ArrayList<>();
    private static final Set<String> applied = ConcurrentHashMap.newKeySet();
    private static final ThreadLocal<Boolean> busy = ThreadLocal.withInitial(() -> false);
    private static IMixinTransformer transformer;

    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        for (String name : findConfigs()) Mixins.addConfiguration(name);
        configs.addAll(Mixins.getConfigs());
        MixinEnvironment.getDefaultEnvironment().setSide(
                FMLEnvironment.dist == Dist.CLIENT ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
        // Mixin is moved straight to the DEFAULT phase by reflection, whereas under Forge it
        // passes through its earlier startup phases first.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        transformer = MixinService.factory.createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Only first loads are transformed. A class being redefined or retransformed keeps
                // the bytes it is given, with no mixins added.
                return redefined == null ? MixinAgent.transform(name, bytes) : null;
            }
        });
    }

    private static Set<String> findConfigs() throws Exception {
        Set<String> names = new TreeSet<>();
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/MANIFEST.MF"))) {
            try (InputStream in = url.openStream()) {
                String value = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                if (value != null) for (String name : value.split(",")) if (!name.isBlank()) names.add(name.trim());
            }
        }
        for (URL url : Collections.list(loader.getResources(""))) {
            if (!url.getProtocol().equals("file")) continue;
            // Any *.mixins.json at the top of a directory on the class path is picked up even if
            // no manifest lists it, whereas Forge takes only the configs a mod declares.
            String[] files = new File(url.toURI()).list((dir, name) -> name.endsWith(".mixins.json"));
            if (files != null) Collections.addAll(names, files);
        }
        return names;
    }

    private static byte[] transform(String name, byte[] bytes) {
        if (name == null || busy.get()) return null;
        for (String prefix : SKIPPED) if (name.startsWith(prefix)) return null;
        busy.set(true);
        try {
            String dotted = name.replace('/', '.');
            byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
            if (out == null || out == bytes) return null;
            recordMerged(out, dotted);
            return out;
        } catch (Throwable t) {
            System.err.println("[MixinAgent] Could not transform " + name + ", it loads without its mixins:");
            t.printStackTrace();
            return null;
        } finally {
            busy.set(false);
        }
    }

    private static void recordMerged(byte[] bytes, String target) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE);
        List<AnnotationNode> merged = new ArrayList<>();
        for (MethodNode method : node.methods) merged.add(Annotations.getVisible(method, MixinMerged.class));
        for (FieldNode field : node.fields) merged.add(Annotations.getVisible(field, MixinMerged.class));
        for (AnnotationNode annotation : merged) if (annotation != null) applied.add(Annotations.getValue(annotation, "mixin") + " -> " + target);
    }

    public static List<String> applyAll() throws ClassNotFoundException {
        for (Config config : configs) {
            // Each config's targets are loaded here without initialising them, so their mixins
            // apply at once, whereas in the game a mixin applies only when its target class first
            // loads.
            for (String target : config.getConfig().getTargets()) Class.forName(target, false, ClassLoader.getSystemClassLoader());
        }
        return new ArrayList<>(new TreeSet<>(applied));
    }
}
