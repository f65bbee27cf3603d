/*
 * Base row type for imports that adds an error-message column. Order Integer.MAX_VALUE keeps it
 * from sorting before any other column, and ERROR_MESSAGE names the field so exports can leave it
 * out.
 */
package com.drarara.basedata.excel.template;

import com.alibaba.excel.annotation.ExcelProperty;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 导入模板的基类：保存该行的校验错误信息，错误数据导出时单独成列
 */
@Data
public class ExcelTemplate implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 错误信息列的字段名，导出空模板时不含该列
	 */
	public static final String ERROR_MESSAGE = "errorMessage";

	@ApiModelProperty(value = "错误信息")
	@ExcelProperty(value = "错误信息", order = Integer.MAX_VALUE)
	private String errorMessage;

}
