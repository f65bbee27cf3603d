/*
 * Maps one row of the exam-score change sheet: the four text columns are read by header, and the
 * student id is left for the import listener to fill.
 */
package com.drarara.grid.excel.template;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import com.drarara.basedata.excel.template.ExcelTemplate;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ExamDetailTemplate extends ExcelTemplate {

    @ApiModelProperty(value = "学号")
    @ExcelProperty(value = {"*学号"})
    private String studentNo;

    @ApiModelProperty(value = "姓名")
    @ExcelProperty(value = {"*姓名"})
    private String studentName;

    @ApiModelProperty(value = "修改得分")
    @ExcelProperty("*修改得分")
    private String changeScore;

    @ApiModelProperty(value = "修改原因")
    @ExcelProperty("*修改原因")
    private String changeReason;

    /**
     * Not read from the sheet. ExamDetailTemplateReadListener sets it only when the number and
     * name both match the cached student.
     */
    @ApiModelProperty(value = "学生id")
    @ExcelIgnore
    private Long studentId;
}
