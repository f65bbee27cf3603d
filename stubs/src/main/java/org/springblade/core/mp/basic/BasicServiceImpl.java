package org.springblade.core.mp.basic;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.springblade.core.mp.base.BaseServiceImpl;

/**
 * 替身（stubs/）：代替框架扩展包中的 BasicServiceImpl（无公开发布）。
 * 新增、修改时填写创建人、修改人与时间的工作由 blade-core-mybatis 的 BaseServiceImpl 完成。
 */
public class BasicServiceImpl<M extends BaseMapper<T>, T extends BasicEntity> extends BaseServiceImpl<M, T> implements BasicService<T> {

}
