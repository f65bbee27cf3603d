/*
 * Serves the REST endpoints under /problem for grid affairs (problems): paged search, detail by
 * id, the filter dictionary, the left-hand resource tree, and save-or-update. Every endpoint hands
 * its work to IProblemService and wraps the result in R.
 */
package com.drarara.grid.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.basedata.vo.ResourceTreeVO;
import com.drarara.grid.entity.Problem;
import com.drarara.grid.service.IProblemService;
import com.drarara.grid.vo.ProblemVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@AllArgsConstructor
@RequestMapping("/problem")
@Api(value = "网格化-事务管理", tags = "网格化-事务管理接口")
public class ProblemController extends BladeController {

    /**
     * Injected once through the Lombok constructor and never reassigned.
     */
    private final IProblemService problemService;

    @GetMapping("page")
    @ApiOperation(value = "分页", notes = "传入problem")
    public R<IPage<ProblemVO>> page(ProblemVO problem, Query query) {
        // The request's paging parameters become a page object. For example, current=2 and size=10
        // asks for the second ten problems matching the filter in problem.
        IPage<ProblemVO> pages = problemService.selectProblemPage(Condition.getPage(query), problem);
        return R.data(pages);
    }

    @GetMapping("detail")
    @ApiOperation(value = "详情", notes = "传入id")
    public R<ProblemVO> detail(Long id) {
        // id is an optional query parameter, so it is null when the request leaves it out. It is
        // passed to queryVO as is.
        return R.data(problemService.queryVO(id));
    }

    @GetMapping("getProblemType")
    @ApiOperation("获取安全事务的筛选字典项")
    public R<?> getProblemType() {
        // Returns the dictionary entries the client uses to filter affairs by type.
        return R.data(problemService.problemType());
    }

    @GetMapping("getResourceTree")
    @ApiOperation("获取左侧树数据")
    public R<List<ResourceTreeVO>> getResourceTree() {
        // Returns the tree data shown on the left side of the page, as ResourceTreeVO nodes.
        return R.data(problemService.resourceTree());
    }

    @PostMapping("submit")
    @ApiOperation(value = "新增或修改", notes = "传入problem")
    public R<?> submit(@Valid @RequestBody Problem problem) {
        // @Valid checks the body first. R.status reports whether saveOrUpdate succeeded.
        return R.status(problemService.saveOrUpdate(problem));
    }

}
