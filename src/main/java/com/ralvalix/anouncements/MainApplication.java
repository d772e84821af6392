/*
 * Starts a Koin container when the application process is created. It first registers one global
 * context under a lock and attaches an Android logger at INFO. It then binds this Application as
 * the Android context and reads optional properties from assets. Next it loads the app and feed
 * modules, and finally it creates the root scope and the eager instances. The order matters: the
 * Context lookup needs a root scope, and the module and scope steps build on the registry set up
 * first. Each timed step goes through a MeasureKt lambda only when the logger accepts that level.
 * Otherwise the else branch calls the Koin method directly.
 */
package com.ralvalix.anouncements;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;

import com.ralvalix.anouncements.feed.FeedModuleKt;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.JvmClassMappingKt;

import org.koin.android.ext.koin.KoinExtKt$androidContext$1;
import org.koin.android.ext.koin.KoinExtKt$androidContext$2;
import org.koin.android.logger.AndroidLogger;
import org.koin.core.KoinApplication;
import org.koin.core.KoinApplication$createEagerInstances$duration$1;
import org.koin.core.KoinApplication$modules$duration$1;
import org.koin.core.KoinApplication$modules$duration$2;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.KoinContext;
import org.koin.core.context.KoinContextHandler;
import org.koin.core.logger.Level;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.ScopeDefinition;
import org.koin.core.time.MeasureKt;
import org.koin.dsl.ModuleKt;

