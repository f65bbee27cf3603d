package org.springblade.core.mp.basic;

import com.drarara.basedata.config.BaseDataNullJsonSerializer;

/**
 * 替身（stubs/）：代替框架扩展包中的 NumNullJsonSerializer（无公开发布），与 BaseDataNullJsonSerializer 相同：null 写为空字符串。
 */
public class NumNullJsonSerializer extends BaseDataNullJsonSerializer {

}
