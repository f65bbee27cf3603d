/*
 * Serves the REST endpoints under /memberD for D-level grid members: detail lookup, paged listing,
 * save-or-update and delete. Every endpoint carries @ApiLog and delegates to IMemberDService, with
 * the result wrapped in R.
 */
package com.drarara.grid.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.drarara.grid.entity.Member;
import com.drarara.grid.service.IMemberDService;
import com.drarara.grid.vo.MemberDVO;
import com.drarara.grid.wrapper.MemberDWrapper;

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

@RestController
@AllArgsConstructor
@RequestMapping("/memberD")
@Api(value = "D级网格员管理", tags = "D级网格员管理接口")
public class MemberDController extends BladeController {

    /**
     * Provided once by the Lombok-generated constructor and final afterwards.
     */
    private final IMemberDService memberDService;

    /**
     * 详情
     */
    @ApiLog("详情 D级网格员管理")
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入member")
    public R<MemberDVO> detail(Member member) {
        // The filter comes from whichever Member fields the request supplies. MemberDWrapper turns
        // the found row into the returned MemberDVO.
        Member detail = memberDService.getOne(Condition.getQueryWrapper(member));
        return R.data(MemberDWrapper.build().entityVO(detail));
    }

    /**
     * 自定义分页 D级网格员管理
     */
    @ApiLog("自定义分页 D级网格员管理")
    @GetMapping("/page")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "分页", notes = "传入member")
    public R<IPage<MemberDVO>> page(MemberDVO member, Query query) {
        // Condition.getPage converts the request's current and size into a page. For example,
        // current=3 and size=10 covers rows 21 to 30 of those matching member.
        IPage<MemberDVO> pages = memberDService.selectMemberPage(Condition.getPage(query), member);
        return R.data(pages);
    }


    /**
     * 新增或修改 D级网格员管理
     */
    @ApiLog("新增或修改 D级网格员管理")
    @PostMapping("/submit")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增或修改", notes = "传入member")
    public R submit(@Valid @RequestBody MemberDVO member) {
        // The body is validated with @Valid before submitMember runs. Its boolean becomes a
        // success or failure R.
        return R.status(memberDService.submitMember(member));
    }


    /**
     * 删除 D级网格员管理
     */
    @ApiLog("删除 D级网格员管理")
    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // ids arrives as comma-separated text: "4,8,15" becomes [4, 8, 15]. The service's own R is
        // passed back unchanged.
        return memberDService.deleteByIds(Func.toLongList(ids));
    }

}
