/*
 * REST endpoints for the areas grid members are responsible for, each delegating to
 * IMemberAreaService. Two read styles coexist: detail and list build a MyBatis-Plus query from the
 * bound entity's fields and convert results to view objects through MemberAreaWrapper, while page
 * calls a service query that returns view objects directly. Writes come as separate save, update
 * and combined submit endpoints, and delete returns the service's own response.
 */
package com.drarara.grid.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.drarara.grid.entity.MemberArea;
import com.drarara.grid.service.IMemberAreaService;
import com.drarara.grid.vo.MemberAreaVO;
import com.drarara.grid.wrapper.MemberAreaWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 网格员负责区域 控制器
 *
 */
@RestController
@AllArgsConstructor
@RequestMapping("/memberarea")
@Api(value = "网格员负责区域", tags = "网格员负责区域接口")
public class MemberAreaController extends BladeController {

	/**
	 * Supplies both the generic MyBatis-Plus operations and the custom page and delete calls.
	 */
	private final IMemberAreaService memberAreaService;

	/**
	 * 详情
	 */
	@ApiLog("详情 网格员负责区域")
	@GetMapping("/detail")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "详情", notes = "传入memberArea")
	public R<MemberAreaVO> detail(MemberArea memberArea) {
		// Filters by the fields bound from the request; MyBatis-Plus getOne fails when more than
		// one row matches, so callers need to pass fields that pick out a single record.
		MemberArea detail = memberAreaService.getOne(Condition.getQueryWrapper(memberArea));
		return R.data(MemberAreaWrapper.build().entityVO(detail));
	}

	/**
	 * 分页
	 */
	@ApiLog("分页 网格员负责区域")
	@GetMapping("/list")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "分页", notes = "传入memberArea")
	public R<IPage<MemberAreaVO>> list(MemberArea memberArea, Query query) {
		// Entity-based paging that matches on the bound fields; the wrapper then turns each page
		// record into a view object.
		IPage<MemberArea> pages = memberAreaService.page(Condition.getPage(query), Condition.getQueryWrapper(memberArea));
		return R.data(MemberAreaWrapper.build().pageVO(pages));
	}

	/**
	 * 自定义分页 网格员负责区域
	 */
	@ApiLog("自定义分页 网格员负责区域")
	@GetMapping("/page")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "分页", notes = "传入memberArea")
	public R<IPage<MemberAreaVO>> page(MemberAreaVO memberArea, Query query) {
		// Uses the service's custom query, which can read filters that only the view object
		// carries.
		IPage<MemberAreaVO> pages = memberAreaService.selectMemberAreaPage(Condition.getPage(query), memberArea);
		return R.data(pages);
	}

	/**
	 * 新增 网格员负责区域
	 */
	@ApiLog("新增 网格员负责区域")
	@PostMapping("/save")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "新增", notes = "传入memberArea")
	public R save(@Valid @RequestBody MemberArea memberArea) {
		// Always inserts; use update or submit to change an existing record.
		return R.status(memberAreaService.save(memberArea));
	}

	/**
	 * 修改 网格员负责区域
	 */
	@ApiLog("修改 网格员负责区域")
	@PostMapping("/update")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "修改", notes = "传入memberArea")
	public R update(@Valid @RequestBody MemberArea memberArea) {
		// Updates the row with the body's id; only the body's non-null fields are written under
		// MyBatis-Plus defaults.
		return R.status(memberAreaService.updateById(memberArea));
	}

	/**
	 * 新增或修改 网格员负责区域
	 */
	@ApiLog("新增或修改 网格员负责区域")
	@PostMapping("/submit")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "新增或修改", notes = "传入memberArea")
	public R submit(@Valid @RequestBody MemberArea memberArea) {
		// Inserts when the body has no id and updates otherwise, following MyBatis-Plus
		// saveOrUpdate.
		return R.status(memberAreaService.saveOrUpdate(memberArea));
	}


	/**
	 * 删除 网格员负责区域
	 */
	@ApiLog("删除 网格员负责区域")
	@PostMapping("/remove")
	@ApiOperationSupport(order = 7)
	@ApiOperation(value = "删除", notes = "传入ids")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// The result of deleteByIds is returned unchanged, so success and message text come from
		// the service rather than from R.status.
		return memberAreaService.deleteByIds(Func.toLongList(ids));
	}

}
