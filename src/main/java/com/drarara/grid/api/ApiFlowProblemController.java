/*
 * Receives form data that a workflow system posts for a safety-issue process and upserts it as a
 * Problem keyed by the process instance id. saveOrUpdate parses the raw JSON, and toProblem maps
 * its fields, resolving area, floor and user account numbers through caches. The posted progress
 * value then decides whether the reporter is scored through addScore and whether the stage jumps
 * straight to completion. Only at the completed stage does saveMarkStudent replace the students
 * linked to the problem. All writes in one request share a single transaction.
 */
package com.drarara.grid.api;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.basedata.cache.BaseCache;
import com.drarara.grid.constant.GridConstant;
import com.drarara.grid.entity.ExamDetail;
import com.drarara.grid.entity.Problem;
import com.drarara.grid.entity.ProblemStudent;
import com.drarara.grid.service.IExamDetailService;
import com.drarara.grid.service.IProblemService;
import com.drarara.grid.service.IProblemStudentService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.springblade.core.tool.api.R;
import org.springblade.core.tool.constant.BladeConstant;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 接受流程系统传递过来的数据
 */

@RestController
@RequestMapping("v1/event/common/flow/problem")
@Api(tags = "安全事务流程表单接口")
public class ApiFlowProblemController {

	@Autowired
	private IProblemService problemService;

	@Autowired
	private IProblemStudentService problemStudentService;

	@Autowired
	private IExamDetailService examDetailService;

	/**
	 * The body arrives as raw JSON text and currentProgress as a query parameter, so the body is
	 * parsed by hand instead of being bound to an entity.
	 */
	@PostMapping("saveOrUpdate")
	@ApiOperation("保存或修改安全事务流程")
	@Transactional
	public R<?> saveOrUpdate(@RequestBody String jsonStr, String currentProgress){
		JSONObject jsonObject = JSONObject.parseObject(jsonStr);
		Problem problem = toProblem(jsonObject);
		// The progress is set before the checks so the verify branch can overwrite it, and the
		// completion check further down sees the final value.
		problem.setCurrentProgress(currentProgress);
		// At the verify stage only, isTrue "1" scores the reporter, and isNeedB "0" moves progress
		// to the completed value, which makes this same request also save the marked students.
		if(Objects.equals(currentProgress, GridConstant.CURRENT_PROGRESS_VERIFY)){
			// 问题属实时给上报人加分
			if(Objects.equals(problem.getIsTrue(), "1")){
				addScore(problem);
			}
			// 不需要B级处理时直接进入03
			if(Objects.equals(problem.getIsNeedB(), "0")){
				problem.setCurrentProgress(GridConstant.CURRENT_PROGRESS_COM);
			}
		}

		// Matching on flowId, which holds processInstanceId, lets each later stage of the same
		// process update one row instead of adding another.
		LambdaQueryWrapper<Problem> queryWrapper = Wrappers.<Problem>lambdaQuery()
			.eq(Problem::getFlowId, problem.getFlowId());
		List<Problem> sqlProblemList = problemService.list(queryWrapper);
		Long problemId;
		// The incoming problem carries no id, so an existing row's id is taken from the first
		// match for linking students.
		if(CollUtil.isNotEmpty(sqlProblemList)){
			problemService.update(problem, queryWrapper);
			problemId = sqlProblemList.get(0).getId();
		}else {
			// New rows get the admin tenant id, and save fills in the generated id that the
			// student links then use.
			problem.setTenantId(BladeConstant.ADMIN_TENANT_ID);
			problemService.save(problem);
			problemId = problem.getId();
		}

		JSONArray markStudentList = jsonObject.getJSONArray("markStudentList");
		// Students are marked only when the stage is completed, whether it was posted that way or
		// promoted from verify above.
		if(Objects.equals(problem.getCurrentProgress(), GridConstant.CURRENT_PROGRESS_COM)){
			saveMarkStudent(markStudentList, problemId);
		}
		return R.data(true);
	}

