/*
 * Serves the REST endpoints under /memberB for B-level grid members: detail lookup, paged listing,
 * save-or-update and delete. Each endpoint is one call into IMemberBService, and the result is
 * wrapped in R. Both write endpoints clear MEMBER_B_ALL_CACHE before they write.
 */
package com.drarara.grid.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.drarara.grid.constant.GridCacheConstant;
import com.drarara.grid.entity.Member;
import com.drarara.grid.service.IMemberBService;
import com.drarara.grid.vo.MemberBVO;
import com.drarara.grid.wrapper.MemberBWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.cache.utils.CacheUtil;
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
@RequestMapping("/memberB")
@Api(value = "B级网格员管理", tags = "B级网格员管理接口")
public class MemberBController extends BladeController {

    /**
     * Set once through the Lombok-generated constructor and final afterwards, so every request
     * shares the same service instance.
     */
    private final IMemberBService memberBService;

    /**
     * 详情
     */
    @ApiLog("详情 B级网格员管理")
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入member")
    public R<MemberBVO> detail(Member member) {
        // The filter is built from whichever Member fields the request binds. The matching row is
        // then converted to a MemberBVO by the wrapper.
        Member detail = memberBService.getOne(Condition.getQueryWrapper(member));
        return R.data(MemberBWrapper.build().entityVO(detail));
    }

    /**
     * 自定义分页 B级网格员管理
     */
    @ApiLog("自定义分页 B级网格员管理")
    @GetMapping("/page")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "分页", notes = "传入member")
    public R<IPage<MemberBVO>> page(MemberBVO member, Query query) {
        // Condition.getPage turns the request's paging parameters into a page object. For example,
        // current=2 and size=10 asks for rows 11 to 20, filtered by the fields set on member.
        IPage<MemberBVO> pages = memberBService.selectMemberPage(Condition.getPage(query), member);
        return R.data(pages);
    }


    /**
     * 新增或修改 B级网格员管理
     */
    @ApiLog("新增或修改 B级网格员管理")
    @PostMapping("/submit")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增或修改", notes = "传入member")
    public R submit(@Valid @RequestBody MemberBVO member) {
        // The cache is cleared before the save, so it is dropped even if submitMember then fails
        // or throws.
        CacheUtil.clear(GridCacheConstant.MEMBER_B_ALL_CACHE);
        return R.status(memberBService.submitMember(member));
    }


    /**
     * 删除 B级网格员管理
     */
    @ApiLog("删除 B级网格员管理")
    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // ids is a comma-separated string: "3,7" becomes the Long list [3, 7]. The service builds
        // the R itself, so it is returned unchanged rather than through R.status.
        CacheUtil.clear(GridCacheConstant.MEMBER_B_ALL_CACHE);
        return memberBService.deleteByIds(Func.toLongList(ids));
    }

}
