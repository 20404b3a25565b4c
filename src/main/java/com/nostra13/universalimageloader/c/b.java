package com.nostra13.universalimageloader.c;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** 提供I / O输入/输出 操作方法 */
public final class b {

	/** 副本的InputStream到OutputStream */
	public static boolean a(InputStream is, OutputStream os, a listener, int bufferSize) throws IOException {
		int current = 0;
		int total = is.available();
		if (total <= 0) {
			// available() may report 0 or less; a fixed 512000-byte total then stands in for
			// progress.
			total = 512 * 1000; // 500Kb
		}
		final byte[] bytes = new byte[bufferSize];
		int count;
		// Progress is reported before the first read, so the listener can cancel before any byte
		// is copied.
		if (a(listener, current, total)) return false;
		while ((count = is.read(bytes, 0, bufferSize)) != -1) {
			os.write(bytes, 0, count);
			current += count;
			if (a(listener, current, total)) return false;
		}
		os.flush();
		return true;
	}

	private static boolean a(a listener, int current, int total) {
		// Stops only when the listener returns false and under 75% has been copied; past that
		// point the copy always finishes.
		return listener != null && !listener.a(current, total) && current * 100 / total < 75;
	}

	/**
	 * 安全地关闭Closeable. 为了反复关闭这个方法没有负担。. <b>注意:</b> 活动对象（如流或媒体阅读器）的 Closeable 可以为 null.
	 */
	public static void a(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Exception e) {
				/* Do nothing */
			}
		}
	}

	/** 接口可用于监听文件中断 */
	public interface a {
		/**
		 * @param current 已经复制了多少字节
		 * @param total 要复制多少字节
		 * @return <b>true</b> - 如果应继续复制; <b>false</b> - 如果应停止复制（仅在已复制不足75%时生效）
		 */
		boolean a(int current, int total);
	}
}