	/**
	 * @Description 将JSONObject转为Problem
	 * @param jsonObject 请求的数据
	 * @return Problem
	 **/
	private Problem toProblem(JSONObject jsonObject){
		// BeanUtil first copies same-named JSON keys onto the entity; the explicit setters after
		// it override the fields whose JSON shape differs, such as arrays and renamed keys.
		Problem problem = new Problem();
		BeanUtil.copyProperties(jsonObject, problem);

		String flowId = jsonObject.getString("processInstanceId");
		String isNeedB = jsonObject.getString("isNeedB");
		JSONArray problemPhotoArray = jsonObject.getJSONArray("problemPhoto");
		JSONArray finishPhoto = jsonObject.getJSONArray("finishPhoto");
		JSONArray problemCategoryArray = jsonObject.getJSONArray("problemCategory");
		JSONArray areaArray = jsonObject.getJSONArray("areaName");
		String levelCNo = jsonObject.getString("levelCNo");
		String levelBNo = jsonObject.getString("levelBNo");

		problem.setFlowId(flowId);
		// problemCategory is read as a two-element path: index 0 becomes the type and index 1 the
		// category.
		problem.setProblemType(problemCategoryArray.getString(0));
		problem.setProblemCategory(problemCategoryArray.getString(1));
		problem.setIsNeedB(isNeedB);
		// Each photo array becomes one comma-joined URL string, and a missing or empty array
		// becomes "".
		problem.setProblemPhoto(fetchPhotoUrl(problemPhotoArray));
		problem.setFinishPhoto(fetchPhotoUrl(finishPhoto));
		problem.setIsDeleted(0);
		problem.setDataSource(GridConstant.DATA_SOURCE_FLOW);

		// 判断区域信息
		// 取最后一个区域，缓存中查不到名称时说明它是楼栋
		if(!Objects.isNull(areaArray) && areaArray.size() != 0){
			Long areaId = areaArray.getLong(areaArray.size() - 1);
			String areaName = BaseCache.getAreaName(areaId);
			if(StrUtil.isBlank(areaName)){
				// 如果查询为空说明下标为 size - 1 的区域是楼栋
				problem.setFloorId(areaId);
				problem.setAreaId(areaArray.getLong(areaArray.size() - 2));
			}else {
				// The floor is cleared explicitly so that any floorId that BeanUtil copied from
				// the JSON is not kept.
				problem.setFloorId(null);
				problem.setAreaId(areaId);
			}
		}

		// 判断B级
		if(StrUtil.isNotBlank(levelBNo)){
			User levelB = UserCache.getUser(BladeConstant.ADMIN_TENANT_ID, levelBNo);
			problem.setLevelB(Objects.isNull(levelB) ? null : levelB.getId());
		}

		if(StrUtil.isNotBlank(levelCNo)){
			User levelC = UserCache.getUser(BladeConstant.ADMIN_TENANT_ID, levelCNo);
			problem.setLevelC(Objects.isNull(levelC) ? null : levelC.getId());
		}
		return problem;
	}

	/**
	 * Each element must be an object with a "url" key. A comma is put before every URL and the
	 * first one is cut off, so two photos a and b give ",a,b" and then "a,b".
	 */
	private String fetchPhotoUrl(JSONArray problemPhotoArray){
		if(CollUtil.isEmpty(problemPhotoArray)){
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < problemPhotoArray.size(); i++){
			JSONObject object = problemPhotoArray.getJSONObject(i);
			sb.append(",").append(object.getString("url"));
		}
		return sb.toString().substring(1);
	}

	private void saveMarkStudent(JSONArray stuAccountArray, Long problemId){
		// A null or empty list returns before the delete, so the students marked earlier stay in
		// place.
		if(Objects.isNull(stuAccountArray) || stuAccountArray.size() == 0){
			return ;
		}
		// 如果之前标过学生需要删除
		problemStudentService.removeByProblemIds(Collections.singletonList(problemId));
		List<ProblemStudent> saveList = new ArrayList<>(stuAccountArray.size());
		for(int i = 0; i < stuAccountArray.size(); i++){
			ProblemStudent result = new ProblemStudent();
			String stuAccount = stuAccountArray.getString(i);
			// Accounts not found in the cache are skipped. If every account is unknown, an empty
			// batch is saved and the earlier marks stay deleted.
			User user = UserCache.getUser(BladeConstant.ADMIN_TENANT_ID, stuAccount);
			if(Objects.isNull(user)){
				continue;
			}
			result.setProblemId(problemId);
			result.setStudentId(user.getId());
			// The tenant comes from the resolved user, not from the problem.
			result.setTenantId(user.getTenantId());
			result.setIsDeleted(0);
			result.setDataSource(GridConstant.DATA_SOURCE_FLOW);
			result.setAttentionLevel(GridConstant.ATTENTION_LEVEL_ATT);
			result.setCreateTime(new Date());
			saveList.add(result);
		}
		problemStudentService.saveBatch(saveList);
	}

	/**
	 * 上报人加0.1分
	 * 上报人为A级网格员时加0.5分
	 **/
	private void addScore(Problem problem){
		ExamDetail examDetail = new ExamDetail();
		// 通通加给上报人
		examDetail.setStudentId(problem.getCreateUser());
		float score = 0.1f;
		// Objects.equals compares the user ids, so a problem whose levelA and createUser are both
		// null also gets 0.5.
		if(Objects.equals(problem.getLevelA(), problem.getCreateUser())){
			score = 0.5f;
		}
		examDetail.setChangeScore(score);
		examDetail.setChangeReason("问题生效");
		examDetail.setDataSource(GridConstant.DATA_SOURCE_FLOW);
		// 创建人为C级用户
		examDetail.setCreateUser(problem.getLevelC());
		examDetail.setCreateTime(new Date());
		examDetail.setIsDeleted(0);
		// For a new problem, addScore runs before the admin tenant is set on save, so a blank
		// tenant copied from the JSON falls back to the admin tenant here.
		examDetail.setTenantId(StrUtil.blankToDefault(problem.getTenantId(), BladeConstant.ADMIN_TENANT_ID));

		// The record is freshly built with no school year set before this check, so the year of
		// the current school term from BaseCache is filled in.
		if(StrUtil.isBlank(examDetail.getSchoolYear())){
			examDetail.setSchoolYear(BaseCache.getNowSchoolTerm().getSchoolYear());
		}

		examDetailService.saveOrUpdate(examDetail);
	}
}
