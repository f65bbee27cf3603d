/*
 * Streams an Excel file of earlier import errors for either A-level grid members or assessment
 * records, each through ExcelExportUtils.exportErrorNew with its sheet title and row template. For
 * assessment records the service supplies helper rows that are written with it.
 */
package com.drarara.grid.controller;

import com.drarara.basedata.excel.utils.ExcelExportUtils;
import com.drarara.grid.excel.template.ExamDetailTemplate;
import com.drarara.grid.excel.template.MemberATemplate;
import com.drarara.grid.service.IExamDetailService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/exportError")
@AllArgsConstructor
public class ExportExcelErrorController{
	/**
	 * Declared but not used by either endpoint.
	 */
	private final static Logger log = LoggerFactory.getLogger(ExportExcelErrorController.class);

	private final IExamDetailService examDetailService;


	/**
	 * A级网格员导入错误信息导出
	 */
	@PostMapping("/memberA")
	public void errorStudent(HttpServletRequest request, HttpServletResponse response) throws IOException{
		// Passes an empty helper list; A-level member error sheets get no extra rows.
		ExcelExportUtils.exportErrorNew("A级网格员导入", new MemberATemplate(), new ArrayList<>(), request, response);
	}


	/**
	 * 考核信息
	 */
	@PostMapping("examDetail")
	public void examDetailErrorInfo(HttpServletRequest request, HttpServletResponse response) throws IOException{
		// Helper rows come from the service, the same list the template download uses.
		List<ExamDetailTemplate> importHelper = examDetailService.getImportHelper();
		ExcelExportUtils.exportErrorNew("网格化考核详情导入", new ExamDetailTemplate(), importHelper, request, response);
	}
}
