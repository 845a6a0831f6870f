// Part of the stand-in host: a plain replacement for Fabric Loader, not the real thing.
package net.fabricmc.loader.impl;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.FabricUtil;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * The java agent (jar manifest {@code Premain-Class}) that weaves the mixins named in every
 * fabric.mod.json on the class path into classes as the system class loader loads them, using the
 * real Mixin library.
 *
 * <p>A class whose mixins fail to apply is never loaded unwoven: the failure is printed to stderr at
 * once, and the class is defined with a static initializer that throws, so the first use of the
 * class fails with an {@link Error} whose cause is the mixin failure.
 */
public final class MixinAgent {
	/** Packages never handed to Mixin: the JDK, Mixin and its libraries, and this loader. */
	private static final String[] SKIPPED = {
			"java/", "javax/", "jdk/", "sun/", "com/sun/",
			"org/spongepowered/", "org/objectweb/asm/", "com/google/", "org/slf4j/",
			"net/fabricmc/loader/",
	};

	private static final Map<String, Throwable> FAILURES = new ConcurrentHashMap<>();
	private static IMixinTransformer transformer;

	private MixinAgent() {
	}

	public static void premain(String args, Instrumentation inst) {
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT); // else "client" mixins are skipped
		List<String> configs = FabricLoaderImpl.getMixinConfigs();
		Mixins.addConfigurations(configs.toArray(new String[0]));
		for (Config config : Mixins.getConfigs()) { // so Mixin's messages say "from mod <id>"
			String modId = FabricLoaderImpl.getMixinConfigOwner(config.getName());
			if (modId != null && !config.getConfig().hasDecoration(FabricUtil.KEY_MOD_ID)) {
				config.getConfig().decorate(FabricUtil.KEY_MOD_ID, modId);
			}
		}
		if (!(MixinService.getService() instanceof StandInMixinService)) {
			throw new IllegalStateException("Mixin picked the service " + MixinService.getService().getName()
					+ " instead of the stand-in's; check META-INF/services");
		}
		StandInMixinService service = (StandInMixinService) MixinService.getService();
		service.gotoPhase(MixinEnvironment.Phase.DEFAULT); // else Mixin weaves nothing
		transformer = service.createTransformer();
		inst.addTransformer(new Weaver());
	}

	private static final class Weaver implements ClassFileTransformer {
		@Override
		public byte[] transform(ClassLoader loader, String internalName, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
			if (internalName == null || redefined != null || loader != ClassLoader.getSystemClassLoader() || skipped(internalName)) {
				return null;
			}
			String name = internalName.replace('/', '.');
			try {
				byte[] woven = transformer.transformClassBytes(name, name, bytes);
				return woven == bytes ? null : woven;
			} catch (Throwable t) {
				FAILURES.put(name, t);
				synchronized (System.err) {
					System.err.println("[StandIn/MixinAgent] Mixin failed on " + name
							+ "; the class is defined broken and throws on first use:");
					t.printStackTrace();
				}
				return broken(bytes, name);
			}
		}

		private static boolean skipped(String internalName) {
			for (String prefix : SKIPPED) {
				if (internalName.startsWith(prefix)) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * The Error thrown by the static initializer of {@code name} when Mixin failed on it: it names
	 * the innermost cause and carries the whole failure as its cause.
	 */
	public static Error brokenClassError(String name) {
		Throwable failure = FAILURES.get(name);
		Throwable root = failure;
		while (root != null && root.getCause() != null && root.getCause() != root) {
			root = root.getCause();
		}
		return new Error("Mixin failed on " + name + ", so it cannot be used (reported on stderr when it loaded): " + root, failure);
	}

	/**
	 * {@code original} with its static initializer replaced by one that throws
	 * {@link #brokenClassError(String)}: the class still resolves for whoever refers to it, but
	 * initializing it (any static use, any instance, any subclass) fails. Falls back to an empty
	 * class of that name if {@code original} cannot be read.
	 */
	private static byte[] broken(byte[] original, String name) {
		ClassNode node = new ClassNode();
		try {
			new ClassReader(original).accept(node, 0);
		} catch (RuntimeException e) {
			node = new ClassNode();
			node.visit(Opcodes.V17, Opcodes.ACC_PUBLIC | Opcodes.ACC_SUPER, name.replace('.', '/'), null, "java/lang/Object", null);
		}
		List<MethodNode> methods = new ArrayList<>();
		for (MethodNode method : node.methods) {
			if (!"<clinit>".equals(method.name)) {
				methods.add(method);
			}
		}
		MethodNode clinit = new MethodNode(Opcodes.ACC_STATIC, "<clinit>", "()V", null, null);
		clinit.instructions.add(new LdcInsnNode(name));
		clinit.instructions.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(MixinAgent.class), "brokenClassError",
				"(Ljava/lang/String;)Ljava/lang/Error;", false));
		clinit.instructions.add(new InsnNode(Opcodes.ATHROW));
		clinit.maxStack = 1;
		clinit.maxLocals = 0;
		methods.add(clinit);
		node.methods = methods;
		// the other methods are untouched, so their frames stay valid and no class hierarchy is needed
		ClassWriter writer = new ClassWriter(0);
		node.accept(writer);
		return writer.toByteArray();
	}
}
