/*
 * REST endpoints for A-level grid members: paging, one member's details, save or update, delete,
 * and Excel import. Reads go through IMemberAService; detail converts the entity to a view object
 * through MemberAWrapper, while paging gets view objects straight from the service. Import builds
 * a read listener per request with the current user and the service.
 */
package com.drarara.grid.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.basedata.excel.utils.ExcelImportUtils;
import com.drarara.grid.entity.Member;
import com.drarara.grid.excel.listener.MemberATemplateReadListener;
import com.drarara.grid.excel.template.MemberATemplate;
import com.drarara.grid.service.IMemberAService;
import com.drarara.grid.vo.MemberAVO;
import com.drarara.grid.wrapper.MemberAWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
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
 * A级网格员管理 控制器
 */
@RestController
@AllArgsConstructor
@RequestMapping("/memberA")
@Api(value = "A级网格员管理", tags = "A级网格员管理接口")
public class MemberAController extends BladeController {

	/**
	 * Handles every query, write and import step; the controller only adapts requests and
	 * responses.
	 */
	private final IMemberAService memberAService;
	/**
	 * 分页
	 */
	@GetMapping("/page")
	@ApiOperation(value = "分页 A级网格员管理", notes = "传入member")
	public R<IPage<MemberAVO>> page(MemberAVO member, Query query) {
		// The service's own page query returns view objects, so no wrapper step is needed here.
		IPage<MemberAVO> pages = memberAService.selectMemberPage(Condition.getPage(query), member);
		return R.data(pages);
	}

	/**
	 * 詳情
	 */
	@GetMapping("/detail")
	@ApiOperation(value = "详情A级网格员管理", notes = "传入member")
	public R<MemberAVO> detail(Long id) {
		// Loads by primary key; an unknown id reaches the wrapper as whatever getById returns for
		// a missing row.
		Member detail = memberAService.getById(id);
		return R.data(MemberAWrapper.build().entityVO(detail));
	}


	/**
	 * 新增或修改
	 */
	@PostMapping("/submit")
	@ApiOperation(value = "新增或修改A级网格员管理", notes = "传入member")
	public R<?> submit(@Valid @RequestBody Member member) {
		// Goes through the service's submit method rather than plain saveOrUpdate, so any rule it
		// applies before saving also covers edits.
		return R.status(memberAService.submit(member));
	}


	/**
	 * 删除
	 */
	@PostMapping("/remove")
	@ApiOperation(value = "删除A级网格员管理", notes = "传入ids")
	public R<?> remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// Comma-separated ids are parsed to longs, for example "5,9" becomes [5, 9]; the reply
		// reports only whether the removal succeeded.
		return R.status(memberAService.removeByIds(Func.toLongList(ids)));
	}

	/**
	 * 导入数据
	 *
	 */
	@ApiOperation("excel 导入操作")
	@PostMapping("/importExcel")
	public R<?> importExcel(@RequestParam("file") MultipartFile file) {
		// Captured on the request thread and given to the listener, which may run after this call
		// returns.
		BladeUser user = SecureUtil.getUser();
		MemberATemplateReadListener memberATemplateReadListener = new MemberATemplateReadListener(user, memberAService);
		return ExcelImportUtils.importExcel(file, memberATemplateReadListener, new MemberATemplate());
	}




}
