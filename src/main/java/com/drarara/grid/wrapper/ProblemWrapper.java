/*
 * Turns a problem entity into its view object. After the property copy it adds a readable area
 * name, splits the stored photo strings into lists, and uses the user cache to look up the creator
 * and the level A and level B users, filling in their names and phones. Each of these steps runs
 * only when its source field is present.
 */
package com.drarara.grid.wrapper;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.drarara.basedata.cache.BaseCache;
import com.drarara.grid.entity.Problem;
import com.drarara.grid.vo.ProblemVO;

import java.util.Arrays;
import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

/**
 * 问题表包装类,返回视图层所需的字段
 */
public class ProblemWrapper extends BaseEntityWrapper<Problem, ProblemVO>  {

	public static ProblemWrapper build() {
		return new ProblemWrapper();
	}

	@Override
	public ProblemVO entityVO(Problem problem) {
		ProblemVO problemVO = Objects.requireNonNull(BeanUtil.copy(problem, ProblemVO.class));
		//区域名
		if (ObjectUtil.isNotEmpty(problem.getAreaId())) {
			String areaName = BaseCache.getAreaName(problem.getAreaId());
			// Commas in the cached name become dashes, so "a,b" becomes "a-b".
			areaName = areaName.replace(',', '-');
			problemVO.setAreaName(areaName);
		}
		//问题照片
		if (StrUtil.isNotBlank(problem.getProblemPhoto())) {
			// The photo field holds one comma-joined string, so "p1,p2" yields a two-element list.
			// String.split drops trailing empty pieces.
			String[] split = problem.getProblemPhoto().split(",");
			problemVO.setProblemPhotoList(Arrays.asList(split));
		}
		//整改完成照片
		if (StrUtil.isNotBlank(problem.getFinishPhoto())) {
			String[] split = problem.getFinishPhoto().split(",");
			problemVO.setFinishPhotoList(Arrays.asList(split));
		}
		//反馈用户
		if (ObjectUtil.isNotEmpty(problem.getCreateUser())) {
			// The creator, level A and level B steps follow the same pattern: the id is resolved
			// through UserCache, and that user's name and phone are copied.
			User createUser = UserCache.getUser(problem.getCreateUser());
			problemVO.setCreateUserName(createUser.getName());
			problemVO.setCreateUserPhone(createUser.getPhone());
		}
		//A级负责人
		if (ObjectUtil.isNotEmpty(problem.getLevelA())) {
			User user = UserCache.getUser(problem.getLevelA());
			problemVO.setLevelAName(user.getName());
			problemVO.setLevelAPhone(user.getPhone());
		}
		//B级负责人
		if (ObjectUtil.isNotEmpty(problem.getLevelB())) {
			User user = UserCache.getUser(problem.getLevelB());
			problemVO.setLevelBName(user.getName());
			problemVO.setLevelBPhone(user.getPhone());
		}
		return problemVO;
	}
}
