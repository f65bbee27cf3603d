/*
 * Serves the REST endpoints under /memberC for C-level grid members: detail, paged list,
 * save-or-update and delete. Each endpoint is a single call into IMemberCService, and the outcome
 * is wrapped in R.
 */
package com.drarara.grid.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.grid.entity.Member;
import com.drarara.grid.service.IMemberCService;
import com.drarara.grid.vo.MemberCVO;
import com.drarara.grid.wrapper.MemberCWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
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
@RequestMapping("/memberC")
@Api(value = "C级网格员管理", tags = "C级网格员管理接口")
public class MemberCController extends BladeController {

    /**
     * Injected through the Lombok constructor and final, so it stays fixed for the controller's
     * lifetime.
     */
    private final IMemberCService memberCService;

    /**
     * 详情
     */
    @GetMapping("/detail")
    @ApiOperation(value = "详情", notes = "传入member")
    public R<MemberCVO> detail(Member member) {
        // The query conditions come from the request-bound Member fields. The matching row is
        // mapped to a MemberCVO by MemberCWrapper.
        Member detail = memberCService.getOne(Condition.getQueryWrapper(member));
        return R.data(MemberCWrapper.build().entityVO(detail));
    }

    /**
     * 自定义分页 C级网格员管理
     */
    @GetMapping("/page")
    @ApiOperation(value = "分页", notes = "传入member")
    public R<IPage<MemberCVO>> page(MemberCVO member, Query query) {
        // The Query's paging parameters become a page object. For example, current=1 and size=20
        // returns the first twenty matches for the filter in member.
        IPage<MemberCVO> pages = memberCService.selectMemberPage(Condition.getPage(query), member);
        return R.data(pages);
    }

    /**
     * 新增或修改 C级网格员管理
     */
    @PostMapping("/submit")
    @ApiOperation(value = "新增或修改", notes = "传入member")
    public R<?> submit(@Valid @RequestBody MemberCVO memberCVO) {
        // @Valid checks the body's constraints before the service runs. R.status reports the
        // service's boolean as success or failure.
        return R.status(memberCService.submitMember(memberCVO));
    }


    /**
     * 删除 C级网格员管理
     */
    @PostMapping("/remove")
    @ApiOperation(value = "删除", notes = "传入ids")
    public R<?> remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // A string such as "5,9" becomes [5, 9]. The service decides the R that is returned.
        return memberCService.deleteByIds(Func.toLongList(ids));
    }

}
