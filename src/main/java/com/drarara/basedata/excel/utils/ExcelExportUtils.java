/*
 * Writes xlsx downloads straight to the servlet response: a blank template, and the rows that
 * failed an import. Both public methods call write, which sets the download headers and puts the
 * rows on the first sheet. If helper rows are given, write puts them on a second sheet, and the
 * template's class sets the column layout of both sheets.
 */
package com.drarara.basedata.excel.utils;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.drarara.basedata.excel.template.ExcelTemplate;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springblade.core.tool.utils.SpringUtil;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * Excel导出工具：空模板与导入失败数据
 */
public class ExcelExportUtils {

	/**
	 * 导出失败数据时传入的参数名，值为导入接口返回的 errorKey
	 */
	public static final String ERROR_KEY = "errorKey";

	/**
	 * 参考数据所在的工作表
	 */
	private static final String HELPER_SHEET = "参考数据";

	/**
	 * 导出空模板，参考数据放在第二个工作表
	 */
	public static <T extends ExcelTemplate> void exportTemplate(String title, T template, List<T> helperRows,
																HttpServletRequest request, HttpServletResponse response) throws IOException {
		// No data rows are written, so the first sheet holds only the header, and the
		// error-message column is left out.
		write(title, template, Collections.emptyList(), helperRows, Collections.singleton(ExcelTemplate.ERROR_MESSAGE), response);
	}

	/**
	 * 导出导入失败的数据及其错误信息
	 */
	public static <T extends ExcelTemplate> void exportErrorNew(String title, T template, List<T> helperRows,
																HttpServletRequest request, HttpServletResponse response) throws IOException {
		String errorKey = request.getParameter(ERROR_KEY);
		RedisTemplate<String, Object> redisTemplate = SpringUtil.getBean("redisTemplate");
		// A blank or missing key, an expired entry or a value that is not a list all give a sheet
		// with only the header.
		Object failList = StrUtil.isBlank(errorKey) ? null : redisTemplate.opsForValue().get(errorKey);
		List<?> rows = failList instanceof List ? (List<?>) failList : Collections.emptyList();
		// Nothing is excluded here, so the error-message column appears beside each row's data.
		write(title + "错误信息", template, rows, helperRows, Collections.emptySet(), response);
	}

	private static void write(String title, ExcelTemplate template, List<?> rows, List<?> helperRows,
							  Set<String> excludeColumns, HttpServletResponse response) throws IOException {
		response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
		response.setCharacterEncoding("utf-8");
		// URLEncoder turns spaces into '+', which are swapped for %20 so the filename* value
		// decodes to the original text; for example, "a b" becomes a%20b.
		String fileName = URLEncoder.encode(title, StandardCharsets.UTF_8.name()).replace("+", "%20");
		response.setHeader("Content-Disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");
		try (ExcelWriter writer = EasyExcel.write(response.getOutputStream(), template.getClass()).build()) {
			writer.write(rows, EasyExcel.writerSheet(0, title).excludeColumnFieldNames(excludeColumns).build());
			if (CollUtil.isNotEmpty(helperRows)) {
				writer.write(helperRows, EasyExcel.writerSheet(1, HELPER_SHEET)
					.excludeColumnFieldNames(Collections.singleton(ExcelTemplate.ERROR_MESSAGE)).build());
			}
		}
	}

}