public final class MainApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		// Registers the global context; only one may be started.
		GlobalContext globalContext = new GlobalContext();
		// The check and the store share one lock so two concurrent starts cannot both succeed; a
		// second start in this process throws, because nothing here clears KoinContextHandler.context.
		synchronized (KoinContextHandler.lock) {
			if (KoinContextHandler.context != null) {
				throw new IllegalStateException("A KoinContext is already started");
			}
			KoinContextHandler.context = globalContext;
		}
		KoinApplication koinApplication = new KoinApplication();
		// The root ScopeDefinition is stored under its qualifier's value before any module is
		// loaded or any root scope is created.
		ScopeRegistry scopeRegistry = koinApplication.koin.scopeRegistry;
		ScopeDefinition scopeDefinition = new ScopeDefinition(ScopeDefinition.ROOT_SCOPE_QUALIFIER, true, new HashSet<>());
		scopeRegistry.scopeDefinitions.put(ScopeDefinition.ROOT_SCOPE_QUALIFIER.value, scopeDefinition);
		// The handler field is read again outside the lock, and this check throws only if it is
		// null at that point.
		KoinContext koinContext = KoinContextHandler.context;
		if (koinContext == null) {
			throw new IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. ");
		}
		koinContext.register(koinApplication);

		Level level = Level.INFO;
		// The logger must be set here, because every later isAt(level) check reads
		// koinApplication.koin.logger.
		koinApplication.koin.logger = new AndroidLogger(level);
		if (koinApplication.koin.logger.isAt(level)) {
			koinApplication.koin.logger.info("[init] declare Android Context");
		}
		// Stays 0 unless the INFO branch below sums the definitions of every scope definition.
		int definitionCount = 0;
		// Both androidContext modules capture this Application, and they load before the
		// properties step because the Context lookup below resolves through them.
		koinApplication.koin.loadModules(CollectionsKt.listOf(ModuleKt.module(false, false, new KoinExtKt$androidContext$1(this))));
		koinApplication.koin.loadModules(CollectionsKt.listOf(ModuleKt.module(false, false, new KoinExtKt$androidContext$2(this))));
		// The root scope is created here so getRootScope() can resolve the Context below.
		// createRootScope is reached again after the app modules load.
		koinApplication.koin.scopeRegistry.createRootScope();

		// Loads koin.properties from the assets when that file is there.
		Properties properties = new Properties();
		// Resolves Context with no qualifier and no parameters, from the bindings of the
		// androidContext modules.
		Context context = (Context) koinApplication.koin.scopeRegistry.getRootScope().get(JvmClassMappingKt.getKotlinClass(Context.class), null, null);
		try {
			AssetManager assets = context.getAssets();
			boolean hasPropertiesFile;
			String[] assetNames;
			// list("") names the files at the assets root. A null AssetManager or a null listing
			// counts as having no properties file.
			if (assets != null && (assetNames = assets.list("")) != null) {
				hasPropertiesFile = ArraysKt.contains(assetNames, "koin.properties");
			} else {
				hasPropertiesFile = false;
			}
			if (!hasPropertiesFile) {
				if (koinApplication.koin.logger.isAt(level)) {
					koinApplication.koin.logger.info("[Android-Properties] no assets/" + "koin.properties" + " file to load");
				}
			} else {
				// Failures in open, load or saveProperties land in the inner catch and are only
				// logged, so startup goes on without properties.
				try {
					InputStream stream = context.getAssets().open("koin.properties");
					try {
						// closeFinally receives the stream on both paths; on failure the load error is
						// rethrown after that call.
						properties.load(stream);
					} catch (Throwable loadError) {
						CloseableKt.closeFinally(stream, loadError);
						throw loadError;
					}
					CloseableKt.closeFinally(stream, null);
					koinApplication.koin.propertyRegistry.saveProperties(properties);
					if (koinApplication.koin.logger.isAt(level)) {
						koinApplication.koin.logger.info("[Android-Properties] loaded " + Unit.INSTANCE
								+ " properties from assets/koin.properties");
					}
				} catch (Exception bindingError) {
					koinApplication.koin.logger.error("[Android-Properties] error for binding properties : " + bindingError);
				}
			}
		} catch (Exception loadingError) {
			koinApplication.koin.logger.error("[Android-Properties] error while loading properties from assets/koin.properties : "
					+ loadingError);
		}

		// appModule comes before feedModule in the list, and both go into the same Koin instance.
		List<Module> modules = CollectionsKt.listOf(new Module[]{AppModuleKt.appModule, FeedModuleKt.feedModule});
		if (koinApplication.koin.logger.isAt(level)) {
			// The modules are handed to the measured lambda. The log then reports the total
			// definitions across every scope definition. For example, a root definition with 5
			// definitions plus another with 3 logs "loaded 8 definitions".
			double duration = MeasureKt.measureDuration(new KoinApplication$modules$duration$1(koinApplication, modules));
			Iterable<ScopeDefinition> scopeDefinitions = koinApplication.koin.scopeRegistry.scopeDefinitions.values();
			// collectionSizeOrDefault presizes the list to the collection's size, or to 10 if the
			// iterable were not a collection.
			ArrayList<Integer> definitionSizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(scopeDefinitions, 10));
			for (ScopeDefinition definition : scopeDefinitions) {
				definitionSizes.add(definition.definitions.size());
			}
			for (Number size : definitionSizes) {
				definitionCount += size.intValue();
			}
			koinApplication.koin.logger.info("loaded " + definitionCount + " definitions - " + duration + " ms");
		} else {
			koinApplication.koin.loadModules(modules);
		}
		if (koinApplication.koin.logger.isAt(level)) {
			double duration = MeasureKt.measureDuration(new KoinApplication$modules$duration$2(koinApplication));
			koinApplication.koin.logger.info("create context - " + duration + " ms");
		} else {
			koinApplication.koin.scopeRegistry.createRootScope();
		}
		// This step checks DEBUG rather than the INFO used above. Its timing is logged only when
		// the logger accepts DEBUG; otherwise the eager instances are created untimed.
		if (koinApplication.koin.logger.isAt(Level.DEBUG)) {
			double duration = MeasureKt.measureDuration(new KoinApplication$createEagerInstances$duration$1(koinApplication));
			koinApplication.koin.logger.debug("instances started in " + duration + " ms");
		} else {
			koinApplication.koin.createEagerInstances();
		}
	}
}
