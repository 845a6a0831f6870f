// Part of the stand-in host: a plain replacement for Fabric Loader, not the real thing.
package net.fabricmc.loader.impl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

/**
 * The Mixin service for a plain JVM with {@link MixinAgent} attached: every class comes from the
 * system class loader, and Mixin's warnings and errors go to stderr. Named in
 * META-INF/services/org.spongepowered.asm.service.IMixinService.
 */
public final class StandInMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
	private final IContainerHandle primaryContainer = new ContainerHandleVirtual(getName());
	private IConsumer<MixinEnvironment.Phase> phaseConsumer;

	@Override
	public String getName() {
		return "StandIn/Agent";
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) {
		super.wire(phase, phaseConsumer);
		this.phaseConsumer = phaseConsumer;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void unwire() {
		super.unwire();
		this.phaseConsumer = null;
	}

	/** Moves Mixin to {@code phase}; without reaching DEFAULT, Mixin weaves nothing (and says nothing). */
	void gotoPhase(MixinEnvironment.Phase phase) {
		if (phaseConsumer == null) {
			throw new IllegalStateException("Mixin never wired the service: call MixinBootstrap.init() first");
		}
		phaseConsumer.accept(phase);
	}

	/** Mixin allows one transformer per JVM. */
	IMixinTransformer createTransformer() {
		IMixinTransformerFactory factory = getInternal(IMixinTransformerFactory.class);
		if (factory == null) {
			throw new IllegalStateException("Mixin offered no transformer factory");
		}
		return factory.createTransformer();
	}

	@Override
	public IClassProvider getClassProvider() {
		return this;
	}

	@Override
	public IClassBytecodeProvider getBytecodeProvider() {
		return this;
	}

	@Override
	public ITransformerProvider getTransformerProvider() {
		return null;
	}

	@Override
	public IClassTracker getClassTracker() {
		return null;
	}

	@Override
	public IMixinAuditTrail getAuditTrail() {
		return null;
	}

	@Override
	public Collection<String> getPlatformAgents() {
		// No platform agent is offered, so Mixin runs none. Fabric's Knot service names Mixin's
		// default platform agent here.
		return Collections.emptyList();
	}

	@Override
	public IContainerHandle getPrimaryContainer() {
		return primaryContainer;
	}

	@Override
	public InputStream getResourceAsStream(String name) {
		// Resources come from the system class loader, not from a launcher's class loader as in
		// Fabric's Knot service.
		return ClassLoader.getSystemClassLoader().getResourceAsStream(name);
	}

	@Override
	protected ILogger createLogger(String name) {
		return new StderrLogger(name);
	}

	// IClassProvider

	@Override
	@SuppressWarnings("deprecation")
	public URL[] getClassPath() {
		List<URL> urls = new ArrayList<>();
		for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
			if (!entry.isEmpty()) {
				try {
					urls.add(new File(entry).toURI().toURL());
				} catch (MalformedURLException ignored) {
					// not a usable path
				}
			}
		}
		return urls.toArray(new URL[0]);
	}

	@Override
	public Class<?> findClass(String name) throws ClassNotFoundException {
		// Classes come from the system class loader, not from a launcher's target class loader as
		// in Fabric's Knot service. The two other lookups below do the same.
		return Class.forName(name, false, ClassLoader.getSystemClassLoader());
	}

	@Override
	public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
		return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());
	}

	@Override
	public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
		return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());
	}

	// IClassBytecodeProvider: the class file as the system class loader would read it, not yet transformed

	@Override
	public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
		return getClassNode(name, true);
	}

	@Override
	public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
		return getClassNode(name, runTransformers, ClassReader.EXPAND_FRAMES);
	}

	@Override
	public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
		// runTransformers is ignored here, so the bytes are always the plain class file. Fabric's
		// Knot service can return them already transformed when it is true.
		String resource = name.replace('.', '/') + ".class";
		byte[] bytes;
		try (InputStream in = ClassLoader.getSystemClassLoader().getResourceAsStream(resource)) {
			if (in == null) {
				throw new ClassNotFoundException(name);
			}
			bytes = in.readAllBytes();
		}
		ClassNode node = new ClassNode();
		new ClassReader(bytes).accept(node, readerFlags);
		return node;
	}

	/** Mixin's default logger discards everything; this one prints warnings and errors to stderr. */
	private static final class StderrLogger extends LoggerAdapterAbstract {
		StderrLogger(String name) {
			super(name);
		}

		@Override
		public String getType() {
			return "stderr";
		}

		private static boolean shown(Level level) {
			return level.ordinal() <= Level.WARN.ordinal(); // FATAL, ERROR, WARN
		}

		@Override
		public void catching(Level level, Throwable t) {
			if (shown(level)) {
				print(level, "Catching " + t, t);
			}
		}

		@Override
		public void log(Level level, String message, Object... params) {
			if (shown(level)) {
				FormattedMessage formatted = new FormattedMessage(message, params);
				print(level, formatted.getMessage(), formatted.hasThrowable() ? formatted.getThrowable() : null);
			}
		}

		@Override
		public void log(Level level, String message, Throwable t) {
			if (shown(level)) {
				print(level, message, t);
			}
		}

		@Override
		public <T extends Throwable> T throwing(T t) {
			return t; // whoever catches it reports it
		}

		private void print(Level level, String message, Throwable t) {
			synchronized (System.err) {
				System.err.println("[" + getId() + "/" + level + "] " + message);
				if (t != null) {
					t.printStackTrace();
				}
			}
		}
	}
}
