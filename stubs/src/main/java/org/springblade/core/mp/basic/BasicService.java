package org.springblade.core.mp.basic;

import org.springblade.core.mp.base.BaseService;

/**
 * 替身（stubs/）：代替框架扩展包中的 BasicService（无公开发布），全部交给 blade-core-mybatis 的 BaseService。
 */
public interface BasicService<T> extends BaseService<T> {

}
