package org.springblade.core.mp.basic;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 替身（stubs/）：代替框架扩展包中的 TenantBasicEntity（无公开发布），即带租户id的 BasicEntity。
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TenantBasicEntity extends BasicEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * 租户id
	 */
	@ApiModelProperty(value = "租户id")
	private String tenantId;

}
