/*
 * Reads the upload's first sheet through the given listener, then turns the listener's lists into
 * a result map with a summary message.
 */
package com.drarara.basedata.excel.utils;

import cn.hutool.core.util.StrUtil;

import com.alibaba.excel.EasyExcel;
import com.drarara.basedata.excel.listener.ExcelTemplateReadListenerV1;
import com.drarara.basedata.excel.template.ExcelTemplate;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.tool.api.R;
import org.springframework.web.multipart.MultipartFile;

/**
 * Excel导入工具
 */
public class ExcelImportUtils {

	/**
	 * 用监听读取上传的文件，返回读取、成功、失败条数，以及导出失败数据时要传回的 errorKey
	 */
	public static <T extends ExcelTemplate> R<Map<String, Object>> importExcel(MultipartFile file, ExcelTemplateReadListenerV1<T> listener, T template) {
		try (InputStream inputStream = file.getInputStream()) {
			EasyExcel.read(inputStream, template.getClass(), listener).sheet().doRead();
		} catch (IOException e) {
			throw new ServiceException("读取导入文件失败");
		}
		// Passing rows count as successes only if the save returned true, while total adds passing
		// and failing rows. For example, 5 passing rows, 2 failing rows and a failed save report
		// total 7, success 0 and fail 2.
		int success = listener.isSaved() ? listener.getSuccessList().size() : 0;
		int fail = listener.getFailList().size();
		int total = listener.getSuccessList().size() + fail;
		Map<String, Object> result = new HashMap<>(4);
		result.put("total", total);
		result.put("success", success);
		result.put("fail", fail);
		// The Redis key holding the failed rows is returned as errorKey, for the client to pass
		// back to the error export.
		result.put(ExcelExportUtils.ERROR_KEY, listener.getRedisKeyPrefix());
		return R.data(result, StrUtil.format("共读取{}条，导入成功{}条，失败{}条", total, success, fail));
	}

}
