package com.ralvalix.anouncements;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;

import com.ralvalix.anouncements.feed.FeedModuleKt;

import g.b.c.b_2;
import g.b.c.d.a;
import g.b.c.d.c_2;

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
import org.koin.core.KoinApplication$createEagerInstances$duration$1;
import org.koin.core.KoinApplication$modules$duration$1;
import org.koin.core.KoinApplication$modules$duration$2;
import org.koin.core.logger.Level;
import org.koin.core.time.MeasureKt;
import org.koin.dsl.ModuleKt;

public final class MainApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		// Registers the global context; only one may be started.
		a globalContext = new a();
		// The check and the store share one lock so two concurrent starts cannot both succeed; a
		// second start in this process throws, because nothing here clears c_2.a.
		synchronized (c_2.b) {
			if (c_2.a != null) {
				throw new IllegalStateException("A KoinContext is already started".toString());
			}
			c_2.a = globalContext;
		}
		b_2 koinApplication = new b_2(null);
		g.b.c.k.c_2 scopeRegistry = koinApplication.a.a;
		g.b.c.l.b_2 scopeDefinition = new g.b.c.l.b_2(g.b.c.l.b_2.d, true, new HashSet<>());
		scopeRegistry.a_4.put(g.b.c.l.b_2.d.a, scopeDefinition);
		g.b.c.d.b_2 koinContext = c_2.a;
		if (koinContext == null) {
			throw new IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. "
					.toString());
		}
		koinContext.a(koinApplication);

		Level level = Level.INFO;
		// The logger must be set here, because every later e(level) check reads
		// koinApplication.a.c.
		koinApplication.a.c = new g.b.a.a.a(level);
		if (koinApplication.a.c.e(level)) {
			koinApplication.a.c.d("[init] declare Android Context");
		}
		g.b.c.a koin = koinApplication.a;
		KoinExtKt$androidContext$1 androidContextDefinition = new KoinExtKt$androidContext$1(this);
		// Stays 0 unless the INFO branch below sums the definitions.
		int definitionCount = 0;
		koin.b(CollectionsKt.listOf(ModuleKt.module(false, false, androidContextDefinition)));
		koinApplication.a.b(CollectionsKt.listOf(ModuleKt.module(false, false, new KoinExtKt$androidContext$2(this))));
		koinApplication.a.a.a();

		// Loads koin.properties from the assets when that file is there.
		Properties properties = new Properties();
		// Resolves the Context registered just above, so both android context definitions must be
		// added before this lookup.
		Context context = (Context) koinApplication.a.a.c().a(JvmClassMappingKt.getKotlinClass(Context.class), null, null);
		try {
			AssetManager assets = context.getAssets();
			boolean hasPropertiesFile;
			String[] assetNames;
			// A missing asset manager or listing counts as no file rather than an error.
			if (assets != null && (assetNames = assets.list("")) != null) {
				hasPropertiesFile = ArraysKt.contains(assetNames, "koin.properties");
			} else {
				hasPropertiesFile = false;
			}
			if (!hasPropertiesFile) {
				if (koinApplication.a.c.e(level)) {
					koinApplication.a.c.d("[Android-Properties] no assets/" + "koin.properties" + " file to load");
				}
			} else {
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
					koinApplication.a.b.a(properties);
					Unit saveResult = Unit.INSTANCE;
					if (koinApplication.a.c.e(level)) {
						koinApplication.a.c.d("[Android-Properties] loaded " + saveResult
								+ " properties from assets/koin.properties");
					}
				} catch (Exception bindingError) {
					// Read or binding failures are only logged; startup continues without these
					// properties.
					koinApplication.a.c.c("[Android-Properties] error for binding properties : " + bindingError);
				}
			}
		} catch (Exception loadingError) {
			koinApplication.a.c.c("[Android-Properties] error while loading properties from assets/koin.properties : "
					+ loadingError);
		}

		// Both modules are loaded, in this order.
		List modules = CollectionsKt.listOf(new g.b.c.h.a[]{AppModuleKt.appModule, FeedModuleKt.feedModule});
		if (koinApplication.a.c.e(level)) {
			// Modules get loaded in either branch; with INFO enabled the load runs inside the
			// timed block.
			double duration = MeasureKt.measureDuration(new KoinApplication$modules$duration$1(koinApplication, modules));
			Iterable scopeDefinitions = koinApplication.a.a.a_4.values();
			ArrayList definitionSizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(scopeDefinitions, 10));
			for (g.b.c.l.b_2 definition : (Iterable<g.b.c.l.b_2>) scopeDefinitions) {
				definitionSizes.add(Integer.valueOf(definition.c.size()));
			}
			// Example: scopes holding 3 and 5 definitions log "loaded 8 definitions".
			for (Number size : (ArrayList<Number>) definitionSizes) {
				definitionCount += size.intValue();
			}
			koinApplication.a.c.d("loaded " + definitionCount + " definitions - " + duration + " ms");
		} else {
			koinApplication.a.b(modules);
		}
		if (koinApplication.a.c.e(level)) {
			double duration = MeasureKt.measureDuration(new KoinApplication$modules$duration$2(koinApplication));
			koinApplication.a.c.d("create context - " + duration + " ms");
		} else {
			koinApplication.a.a.a();
		}
		// Checked against DEBUG, not INFO; the else branch still runs the step, only untimed.
		if (koinApplication.a.c.e(Level.DEBUG)) {
			double duration = MeasureKt.measureDuration(new KoinApplication$createEagerInstances$duration$1(koinApplication));
			koinApplication.a.c.a("instances started in " + duration + " ms");
		} else {
			koinApplication.a.a();
		}
	}
}
