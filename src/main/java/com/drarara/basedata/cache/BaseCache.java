/*
 * Static lookups that fetch the Feign client bean through SpringUtil on every call and unwrap the
 * R result with getData, so nothing is kept between calls. Area names pass through Func.toStr and
 * class sizes through Func.toInt before being returned.
 */
package com.drarara.basedata.cache;

import com.drarara.basedata.entity.SchoolTerm;
import com.drarara.basedata.entity.Student;
import com.drarara.basedata.entity.StudentCache;
import com.drarara.basedata.feign.IAreasClient;
import com.drarara.basedata.feign.ISchoolTermClient;
import com.drarara.basedata.feign.IStudentClient;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.SpringUtil;

/**
 * 基础数据缓存，每次取数都交给基础数据服务的 Feign 接口
 */
public class BaseCache {

	/**
	 * 当前学期
	 */
	public static SchoolTerm getNowSchoolTerm() {
		return SpringUtil.getBean(ISchoolTermClient.class).getNowSchoolTerm().getData();
	}

	/**
	 * 区域名称，不是区域（如楼栋、楼层）时为空字符串
	 */
	public static String getAreaName(Long areaId) {
		return Func.toStr(SpringUtil.getBean(IAreasClient.class).getAreaName(areaId).getData());
	}

	/**
	 * 按id获取学生信息
	 */
	public static Student getBaseStudentById(Long id) {
		return SpringUtil.getBean(IStudentClient.class).getStudentById(id).getData();
	}

	/**
	 * 班级人数
	 */
	public static int getStudentNumByClassId(Long classId) {
		return Func.toInt(SpringUtil.getBean(IStudentClient.class).getStudentNumByClassId(classId).getData());
	}

	/**
	 * 租户下 学号 --> 学生 的对照，返回保持原顺序的新 Map，调用方可以清空
	 */
	public static Map<String, StudentCache> getStudentMapNoToStudent(String tenantId) {
		Map<String, StudentCache> map = SpringUtil.getBean(IStudentClient.class).getStudentNoToStudent(tenantId).getData();
		// Copying into a LinkedHashMap keeps the source map's iteration order and gives callers
		// their own map to change; a null payload becomes an empty map, so callers need no null
		// check.
		return map == null ? new LinkedHashMap<>(0) : new LinkedHashMap<>(map);
	}

}
