package echo.mirror.magic.crazy.photo.editor.photoeffects;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.nostra13.universalimageloader.b.a.g;
import com.nostra13.universalimageloader.b.a_2;
import com.nostra13.universalimageloader.b.c_2;
import com.nostra13.universalimageloader.b.d_2;
import com.nostra13.universalimageloader.b.e_2;
import com.nostra13.universalimageloader.c.d$1;

public class Polaitosdosid1 extends Application {
	public static String configKey = "k";
	@Override
	public void onCreate() {
		super.onCreate();
		Context context = getApplicationContext();
        e_2.a configurationBuilder = new e_2.a(context);
        // Fields are set directly on the builder; these warnings fire only if an executor or disk
        // cache is already present.
        if (configurationBuilder.c != null || configurationBuilder.d != null) {
            com.nostra13.universalimageloader.c.c.c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        configurationBuilder.h = 3;//线程池大小
        configurationBuilder.i = true;
        com.nostra13.universalimageloader.a.a.b.c fileNameGenerator = new com.nostra13.universalimageloader.a.a.b.c();
        if (configurationBuilder.o != null) {
            com.nostra13.universalimageloader.c.c.c("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
        }
        // Must be set before the disk cache default below, which reads p; otherwise generator b
        // would be used.
        configurationBuilder.p = fileNameGenerator;//磁盘缓存文件名生成器
        if (configurationBuilder.o != null) {
            com.nostra13.universalimageloader.c.c.c("diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
        }
        // 52428800 bytes is 50 * 1048576; it reaches the disk cache factory as l.
        configurationBuilder.l = 52428800L;//磁盘缓存大小 50MB
        int processingType = g.b;
        if (configurationBuilder.c != null || configurationBuilder.d != null) {
            com.nostra13.universalimageloader.c.c.c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        configurationBuilder.j = processingType;
        configurationBuilder.t = true;

        // 未设置的配置项使用默认值
        if (configurationBuilder.c == null) {
            configurationBuilder.c = a_2.a(configurationBuilder.g_3, configurationBuilder.h, configurationBuilder.j);
        } else {
            // e and f record that an executor was supplied rather than created here.
            configurationBuilder.e = true;
        }
        if (configurationBuilder.d == null) {
            configurationBuilder.d = a_2.a(configurationBuilder.g_3, configurationBuilder.h, configurationBuilder.j);
        } else {
            configurationBuilder.f = true;
        }
        if (configurationBuilder.o == null) {
            if (configurationBuilder.p == null) {
                configurationBuilder.p = new com.nostra13.universalimageloader.a.a.b.b();
            }
            configurationBuilder.o = a_2.a(configurationBuilder.b, configurationBuilder.p, configurationBuilder.l, configurationBuilder.m);
        }
        if (configurationBuilder.n == null) {
            Context builderContext = configurationBuilder.b;
            int memoryCacheSize = configurationBuilder.k;
            if (memoryCacheSize == 0) {
                // 默认内存缓存为可用内存的 1/8
                ActivityManager activityManager = (ActivityManager) builderContext.getSystemService(Context.ACTIVITY_SERVICE);
                int memoryClass = activityManager.getMemoryClass();
                // 0x100000: largeHeap 标志
                if (Build.VERSION.SDK_INT >= 11 && (builderContext.getApplicationInfo().flags & 0x100000) != 0) {
                    memoryClass = activityManager.getLargeMemoryClass();
                }
                // One eighth of the memory class in bytes, e.g. 64 MB gives 64 * 1048576 / 8 =
                // 8388608 bytes.
                memoryCacheSize = memoryClass * 1048576 / 8;
            }
            configurationBuilder.n = new com.nostra13.universalimageloader.a.b.a.b(memoryCacheSize);
        }
        // Runs after n is chosen, so the wrapper always wraps the cache picked above; i is set
        // true earlier, so it always applies.
        if (configurationBuilder.i) {
            configurationBuilder.n = new com.nostra13.universalimageloader.a.b.a.a(configurationBuilder.n, new d$1());
        }
        if (configurationBuilder.q == null) {
            Context builderContext = configurationBuilder.b;
            configurationBuilder.q = new com.nostra13.universalimageloader.b.d.a(builderContext);
        }
        if (configurationBuilder.r == null) {
            boolean writeLogs = configurationBuilder.t;
            configurationBuilder.r = new com.nostra13.universalimageloader.b.b.a(writeLogs);
        }
        if (configurationBuilder.s == null) {
            configurationBuilder.s = new c_2.a().a();
        }
        e_2 config = new e_2(configurationBuilder, (byte) 0);
		// Applied once in Application.onCreate, which runs before any activity loads images.
		d_2.a().a(config);
	}
}
