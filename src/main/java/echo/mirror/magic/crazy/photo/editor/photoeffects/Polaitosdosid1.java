/*
 * Configures the shared ImageLoader singleton once, in Application.onCreate, so that later calls
 * to ImageLoader.getInstance() find it initialized.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class Polaitosdosid1 extends Application {
	public static String configKey = "k";
	@Override
	public void onCreate() {
		super.onCreate();
		Context context = getApplicationContext();
        // The configuration uses three loader threads and runs the newest task first. It keeps one
        // cached size per image in memory. Disk cache files are named by MD5 hash, the disk cache
        // is capped at 50 MB, and debug logs are written.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)//线程池大小
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())//磁盘缓存文件名生成器
                // 52428800 bytes is 50 * 1048576.
                .diskCacheSize(52428800)//磁盘缓存大小 50MB
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                // 未设置的配置项使用默认值
                .build();
		ImageLoader.getInstance().init(config);
	}
}
