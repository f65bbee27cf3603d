/*
 * Import row for A-level grid members, holding a student number and a name whose header texts
 * become the template's columns. The error column is inherited from ExcelTemplate.
 */
package com.drarara.grid.excel.template;

import com.alibaba.excel.annotation.ExcelProperty;
import com.drarara.basedata.excel.template.ExcelTemplate;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A级网格员导入模板
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MemberATemplate extends ExcelTemplate {

	@ApiModelProperty(value = "学号")
	@ExcelProperty(value = {"*学号"})
	private String studentNo;

	@ApiModelProperty(value = "姓名")
	@ExcelProperty(value = {"*姓名"})
	private String studentName;
}
