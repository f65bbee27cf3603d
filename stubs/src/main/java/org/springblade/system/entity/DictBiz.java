package org.springblade.system.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 替身（stubs/）：代替系统服务的业务字典实体 DictBiz，只含调用方读取的字段。
 */
@Data
public class DictBiz implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 字典码
	 */
	private String code;
	/**
	 * 字典值
	 */
	private String dictKey;
	/**
	 * 字典名称
	 */
	private String dictValue;

}
