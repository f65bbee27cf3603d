/*
 * Streams blank Excel import templates for A-level grid members and for assessment records through
 * ExcelExportUtils.exportTemplate. The assessment template also carries helper rows fetched from
 * the service at request time, so its contents follow current data.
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
@RequestMapping("/exportTemplate")
@AllArgsConstructor
public class ExportExcelTemplateController {
	/**
	 * Declared but not used by either endpoint.
	 */
	private final static Logger log = LoggerFactory.getLogger(ExportExcelTemplateController.class);

	private final IExamDetailService examDetailService;


	/**
	 * A级网格员导出模板
	 */
	@PostMapping("/memberA")
	public void templateMemberA(HttpServletRequest request, HttpServletResponse response) throws IOException{
		// No helper rows are supplied for the A-level member template.
		ExcelExportUtils.exportTemplate("A级网格员导入", new MemberATemplate(), new ArrayList<>(), request, response);
	}


	/**
	 * 考核信息
	 */
	@PostMapping("examDetail")
	public void templateExamDetail(HttpServletRequest request, HttpServletResponse response) throws IOException{
		// Fetched on every download, so the template reflects the data at that moment.
		List<ExamDetailTemplate> importHelper = examDetailService.getImportHelper();
		ExcelExportUtils.exportTemplate("网格化考核详情导入", new ExamDetailTemplate(), importHelper, request, response);
	}
}
