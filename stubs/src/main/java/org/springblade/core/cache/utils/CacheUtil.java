package org.springblade.core.cache.utils;

/**
 * 替身（stubs/）：代替 blade-core-cache 的 CacheUtil（该版本无公开发布），
 * 交给 blade-core-tool 的 CacheUtil，即 Spring 的 CacheManager（Redis）。
 */
public class CacheUtil {

	/**
	 * 清空缓存
	 *
	 * @param cacheName 缓存名
	 */
	public static void clear(String cacheName) {
		org.springblade.core.tool.utils.CacheUtil.clear(cacheName);
	}

}
