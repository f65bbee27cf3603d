/*
 * Serves the REST endpoints under problemStudent for the students marked against grid affairs:
 * paging, a per-student affair list, adding a mark, changing its attention level, and removing one
 * mark. Required request values are checked with Hutool Assert before the service is called, so a
 * missing value fails the request with an IllegalArgumentException and the service is never
 * reached.
 */
package com.drarara.grid.controller;

import cn.hutool.core.lang.Assert;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.grid.service.IProblemStudentService;
import com.drarara.grid.vo.ProblemStudentVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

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
@RequestMapping("problemStudent")
@Api(value = "网格化-事务管理所标记学生", tags = "网格化-事务管理所标记学生接口")
public class ProblemStudentController extends BladeController {


    /**
     * Set once through the Lombok-generated constructor and final.
     */
    private final IProblemStudentService problemStudentService;

    @GetMapping("page")
    @ApiOperation(value = "分页", notes = "传入problemStudent")
    public R<IPage<ProblemStudentVO>> page(ProblemStudentVO problemStudent, Query query) {
        // problemType is required for paging: null, empty or whitespace-only values stop the
        // request before any query runs.
        Assert.notBlank(problemStudent.getProblemType(), "问题类型不能为空");
        IPage<ProblemStudentVO> pages = problemStudentService.queryStudentPage(Condition.getPage(query), problemStudent);
        return R.data(pages);
    }

    @GetMapping("getProblemList")
    @ApiOperation(value = "获取事务列表", notes = "传入学生id、事务类型")
    public R<List<ProblemStudentVO>> getProblemList(Long studentId, String problemType) {
        // Neither argument is checked here, so either can reach the service as null.
        return R.data(problemStudentService.queryProblemList(studentId, problemType));
    }

    @PostMapping("save")
    @ApiOperation(value = "新增", notes = "传入problemStudentVO")
    public R<?> submit(@RequestBody ProblemStudentVO problemStudentVO) {
        // Unlike submit elsewhere, this only inserts and has no @Valid check. R.status wraps the
        // boolean from save.
        return R.status(problemStudentService.save(problemStudentVO));
    }

    @PostMapping("updateAttentionLevel")
    @ApiOperation(value = "修改关注级别", notes = "传入学生id，关注级别，问题类型")
    public R<?> updateAttentionLevel(@RequestBody ProblemStudentVO problemStudentVO) {
        // Student id, attention level and problem type must all be present. A blank level or type
        // such as " " fails the same way as a missing one.
        Assert.notNull(problemStudentVO.getStudentId(), "学生id不能为空");
        Assert.notBlank(problemStudentVO.getAttentionLevel(), "关注级别不能为空");
        Assert.notBlank(problemStudentVO.getProblemType(), "问题类型不能为空");
        return R.data(problemStudentService.updateAttentionLevel(problemStudentVO));
    }

    @PostMapping("remove")
    @ApiOperation(value = "删除", notes = "单个id，只能一个一个删；是id，不是学生id！不是学生id！不是学生id！")
    public R<?> remove(Long id) {
        // id is the mark's own row id, not the student id, and only one row is removed per call. A
        // missing id is rejected before removeById runs.
        Assert.notNull(id, "参数不能为空");
        return R.data(problemStudentService.removeById(id));
    }
}
