/*
 * Writes messages to the Android log under the image loader's tag at debug, info, warn and error
 * priority. Every public method goes through one private method that formats the message and
 * prints it. Two volatile flags gate output: debug messages need debugEnabled, and all messages
 * need logEnabled, which starts true.
 */
package com.nostra13.universalimageloader.c;

import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 用于 UIL 日志功能
 */
public final class c {

	/**
	 * Starts false, so debug messages are dropped until a(true) is called.
	 */
	private static volatile boolean debugEnabled;
	private static volatile boolean logEnabled = true;

	/**
	 * 启用/禁用 日志调试
	 */
	public static void a(boolean enabled) {
		debugEnabled = enabled;
	}

	/**
	 * 记录调试信息。<br />
	 * <b>Note:</b> 调试设置为 {@link #a(boolean) false} 时不输出.
	 */
	public static void a(String message, Object... args) {
		if (debugEnabled) a(Log.DEBUG, null, message, args);
	}

	/** Log info message */
	public static void b(String message, Object... args) {
		a(Log.INFO, null, message, args);
	}

	/** Log warning message */
	public static void c(String message, Object... args) {
		a(Log.WARN, null, message, args);
	}

	/** Log exception as error */
	public static void a(Throwable ex) {
		a(Log.ERROR, ex, null);
	}

	/** Log error message */
	public static void d(String message, Object... args) {
		a(Log.ERROR, null, message, args);
	}

	private static void a(int priority, Throwable exception, String message, Object... args) {
		if (!logEnabled) return;
		// The message is formatted only when args are given, so a message with a percent sign and
		// no arguments is printed unchanged.
		if (args.length > 0) {
			message = String.format(message, args);
		}

		if (exception != null) {
			// When no message is given, the exception's own message is used, and the stack trace
			// is then added on a new line.
			if (message == null) {
				message = exception.getMessage();
			}
			message = String.format("%1$s\n%2$s", message, Log.getStackTraceString(exception));
		}

		Log.println(priority, ImageLoader.TAG, message);
	}
}
