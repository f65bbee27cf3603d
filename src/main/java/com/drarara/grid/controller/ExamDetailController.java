/*
 * REST endpoints for grid assessment score records: a total page, a detail page, one student's
 * records, save or update, delete, and Excel import. Every read or write that takes a school year
 * fills a blank one with the current term's school year from BaseCache before delegating to
 * IExamDetailService. The import endpoint clears the "grid:examDetail" cache and hands the upload
 * to a per-request listener that uses the student client and the service.
 */
package com.drarara.grid.controller;

import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.basedata.cache.BaseCache;
import com.drarara.basedata.excel.utils.ExcelImportUtils;
import com.drarara.basedata.feign.IStudentClient;
import com.drarara.grid.entity.ExamDetail;
import com.drarara.grid.excel.listener.ExamDetailTemplateReadListener;
import com.drarara.grid.excel.template.ExamDetailTemplate;
import com.drarara.grid.service.IExamDetailService;
import com.drarara.grid.vo.ExamDetailVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.cache.utils.CacheUtil;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 网格化考核明细（得分明细） 控制器
 *
 */
@RestController
@AllArgsConstructor
@RequestMapping("/examDetail")
@Api(value = "网格化考核明细（得分明细）", tags = "网格化考核明细（得分明细）接口")
public class ExamDetailController extends BladeController {

	/**
	 * Performs the queries, saves, deletes and import writes.
	 */
	private final IExamDetailService examDetailService;
	/**
	 * Passed only to the import listener, which uses it to resolve student data.
	 */
	private final IStudentClient studentClient;


	/**
	 * 得分总计分页接口
	 */
	@GetMapping("totalPage")
	@ApiOperation(value = "得分总计分页接口", notes = "传入examDetail，学年默认为当前学年")
	public R<IPage<ExamDetailVO>> totalPage(ExamDetailVO examDetail, Query query) {
		// A request without a school year is scoped to the current term's year, so a bare page
		// request never spans every year.
		if (StrUtil.isBlank(examDetail.getSchoolYear())) {
			examDetail.setSchoolYear(BaseCache.getNowSchoolTerm().getSchoolYear());
		}
		// Totals come from a query separate from the per-record detail page below.
		IPage<ExamDetailVO> pages = examDetailService.queryTotalPage(Condition.getPage(query),examDetail);
		return R.data(pages);
	}


	/**
	 * 得分明细分页接口
	 */
	@GetMapping("detailPage")
	@ApiOperation(value = "得分明细分页接口", notes = "传入examDetail，学年默认为当前学年")
	public R<IPage<ExamDetailVO>> page(ExamDetailVO examDetail, Query query) {
		// Same fallback as the total page, so both pages default to the same year.
		if (StrUtil.isBlank(examDetail.getSchoolYear())) {
			examDetail.setSchoolYear(BaseCache.getNowSchoolTerm().getSchoolYear());
		}
		IPage<ExamDetailVO> pages = examDetailService.queryDetailPage(Condition.getPage(query), examDetail);
		return R.data(pages);
	}


	/**
	 * 获取学生的得分明细
	 */
	@GetMapping("/detail")
	@ApiOperation(value = "获取得分明细", notes = "传入学生id、学年(默认当前学年)")
	public R<List<ExamDetail>> detail(ExamDetail examDetail) {
		// Fails before any lookup when no student id is given; hutool's Assert throws
		// IllegalArgumentException.
		Assert.notNull(examDetail.getStudentId(),"学生id不能为空");
		if (StrUtil.isBlank(examDetail.getSchoolYear())) {
			examDetail.setSchoolYear(BaseCache.getNowSchoolTerm().getSchoolYear());
		}
		// The service looks records up by student id and school year only; other fields of the
		// bound object are ignored.
		List<ExamDetail> resultList = examDetailService.list(examDetail.getStudentId(),examDetail.getSchoolYear());
		return R.data(resultList);
	}


	/**
	 * 新增或修改
	 */
	@PostMapping("/submit")
	@ApiOperation(value = "新增或修改", notes = "传入examDetail")
	public R<?> submit(@Valid @RequestBody ExamDetail examDetail) {
		// Fills the year before saving, so a record submitted without one is stored under the
		// current term's year.
		if (StrUtil.isBlank(examDetail.getSchoolYear())) {
			examDetail.setSchoolYear(BaseCache.getNowSchoolTerm().getSchoolYear());
		}
		return R.status(examDetailService.saveOrUpdate(examDetail));
	}


	/**
	 * 删除
	 */
	@PostMapping("/remove")
	@ApiOperation(value = "删除", notes = "传入ids")
	public R<?> remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// Ids arrive as one comma-separated string, for example "3,7" becomes [3, 7]. The
		// removal's boolean is returned as data rather than as a status.
		return R.data(examDetailService.removeByIds(Func.toLongList(ids)));
	}

	/**
	 * Clears the cache first so reads after the import do not return scores cached before it. The
	 * listener is built per request with the signed-in user, so rows can be tied to whoever
	 * uploaded them.
	 */
	@PostMapping("import/excel")
	@ApiOperation(value = "手动分班-导入学号执行导入接口")
	public R<?> importExcel(@RequestParam("file") MultipartFile file) {
		// 清除缓存
		CacheUtil.clear("grid:examDetail");
		BladeUser user = SecureUtil.getUser();
		ExamDetailTemplateReadListener templateReadListener = new ExamDetailTemplateReadListener(user, studentClient, examDetailService);
		return ExcelImportUtils.importExcel(file, templateReadListener, new ExamDetailTemplate());
	}

}
